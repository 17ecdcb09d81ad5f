/*
 * Sample applet that runs a Game1 through the event manager at an objectiveFps of 20. Applet Init
 * builds the game, thread Init initializes it, each Tick moves it and each Render asks for a
 * repaint. Default painting is cancelled through Paint.Pre, and the game draws straight onto the
 * Graphics that Paint carries.
 */
package prirora.applet.nitrogen.samples;

import java.awt.Graphics2D;

import prirora.applet.nitrogen.AppletNitrogen;
import prirora.applet.nitrogen.GameThread;
import prirora.applet.nitrogen.HAppletNitrogen;
import prirora.applet.nitrogen.events.NitrogenEventApplet;
import prirora.applet.nitrogen.events.NitrogenEventGameThread;

public class SampleAppletNitrogenEvent2 extends AppletNitrogen
{

	private static final long serialVersionUID = 6370904732290917883L;

	private Game1 game;

	public SampleAppletNitrogenEvent2()
	{
		// スレッド適用
		GameThread gameThread = HAppletNitrogen.applyGameThread(this);
		gameThread.objectiveFps = 20;

		// ゲーム初期化
		getEventManager().register(NitrogenEventApplet.Init.class, event -> {

			// game stays null until this runs, so the thread Init handler below depends on applet
			// Init arriving first.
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

		//TODO AWTEveventがない

		// デフォルトの描画処理をキャンセル
		getEventManager().register(NitrogenEventApplet.Paint.Pre.class, event -> {

			event.cancelled = true;

		});

		// ゲームを描画させる
		getEventManager().register(NitrogenEventApplet.Paint.class, event -> {

			// The cast throws ClassCastException if the Graphics passed to Paint is not a
			// Graphics2D.
			game.paint((Graphics2D) event.graphics);

		});

	}

}
