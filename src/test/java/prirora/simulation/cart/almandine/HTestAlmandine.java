/*
 * Provides test helpers that launch the program once and reuse its main window. They send key and
 * mouse events to the game panel on the event dispatch thread, with world coordinates converted to
 * panel pixels. They also add entities to a game and run ticks directly. await polls a condition
 * on the event dispatch thread until it holds. openProperties records the rows an entity would
 * show in its property dialog; it passes a stub frame that always returns a
 * DialogPropertyRecorder.
 */
package prirora.simulation.cart.almandine;

import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Optional;
import java.util.function.BooleanSupplier;
import java.util.function.DoublePredicate;
import java.util.function.DoubleSupplier;
import java.util.function.IntPredicate;
import java.util.function.IntSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.swing.SwingUtilities;

import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.factory.Entity;
import prirora.simulation.cart.almandine.factory.Primary;
import prirora.simulation.cart.almandine.gui.FrameMain;
import prirora.simulation.cart.almandine.gui.PanelAlmandine;
import prirora.simulation.cart.almandine.gui.toolcursor.ToolCursor;
import prirora.simulation.cart.almandine.mods.vanilla.furnitures.FurnitureStation;
import prirora.simulation.cart.almandine.mods.vanilla.parts.StationBase;
import prirora.swing.helium.FramePrirora;
import prirora.swing.helium.GroupBuilder;

/**
 * テスト用：プログラムを起動してそのゲームを作り、プロパティの行を記録します。
 */
public class HTestAlmandine
{

	/**
	 * Shared by every test in the JVM once start has set it.
	 */
	private static FrameMain frameMain;

	/**
	 * launcher.Mainと同じ手順でプログラムを一度だけ起動し、そのウィンドウを返します。
	 */
	public static synchronized FrameMain start()
	{
		// Because the method is synchronized and checks for null, the launcher runs at most once
		// however many tests call start.
		if (frameMain == null) {
			launcher.Main.main(new String[0]);
			// get throws if no FrameMain exists after launching.
			frameMain = (FrameMain) Arrays.stream(Frame.getFrames()).filter(frame -> frame instanceof FrameMain).findFirst().get();
		}
		return frameMain;
	}

	public static PanelAlmandine panel()
	{
		// The game panel is expected to be the first child of the frame's content pane.
		return (PanelAlmandine) start().getContentPane().getComponent(0);
	}

	public static void edt(Runnable runnable) throws Exception
	{
		// invokeAndWait blocks until the runnable has finished on the event dispatch thread, so
		// effects are visible when it returns.
		SwingUtilities.invokeAndWait(runnable);
	}

	/**
	 * 条件は、工場を書き換えるAWTのスレッドで調べます。
	 */
	public static void await(BooleanSupplier condition) throws Exception
	{
		long limit = System.currentTimeMillis() + 10000;
		// A one-element array lets the lambda hand its result out, since it cannot assign a local
		// variable.
		boolean[] met = { false };
		while (true) {
			edt(() -> met[0] = condition.getAsBoolean());
			if (met[0]) return;
			// Fails after about 10 seconds. Checks run every 20 ms, each on the event dispatch
			// thread.
			if (System.currentTimeMillis() > limit) throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}

	/**
	 * AWTのキー押下をパネルに渡します。
	 */
	public static void key(int keyCode, int modifiers) throws Exception
	{
		PanelAlmandine panel = panel();
		// The key event carries CHAR_UNDEFINED, so only the key code and modifiers can select an
		// action.
		edt(() -> panel.dispatchEvent(new KeyEvent(panel, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, keyCode, KeyEvent.CHAR_UNDEFINED)));
	}

	/**
	 * ワールド座標の位置へのAWTのマウス操作をパネルに渡します。
	 */
	public static void mouse(int id, int x, int y, int button, int modifiers) throws Exception
	{
		PanelAlmandine panel = panel();
		GameAlmandine game = start().getGame();
		// World (x, y) maps to panel x + width / 2 + offsetX, and the same for y. With an
		// 800-pixel-wide panel and offset 0, world x = -200 becomes panel x = 200.
		edt(() -> panel.dispatchEvent(new MouseEvent(
			panel,
			id,
			System.currentTimeMillis(),
			modifiers,
			x + panel.getWidth() / 2 + game.getOffsetX().value,
			y + panel.getHeight() / 2 + game.getOffsetY().value,
			1,
			false,
			button)));
	}

	public static void click(int x, int y) throws Exception
	{
		// A click is sent as moved, pressed, released; no MOUSE_CLICKED event is sent.
		mouse(MouseEvent.MOUSE_MOVED, x, y, MouseEvent.NOBUTTON, 0);
		mouse(MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON1, MouseEvent.BUTTON1_DOWN_MASK);
		mouse(MouseEvent.MOUSE_RELEASED, x, y, MouseEvent.BUTTON1, 0);
	}

	public static void drag(int x1, int y1, int x2, int y2, int button) throws Exception
	{
		// The button's down mask is kept on every event from the press through the drags, and
		// cleared on release.
		int mask = MouseEvent.getMaskForButton(button);
		mouse(MouseEvent.MOUSE_MOVED, x1, y1, MouseEvent.NOBUTTON, 0);
		mouse(MouseEvent.MOUSE_PRESSED, x1, y1, button, mask);
		// One drag event at the midpoint comes before the final point. For (-200, 0) to (0, 0) the
		// midpoint is (-100, 0).
		mouse(MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2, MouseEvent.NOBUTTON, mask);
		mouse(MouseEvent.MOUSE_DRAGGED, x2, y2, MouseEvent.NOBUTTON, mask);
		mouse(MouseEvent.MOUSE_RELEASED, x2, y2, button, 0);
	}

	public static GameAlmandine createGame()
	{
		// Makes sure the program is running before MainAlmandine creates a separate game.
		start();
		return MainAlmandine.createGame();
	}

	public static <P extends Primary> P add(GameAlmandine game, P primary)
	{
		// processEditPrimaries applies the queued addition right away, so the primary is in the
		// factory when this returns.
		game.factory.addLater(primary);
		game.factory.processEditPrimaries();
		return primary;
	}

	public static StationBase station(GameAlmandine game, int x, int y, FurnitureStation.ICreatorStation creatorStation)
	{
		// Returns the station part of the newly placed furniture rather than the furniture itself.
		return add(game, new FurnitureStation(game, new Point(x, y), creatorStation)).station;
	}

	public static void tick(GameAlmandine game, int count)
	{
		for (int i = 0; i < count; i++) {
			// Ticks run one after another on the calling thread, not on the event dispatch thread.
			game.tick();
		}
	}

	/**
	 * Entityのプロパティウィンドウを開き、その行を記録したものを返します。
	 */
	public static DialogPropertyRecorder openProperties(GameAlmandine game, Entity entity)
	{
		DialogPropertyRecorder recorder = new DialogPropertyRecorder();
		// The stub frame passes mouse coordinates through unchanged, runs drawing without any
		// translation, ignores tool changes, and always provides the recorder as the dialog.
		entity.openWindowProperty(new IFrameGameAlmandine()
		{

			@Override
			public FramePrirora getFrame()
			{
				return start();
			}

			@Override
			public GameAlmandine getGame()
			{
				return game;
			}

			@Override
			public void setToolCursor(ToolCursor toolCursor)
			{}

			@Override
			public int getXCoord(MouseEvent e)
			{
				return e.getX();
			}

			@Override
			public int getYCoord(MouseEvent e)
			{
				return e.getY();
			}

			@Override
			public void doTranslate(Graphics2D graphics, Runnable runnable)
			{
				runnable.run();
			}

			@Override
			public Optional<IDialogProperty> createDialogProperty(String title)
			{
				return Optional.of(recorder);
			}

		});
		return recorder;
	}

	/**
	 * 追加されたプロパティの行を名前で記録します。
	 */
	public static class DialogPropertyRecorder implements IDialogProperty
	{

		/**
		 * Keyed by property name alone, without the unit; a second property with the same name
		 * replaces the first.
		 */
		public HashMap<String, Supplier<Object>> getters = new HashMap<>();
		public HashMap<String, Predicate<Object>> setters = new HashMap<>();
		public boolean opened;

		@Override
		public void addComponent(GroupBuilder builder)
		{}

		@Override
		public void addPropertyInt(String name, String unit, IntSupplier getter, IntPredicate setter)
		{
			getters.put(name, getter::getAsInt);
			// Values must be Integers; any other type throws ClassCastException when the setter is
			// called.
			setters.put(name, value -> setter.test((Integer) value));
		}

		@Override
		public void addPropertyDouble(String name, String unit, DoubleSupplier getter, DoublePredicate setter)
		{
			getters.put(name, getter::getAsDouble);
			// Any Number is accepted and converted to double.
			setters.put(name, value -> setter.test(((Number) value).doubleValue()));
		}

		@Override
		public void addPropertyString(String name, Supplier<String> getter, Predicate<String> setter)
		{
			getters.put(name, getter::get);
			setters.put(name, value -> setter.test((String) value));
		}

		@Override
		public void addPropertyBoolean(String name, BooleanSupplier getter, Predicate<Boolean> setter)
		{
			getters.put(name, getter::getAsBoolean);
			setters.put(name, value -> setter.test((Boolean) value));
		}

		@SuppressWarnings("unchecked")
		@Override
		public <T> void addPropertyComboBox(String name, Stream<T> values, Supplier<T> getter, Predicate<T> setter)
		{
			getters.put(name, getter::get);
			// The unchecked cast is not checked at this point.
			setters.put(name, value -> setter.test((T) value));
		}

		@Override
		public void open()
		{
			opened = true;
		}

		@Override
		public void dispose()
		{}

		public boolean set(String name, Object value)
		{
			// An unknown name makes get return null, so this throws NullPointerException.
			return setters.get(name).test(value);
		}

	}

}
