/*
 * Tests each tool of the main window by choosing it with its shortcut key and then clicking or
 * dragging at world coordinates. Results are checked through the entities in the factory. Before
 * each test an empty game is saved and loaded into the shared window, so entities from earlier
 * tests are gone. Changes are waited for with await, and entity lists are read on the event
 * dispatch thread.
 */
package prirora.simulation.cart.almandine.gui;

import static org.junit.jupiter.api.Assertions.*;
import static prirora.simulation.cart.almandine.HTestAlmandine.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.factory.Entity;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.Primary;
import prirora.simulation.cart.almandine.gui.toolcursor.NitrogenEventToolCursor;
import prirora.simulation.cart.almandine.mods.vanilla.DialogPropertyToolCursor;
import prirora.simulation.cart.almandine.mods.vanilla.furnitures.FurnitureBuffer;
import prirora.simulation.cart.almandine.mods.vanilla.furnitures.FurnitureStation;
import prirora.simulation.cart.almandine.mods.vanilla.furnitures.FurnitureSupplier;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.AreaEnvironmentThermo;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Arm;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Cart;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Rail;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.RailAutoDistance;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationCovering;

public class ToolCursorsTest
{

	@TempDir
	Path directory;

	private FrameMain frameMain = start();

	private Factory factory;

	@BeforeEach
	public void openEmptyGame() throws Exception
	{
		// Loading a freshly saved empty game resets the shared window between tests.
		File file = directory.resolve("empty.alm").toFile();
		createGame().save(file);
		edt(() -> frameMain.load(file));
		// The factory must be read after the load, since the loaded game has its own factory.
		factory = frameMain.getGame().factory;
	}

	private <T extends Entity> List<T> entities(Class<T> clazz)
	{
		return Factory.filterClass(factory.getEntities(), clazz).collect(Collectors.toList());
	}

	private <T extends Entity> T awaitOne(Class<T> clazz) throws Exception
	{
		// Waits until exactly one entity of the class exists, then returns it.
		await(() -> entities(clazz).size() == 1);
		return entities(clazz).get(0);
	}

	private void put(int keyCode, int modifiers, int x, int y) throws Exception
	{
		// The key chooses the tool; the click then acts at the given world position.
		key(keyCode, modifiers);
		click(x, y);
	}

	@Test
	public void placingToolsPutFurnituresStationsAndAreasWhereClicked() throws Exception
	{
		put(KeyEvent.VK_I, 0, -200, 0);
		assertEquals(-200, awaitOne(FurnitureSupplier.class).getPoint().x);
		put(KeyEvent.VK_C, KeyEvent.ALT_DOWN_MASK, 100, 50);
		assertTrue(awaitOne(FurnitureStation.class).station instanceof StationCovering);
		// Shift+T then a drag from (0, 100) to (80, 160) creates an area whose width is 80 - 0 =
		// 80.
		key(KeyEvent.VK_T, KeyEvent.SHIFT_DOWN_MASK);
		drag(0, 100, 80, 160, MouseEvent.BUTTON1);
		assertEquals(80, awaitOne(AreaEnvironmentThermo.class).bound.width);
	}

	@Test
	public void connectingToolsJoinWhatTheyAreDraggedBetween() throws Exception
	{
		put(KeyEvent.VK_I, 0, -200, 0);
		put(KeyEvent.VK_B, 0, 0, 0);
		put(KeyEvent.VK_S, KeyEvent.ALT_DOWN_MASK, -200, 200);
		put(KeyEvent.VK_S, KeyEvent.ALT_DOWN_MASK, 200, 200);
		// Both stations must exist before rails can be dragged between them.
		await(() -> entities(FurnitureStation.class).size() == 2);

		key(KeyEvent.VK_A, 0);
		// Dragging from the supplier to the buffer creates an arm; its idEnd is the buffer's slot
		// id.
		drag(-200, 0, 0, 0, MouseEvent.BUTTON1);
		Arm arm = awaitOne(Arm.class);
		assertEquals(awaitOne(FurnitureBuffer.class).slot.getId(), arm.idEnd);

		// 駅の円周からドラッグする
		key(KeyEvent.VK_R, 0);
		// -180 is 20 pixels right of the left station at -200.
		drag(-180, 200, 220, 200, MouseEvent.BUTTON1);
		Rail rail = awaitOne(Rail.class);
		key(KeyEvent.VK_R, KeyEvent.SHIFT_DOWN_MASK);
		// The reversed drag with Shift+R makes a RailAutoDistance that begins where the first rail
		// ends.
		drag(220, 200, -180, 200, MouseEvent.BUTTON1);
		assertEquals(rail.idEnd, awaitOne(RailAutoDistance.class).idBegin);

		key(KeyEvent.VK_C, 0);
		// A click 20 pixels above the left station puts the cart at the station.
		click(-200, 180);
		assertTrue(awaitOne(Cart.class).position instanceof Cart.PositionStation);
		// Clicking near x = 0, halfway between the stations at -200 and 200, places a cart about
		// halfway along a rail, about 0.5.
		click(0, 203);
		await(() -> entities(Cart.class).size() == 2);
		Cart.PositionRail position = (Cart.PositionRail) entities(Cart.class).get(1).position;
		assertEquals(0.5, position.position, 0.05);
	}

	@Test
	public void editingToolsSelectMoveResizeAndDelete() throws Exception
	{
		put(KeyEvent.VK_I, 0, -200, 0);
		put(KeyEvent.VK_B, 0, 0, 0);
		FurnitureSupplier supplier = awaitOne(FurnitureSupplier.class);
		FurnitureBuffer buffer = awaitOne(FurnitureBuffer.class);

		key(KeyEvent.VK_S, 0);
		click(0, 0);
		// A Ctrl press adds the supplier to the selection; the plain click before it selected only
		// the buffer.
		mouse(MouseEvent.MOUSE_PRESSED, -200, 0, MouseEvent.BUTTON1, MouseEvent.CTRL_DOWN_MASK);
		assertTrue(buffer.selected && supplier.selected);
		// A plain click replaces the selection with the supplier alone.
		click(-200, 0);
		assertTrue(supplier.selected && !buffer.selected);
		// A right-button press leaves both entities selected.
		mouse(MouseEvent.MOUSE_PRESSED, 0, 0, MouseEvent.BUTTON3, 0);
		assertTrue(supplier.selected && buffer.selected);

		key(KeyEvent.VK_S, KeyEvent.SHIFT_DOWN_MASK);
		// The box from (-20, -20) to (20, 20) encloses only the buffer at (0, 0).
		drag(-20, -20, 20, 20, MouseEvent.BUTTON1);
		assertTrue(buffer.selected && !supplier.selected);

		key(KeyEvent.VK_M, 0);
		drag(0, 0, 30, 40, MouseEvent.BUTTON1);
		assertEquals(20, buffer.bound.x);
		assertEquals(32, buffer.slot.bound.y);
		key(KeyEvent.VK_M, KeyEvent.SHIFT_DOWN_MASK);
		drag(0, 0, 10, 5, MouseEvent.BUTTON1);
		assertEquals(30, buffer.bound.width);
		assertEquals(25, buffer.bound.height);

		key(KeyEvent.VK_DELETE, 0);
		// The delete tool removes the clicked supplier. A right press in empty space then removes
		// every primary.
		click(-200, 0);
		await(() -> entities(FurnitureSupplier.class).isEmpty());
		mouse(MouseEvent.MOUSE_PRESSED, 500, 500, MouseEvent.BUTTON3, 0);
		await(() -> entities(Primary.class).isEmpty());
	}

	/**
	 * Unlike mouse, this sends raw panel coordinates with no world conversion, as the screen
	 * tool's offset checks need.
	 */
	private void mouseScreen(int id, int x, int y, int button, int modifiers) throws Exception
	{
		PanelAlmandine panel = panel();
		edt(() -> panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), modifiers, x, y, 1, false, button)));
	}

	@Test
	public void screenToolPansAndKeepsScrollingWhileTheRightButtonIsHeld() throws Exception
	{
		GameAlmandine game = frameMain.getGame();
		key(KeyEvent.VK_ESCAPE, 0);
		mouseScreen(MouseEvent.MOUSE_PRESSED, 100, 100, MouseEvent.BUTTON1, MouseEvent.BUTTON1_DOWN_MASK);
		mouseScreen(MouseEvent.MOUSE_DRAGGED, 150, 120, MouseEvent.NOBUTTON, MouseEvent.BUTTON1_DOWN_MASK);
		mouseScreen(MouseEvent.MOUSE_RELEASED, 150, 120, MouseEvent.BUTTON1, 0);
		// A left drag of (50, 20) moves the offset by exactly that amount.
		assertEquals(50, game.getOffsetX().value);
		assertEquals(20, game.getOffsetY().value);

		mouseScreen(MouseEvent.MOUSE_PRESSED, 100, 100, MouseEvent.BUTTON3, MouseEvent.BUTTON3_DOWN_MASK);
		mouseScreen(MouseEvent.MOUSE_DRAGGED, 200, 100, MouseEvent.NOBUTTON, MouseEvent.BUTTON3_DOWN_MASK);
		// While the right button is held the view keeps scrolling. Once it is released the offset
		// stops changing, and Y keeps its earlier 20 because this drag had no vertical movement.
		await(() -> game.getOffsetX().value >= 80);
		mouseScreen(MouseEvent.MOUSE_RELEASED, 200, 100, MouseEvent.BUTTON3, 0);
		int offset = game.getOffsetX().value;
		Thread.sleep(200);
		assertEquals(offset, game.getOffsetX().value);
		assertEquals(20, game.getOffsetY().value);
	}

	private JTextField field(Window window, String label)
	{
		// Relies on each editor coming right after its label in the content pane's children; if
		// the label is missing the loop throws.
		List<Component> components = Arrays.asList(((DialogPropertyToolCursor) window).getContentPane().getComponents());
		int index = 0;
		while (!(components.get(index) instanceof JLabel && label.equals(((JLabel) components.get(index)).getText()))) index++;
		return (JTextField) components.get(index + 1);
	}

	private long countDialogs()
	{
		return Arrays.stream(Window.getWindows()).filter(window -> window instanceof DialogPropertyToolCursor && window.isShowing()).count();
	}

	@Test
	public void propertyToolOpensTheDialogWhereGoodValuesApplyAndBadOnesStay() throws Exception
	{
		put(KeyEvent.VK_B, 0, 0, 0);
		FurnitureBuffer buffer = awaitOne(FurnitureBuffer.class);

		long count = countDialogs();
		key(KeyEvent.VK_SLASH, 0);
		// (-9, -9) lies on the buffer placed at (0, 0).
		click(-9, -9);
		await(() -> countDialogs() == count + 1);
		// The last showing dialog in the window list is taken as the new one; its title is the
		// entity's simple class name.
		Window dialog = Arrays.stream(Window.getWindows()).filter(window -> window instanceof DialogPropertyToolCursor && window.isShowing()).reduce((a, b) -> b).get();
		assertEquals("FurnitureBuffer", ((DialogPropertyToolCursor) dialog).getTitle());

		JTextField width = field(dialog, "Width [px]");
		JTextField x = field(dialog, "X [px]");
		edt(() -> {
			// postActionEvent fires the same action listeners as Enter. Width 0 is refused, so the
			// field falls back to 20; X 100 is applied.
			width.setText("0");
			width.postActionEvent();
			x.setText("100");
			x.postActionEvent();
		});
		assertEquals("20", width.getText());
		assertEquals(20, buffer.bound.width);
		assertEquals(100, buffer.bound.x);

		// 入るときに今の値を読み直すので、出るときに古い表示を書き戻さない
		buffer.bound.x = 30;
		edt(() -> {
			for (FocusListener listener : x.getFocusListeners()) {
				// The listeners are called directly instead of moving real focus. focusGained
				// reloads 30, so focusLost applies 30 rather than the old 100.
				listener.focusGained(new FocusEvent(x, FocusEvent.FOCUS_GAINED));
				listener.focusLost(new FocusEvent(x, FocusEvent.FOCUS_LOST));
			}
		});
		assertEquals(30, buffer.bound.x);
		edt(dialog::dispose);

		// プロパティダイアログのプロバイダが登録されていなければ何も開かない
		frameMain.getGame().getIdDialogProperty().value = "null:null";
		click(110, 10);
		Thread.sleep(200);
		assertEquals(count, countDialogs());
	}

	@Test
	public void environmentToolShowsTheValuesUnderTheMouse() throws Exception
	{
		key(KeyEvent.VK_SLASH, KeyEvent.SHIFT_DOWN_MASK);
		mouseScreen(MouseEvent.MOUSE_MOVED, 100, 100, MouseEvent.NOBUTTON, 0);

		BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.white);
		graphics.fillRect(0, 0, 300, 200);
		// The environment tool renders onto a white image as if the mouse were at panel (100,
		// 100).
		edt(() -> frameMain.getToolCursor().eventManager.post(new NitrogenEventToolCursor.Render(graphics)));

		boolean drawn = false;
		// Any non-white pixel in the area just right of and below the mouse counts as drawn.
		for (int y = 100; y < 140; y++) {
			for (int x = 110; x < 200; x++) {
				drawn |= image.getRGB(x, y) != Color.white.getRGB();
			}
		}
		assertTrue(drawn);
	}

}
