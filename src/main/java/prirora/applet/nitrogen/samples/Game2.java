/*
 * Extends Game1 with a player square drawn over the balls, at a position given as fractions of the
 * applet size.
 */
package prirora.applet.nitrogen.samples;

import java.awt.Color;
import java.awt.Graphics2D;

import prirora.applet.nitrogen.AppletNitrogen;

/**
 * {@link Game1}にプレイヤーを加えたゲームです。
 */
public class Game2 extends Game1
{

	private static final int SIZE = 30;

	/**
	 * Volatile so that a value set on one thread is seen by the painting thread.
	 */
	private volatile double rx = 0.5;

	private volatile double ry = 0.5;

	public Game2(AppletNitrogen applet)
	{
		super(applet);
	}

	/**
	 * @param rx アプレットの幅に対する位置(0..1)
	 * @param ry アプレットの高さに対する位置(0..1)
	 */
	public void setPlayerPosition(double rx, double ry)
	{
		this.rx = rx;
		this.ry = ry;
	}

	@Override
	public void paint(Graphics2D graphics)
	{
		super.paint(graphics);

		// プレイヤー
		graphics.setColor(Color.WHITE);
		// The square is centred on the point: rx 0.5 on width 640 puts the left edge at 305.
		graphics.drawRect((int) (rx * applet.getWidth()) - SIZE / 2, (int) (ry * applet.getHeight()) - SIZE / 2, SIZE, SIZE);
	}

}
