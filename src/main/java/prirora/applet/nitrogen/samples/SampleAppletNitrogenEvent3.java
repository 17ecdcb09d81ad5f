/*
 * Same Game1 flow as the 20-fps sample but at 50, with component events adapted and drawing sent
 * through a triple buffer. Each Paint draws the game into the dirty buffer, flips, and then copies
 * the safe buffer's image onto the screen Graphics at the origin.
 */
package prirora.applet.nitrogen.samples;

import prirora.applet.nitrogen.AppletNitrogen;
import prirora.applet.nitrogen.GameThread;
import prirora.applet.nitrogen.HAppletNitrogen;
import prirora.applet.nitrogen.HAppletNitrogenEvent;
import prirora.applet.nitrogen.TripleBuffer;
import prirora.applet.nitrogen.events.NitrogenEventApplet;
import prirora.applet.nitrogen.events.NitrogenEventGameThread;

public class SampleAppletNitrogenEvent3 extends AppletNitrogen
{

	private static final long serialVersionUID = 6370904732290917883L;

	private Game1 game;

	public SampleAppletNitrogenEvent3()
	{
		// スレッド適用
		GameThread gameThread = HAppletNitrogen.applyGameThread(this);
		gameThread.objectiveFps = 50;

		// ゲーム初期化
		getEventManager().register(NitrogenEventApplet.Init.class, event -> {

			game = new Game1(this);

		});

		// スレッド初期化
		// ゲーム初期化
		getEventManager().register(NitrogenEventGameThread.Init.class, event -> {

			game.init();

		});

		// ゲームをTickで進行させる
		getEventManager().register(NitrogenEventGameThread.Tick.class, event -> {

			game.move();

		});

		// 描画要求を繰り返し続ける
		getEventManager().register(NitrogenEventGameThread.Render.class, event -> {

			repaint();

		});

		// イベントを実際のAWTイベントに翻訳
		HAppletNitrogenEvent.adaptComponentEvent(this);

		// ゲームを描画させる
		TripleBuffer tripleBuffer = HAppletNitrogen.applyTripleBuffer(this);
		// The lambda captures the one tripleBuffer created in the constructor, so every Paint
		// reuses the same buffers.
		getEventManager().register(NitrogenEventApplet.Paint.class, event -> {

			game.paint(tripleBuffer.getBufferDirty().getGraphics());

			// The order is draw, flip, copy; the image copied below is whatever getBufferSafety
			// returns after this flip.
			tripleBuffer.flip();

			event.graphics.drawImage(tripleBuffer.getBufferSafety().getBuffer(), 0, 0, this);

		});

	}

}
