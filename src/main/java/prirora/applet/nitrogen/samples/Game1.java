/*
 * Sample model of ten balls: init scatters them, move advances them one step and bounces them off
 * the applet edges, and paint draws them. It keeps no timer, so the caller decides the rate.
 */
package prirora.applet.nitrogen.samples;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Random;

import prirora.applet.nitrogen.AppletNitrogen;

/**
 * アプレットの大きさの中でボールが跳ね回るだけのゲームです。
 */
public class Game1
{

	private static final int COUNT = 10;

	private static final int SIZE = 20;

	protected final AppletNitrogen applet;

	private final double[] x = new double[COUNT];

	private final double[] y = new double[COUNT];

	private final double[] vx = new double[COUNT];

	private final double[] vy = new double[COUNT];

	public Game1(AppletNitrogen applet)
	{
		this.applet = applet;
	}

	public void init()
	{
		Random random = new Random();
		for (int i = 0; i < COUNT; i++) {
			// The range shrinks by the ball size so that balls start inside the area; Math.max
			// keeps it at least 1 on a tiny applet.
			x[i] = random.nextDouble() * Math.max(1, applet.getWidth() - SIZE);
			y[i] = random.nextDouble() * Math.max(1, applet.getHeight() - SIZE);
			vx[i] = random.nextDouble() * 8 - 4;
			vy[i] = random.nextDouble() * 8 - 4;
		}
	}

	public void move()
	{
		int width = applet.getWidth() - SIZE;
		int height = applet.getHeight() - SIZE;
		for (int i = 0; i < COUNT; i++) {
			x[i] += vx[i];
			y[i] += vy[i];

			// 壁で跳ね返る
			if (x[i] < 0 && vx[i] < 0 || x[i] > width && vx[i] > 0) vx[i] = -vx[i];
			// A velocity flips only while the ball is past an edge and still heading outward, so
			// it does not reverse on every step; at width 620, x 621 with vx 3 becomes vx -3.
			if (y[i] < 0 && vy[i] < 0 || y[i] > height && vy[i] > 0) vy[i] = -vy[i];
		}
	}

	public void paint(Graphics2D graphics)
	{
		// 背景(描画先は消去されないので毎回塗りつぶす)
		graphics.setColor(new Color(0x202040));
		graphics.fillRect(0, 0, applet.getWidth(), applet.getHeight());

		for (int i = 0; i < COUNT; i++) {
			graphics.setColor(Color.getHSBColor((float) i / COUNT, 0.8f, 1));
			graphics.fillOval((int) x[i], (int) y[i], SIZE, SIZE);
		}
	}

}
