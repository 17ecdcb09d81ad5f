/*
 * Game2 sample built on applyStandard, which hands back the game thread, input status, triple
 * buffer and FPS adjuster together. Instead of reacting to mouse events, each Tick polls the input
 * status for the pointer, sets the player position and moves the game, and PostTick then calls
 * spend on the input status. Paint draws the game and an FPS/CPU overlay into the dirty buffer,
 * flips, and copies the safe buffer to the screen.
 */
package prirora.applet.nitrogen.samples;

import java.awt.Font;
import java.awt.Graphics2D;

import prirora.applet.nitrogen.AppletNitrogen;
import prirora.applet.nitrogen.FPSAdjuster;
import prirora.applet.nitrogen.HAppletNitrogen;
import prirora.applet.nitrogen.events.NitrogenEventApplet;
import prirora.applet.nitrogen.events.NitrogenEventGameThread;

public class SampleAppletNitrogenEvent5 extends AppletNitrogen
{

	private static final long serialVersionUID = 6370904732290917883L;

	private Game2 game;

	public SampleAppletNitrogenEvent5()
	{
		HAppletNitrogen.ResponceApplyStandard responce = HAppletNitrogen.applyStandard(this);
		responce.gameThread.objectiveFps = 30;

		// ゲーム初期化
		getEventManager().register(NitrogenEventApplet.Init.class, event -> {

			game = new Game2(this);

		});

		// スレッド初期化
		// ゲーム初期化
		getEventManager().register(NitrogenEventGameThread.Init.class, event -> {

			game.init();

		});

		// ゲームをTickで進行させる
		getEventManager().register(NitrogenEventGameThread.Tick.class, event -> {

			game.setPlayerPosition(
				1.0 * responce.inputStatus.getMouseX() / getWidth(),
				1.0 * responce.inputStatus.getMouseY() / getHeight());
			game.move();

		});

		// 入力状態の操作
		getEventManager().register(NitrogenEventGameThread.PostTick.class, event -> {

			// spend runs in PostTick, after the Tick handler has read the pointer from
			// inputStatus.
			responce.inputStatus.spend();

		});

		// 描画要求を繰り返し続ける
		getEventManager().register(NitrogenEventGameThread.Render.class, event -> {

			repaint();

		});

		// ゲームを描画させる
		getEventManager().register(NitrogenEventApplet.Paint.class, event -> {

			Graphics2D graphics = responce.tripleBuffer.getBufferDirty().getGraphics();

			game.paint(graphics);
			drawFPS(graphics, responce.fpsAdjuster);

			responce.tripleBuffer.flip();

			event.graphics.drawImage(responce.tripleBuffer.getBufferSafety().getBuffer(), 0, 0, this);

		});

	}

	/**
	 * Draws two lines at the left edge in a 20-point sans-serif font: FPS with its baseline at the
	 * applet's bottom, and the load factor one font size above it. A load factor of 0.375 prints
	 * as CPU: 37.50%.
	 */
	private void drawFPS(Graphics2D graphics, FPSAdjuster fpsAdjuster)
	{
		graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 20));
		graphics.drawString(String.format("FPS: %.2f", fpsAdjuster.getFPS()), 0, getHeight());
		graphics.drawString(String.format("CPU: %.2f%%", fpsAdjuster.getLoadFactor() * 100), 0, getHeight() - graphics.getFont().getSize());
	}

}
