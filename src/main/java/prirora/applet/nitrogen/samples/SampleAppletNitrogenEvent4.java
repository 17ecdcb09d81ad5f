/*
 * Game2 version of the triple-buffered sample that also adapts mouse-motion events. Each motion
 * event goes to setPlayerPosition, which turns the pointer's pixel position into fractions of the
 * applet's size, while movement itself happens on Tick and drawing goes draw, flip, copy as in the
 * other samples.
 */
package prirora.applet.nitrogen.samples;

import prirora.applet.nitrogen.AppletNitrogen;
import prirora.applet.nitrogen.GameThread;
import prirora.applet.nitrogen.HAppletNitrogen;
import prirora.applet.nitrogen.HAppletNitrogenEvent;
import prirora.applet.nitrogen.TripleBuffer;
import prirora.applet.nitrogen.events.NitrogenEventApplet;
import prirora.applet.nitrogen.events.NitrogenEventGameThread;
import prirora.applet.nitrogen.events.NitrogenEventMouseMotion;

public class SampleAppletNitrogenEvent4 extends AppletNitrogen
{

	private static final long serialVersionUID = 6370904732290917883L;

	private Game2 game;

	public SampleAppletNitrogenEvent4()
	{
		// スレッド適用
		GameThread gameThread = HAppletNitrogen.applyGameThread(this);
		gameThread.objectiveFps = 50;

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

			game.move();

		});

		// 描画要求を繰り返し続ける
		getEventManager().register(NitrogenEventGameThread.Render.class, event -> {

			repaint();

		});

		// イベントを実際のAWTイベントに翻訳
		HAppletNitrogenEvent.adaptMouseMotionEvent(this);

		// マウス移動をプレイヤーの位置に適用
		getEventManager().register(NitrogenEventMouseMotion.class, this::setPlayerPosition);

		// イベントを実際のAWTイベントに翻訳
		HAppletNitrogenEvent.adaptComponentEvent(this);

		// ゲームを描画させる
		TripleBuffer tripleBuffer = HAppletNitrogen.applyTripleBuffer(this);
		getEventManager().register(NitrogenEventApplet.Paint.class, event -> {

			game.paint(tripleBuffer.getBufferDirty().getGraphics());

			tripleBuffer.flip();

			event.graphics.drawImage(tripleBuffer.getBufferSafety().getBuffer(), 0, 0, this);

		});

	}

	/**
	 * Maps the cursor to fractions of the applet size: at x=150 on a 300-px-wide applet the game
	 * gets 0.5. The 1.0 factor forces double division, so a zero width or height gives Infinity or
	 * NaN rather than an exception.
	 */
	public void setPlayerPosition(NitrogenEventMouseMotion event)
	{
		game.setPlayerPosition(
			1.0 * event.mouseEvent.getX() / getWidth(),
			1.0 * event.mouseEvent.getY() / getHeight());
	}

}
