/*
 * Drives the shared main window through its menus, the tools window, shortcut keys and the
 * property manager. It also creates a separate FrameMain to check that closing it stops its game
 * and closes its child windows. components walks the whole component tree, including menu popups,
 * so press can find any button by its exact text.
 */
package prirora.simulation.cart.almandine.gui;

import static org.junit.jupiter.api.Assertions.*;
import static prirora.simulation.cart.almandine.HTestAlmandine.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.MainAlmandine;
import prirora.simulation.cart.almandine.facroty.property.RegistryDialogProperty;
import prirora.simulation.cart.almandine.gui.toolcursor.RegistryToolCursor;
import prirora.simulation.cart.almandine.mods.vanilla.toolcursors.ToolCursorPutFurniture;
import prirora.simulation.cart.almandine.mods.vanilla.toolcursors.ToolCursorPutRail;
import prirora.simulation.cart.almandine.property.FrameProperties;
import prirora.swing.helium.logging.FrameLog;

public class FrameMainTest
{

	@TempDir
	Path directory;

	/**
	 * Runs for each test instance, but start returns the same shared window every time.
	 */
	private FrameMain frameMain = start();

	private static ArrayList<Component> components(Container container)
	{
		ArrayList<Component> list = new ArrayList<>();
		for (Component component : container.getComponents()) {
			list.add(component);
			if (component instanceof Container) list.addAll(components((Container) component));
		}
		// The items of a JMenu live in its popup menu, so the popup is walked as well.
		if (container instanceof JMenu) list.addAll(components(((JMenu) container).getPopupMenu()));
		return list;
	}

	private static void press(Container container, String text) throws Exception
	{
		// The first button whose text matches exactly is used; get fails if none does.
		AbstractButton button = (AbstractButton) components(container).stream()
			.filter(component -> component instanceof AbstractButton && text.equals(((AbstractButton) component).getText()))
			.findFirst().get();
		edt(button::doClick);
	}

	private static <T extends Window> T window(Class<T> clazz)
	{
		// Keeps the last displayable window of the class in the array from Window.getWindows.
		return clazz.cast(Arrays.stream(Window.getWindows()).filter(window -> clazz.isInstance(window) && window.isDisplayable()).reduce((a, b) -> b).get());
	}

	@Test
	public void startOpensTheWindowWithARunningGameAndTheModHookedIn() throws Exception
	{
		assertTrue(frameMain.isShowing());
		assertTrue(frameMain.getTitle().endsWith("Almandine Cart Simulator"));
		assertNotNull(frameMain.getIconImage());
		assertEquals(
			"表示,編集,機械：基本,運送：基本,運送：高度,熱",
			RegistryToolCursor.instance.tabs.stream().map(tab -> tab.localizedName).collect(Collectors.joining(",")));
		assertTrue(RegistryDialogProperty.instance.get("vanilla:default").isPresent());
		assertEquals("vanilla:default", MainAlmandine.createGame().getIdDialogProperty().value);

		// With 1 tick per frame the game time has to increase, which await then checks.
		frameMain.getGame().getTickPerFrame().value = 1;
		double time = frameMain.getGame().getTime().value;
		await(() -> frameMain.getGame().getTime().value > time);
	}

	@Test
	public void toolsWindowSetsTheSpeedAndTheToolAndShortcutKeysDoToo() throws Exception
	{
		press(frameMain.getJMenuBar(), "ツール...(T)");
		FrameTools frameTools = window(FrameTools.class);
		assertTrue(frameTools.isVisible());

		press(frameTools, "[>x10");
		assertEquals(10, frameMain.getGame().getTickPerFrame().value);
		press(frameTools, "■");
		assertEquals(0, frameMain.getGame().getTickPerFrame().value);
		press(frameTools, "◆レール");
		assertTrue(frameMain.getToolCursor() instanceof ToolCursorPutRail);

		key(KeyEvent.VK_B, 0);
		assertEquals("設置：■スラブバッファ", frameMain.getToolCursor().getLocalizedName());
		// F12 leaves the current tool unchanged.
		key(KeyEvent.VK_F12, 0);
		assertEquals("設置：■スラブバッファ", frameMain.getToolCursor().getLocalizedName());
		key(KeyEvent.VK_I, KeyEvent.ALT_DOWN_MASK);
		assertEquals("設置：●積み込み駅", frameMain.getToolCursor().getLocalizedName());
		assertTrue(frameMain.getToolCursor() instanceof ToolCursorPutFurniture);
	}

	@Test
	public void openedGameIsShownPausedAndFollowedByThePropertyManager() throws Exception
	{
		press(frameMain.getJMenuBar(), "プロパティマネージャ...(P)");
		FrameProperties frameProperties = window(FrameProperties.class);
		JTable table = (JTable) components(frameProperties).stream().filter(component -> component instanceof JTable).findFirst().get();

		GameAlmandine game = createGame();
		game.getFPS().value = 24;
		File file = directory.resolve("saved.alm").toFile();
		game.save(file);

		// Loading runs on the event dispatch thread. The title takes the file name "saved" without
		// its extension.
		edt(() -> frameMain.load(file));
		assertEquals("saved - Almandine Cart Simulator", frameMain.getTitle());
		// The loaded game is shown paused (0 ticks per frame) but keeps its saved FPS of 24.
		assertEquals(0, frameMain.getGame().getTickPerFrame().value);
		assertEquals(24, frameMain.getGame().getFPS().value);

		// プロパティマネージャは開いたゲームを表示し、編集する
		table = (JTable) components(frameProperties).stream().filter(component -> component instanceof JTable).findFirst().get();
		int row = 0;
		while (!"panel.fps".equals(table.getValueAt(row, 0))) row++;
		assertEquals("24.0", table.getValueAt(row, 2));
		// A number is applied; "abc" is refused, and both the game value and the shown text stay
		// at 30.
		table.setValueAt("30", row, 2);
		assertEquals(30, frameMain.getGame().getFPS().value);
		table.setValueAt("abc", row, 2);
		assertEquals(30, frameMain.getGame().getFPS().value);
		assertEquals("30.0", table.getValueAt(row, 2));

		// 上書き保存は古いファイルを残す
		JMenu menu = frameMain.getJMenuBar().getMenu(0);
		edt(() -> menu.setSelected(true));
		press(menu, "上書き保存(S)");
		edt(() -> menu.setSelected(false));
		assertTrue(new File(file.getPath() + ".orig").exists());
		// Reloading the overwritten file shows that 30 was saved.
		assertEquals(30, GameAlmandine.load(file).getFPS().value);
	}

	@Test
	public void closingStopsTheGameAndClosesItsWindows() throws Exception
	{
		// A separate frame is used so disposing it does not close the shared window. The array
		// lets the lambda pass the frame out.
		FrameMain[] frame = new FrameMain[1];
		edt(() -> {
			frame[0] = new FrameMain();
			frame[0].setVisible(true);
		});
		press(frame[0].getJMenuBar(), "ツール...(T)");
		press(frame[0].getJMenuBar(), "プロパティマネージャ...(P)");
		press(frame[0].getJMenuBar(), "ログウィンドウ...(L)");
		Window[] windows = { window(FrameTools.class), window(FrameProperties.class), window(FrameLog.class) };
		GameAlmandine game = frame[0].getGame();
		double time = game.getTime().value;
		// The game must be running before the frame is closed.
		await(() -> game.getTime().value > time);

		edt(frame[0]::dispose);
		await(() -> Arrays.stream(windows).noneMatch(Window::isDisplayable));
		// Time is read 300 ms after the windows close, then compared 300 ms later; equal values
		// mean the game has stopped ticking.
		Thread.sleep(300);
		double timeStopped = game.getTime().value;
		Thread.sleep(300);
		assertEquals(timeStopped, game.getTime().value);
	}

}
