/*
 * Starts the application: mods already in the static list are logged, the dialog-property and
 * tool-cursor init events are posted, and the main frame is shown. createGame builds a game and
 * announces it to mods before returning it.
 */
package prirora.simulation.cart.almandine;

import java.util.ArrayList;

import prirora.simulation.cart.almandine.gui.FrameMain;
import prirora.simulation.cart.almandine.mod.HAlmandineForge;
import prirora.simulation.cart.almandine.mod.ModBase;
import prirora.simulation.cart.almandine.mod.NitrogenEventAlmandine;
import prirora.swing.helium.HSwing;
import prirora.swing.helium.logging.HLog;

public class MainAlmandine
{

	/**
	 * 起動前に追加されたModは、コンストラクタで{@link HAlmandineForge#eventManager}に登録したハンドラで介入します。
	 */
	public static ArrayList<ModBase> mods = new ArrayList<>();

	public static void main()
	{
		HSwing.setWindowsLookAndFeel();

		mods.forEach(mod -> HLog.info("Modを読み込みました: " + mod.getModId()));
		HAlmandineForge.eventManager.post(new NitrogenEventAlmandine.InitDialogProperty());

		FrameMain frameMain = new FrameMain();
		// Posted after FrameMain exists and before it is shown; the supplier hands that frame to
		// the handlers.
		HAlmandineForge.eventManager.post(new NitrogenEventAlmandine.InitToolCursor(() -> frameMain));
		frameMain.setVisible(true);
	}

	/**
	 * 新しいゲームを作り、Modに通知します。
	 */
	public static GameAlmandine createGame()
	{
		GameAlmandine game = new GameAlmandine();
		HAlmandineForge.eventManager.post(new NitrogenEventAlmandine.CreatedGame(game));
		return game;
	}

}
