package prirora.simulation.cart.almandine;

import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Point;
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

import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.factory.Entity;
import prirora.simulation.cart.almandine.factory.Primary;
import prirora.simulation.cart.almandine.gui.FrameMain;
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

	private static FrameMain frameMain;

	/**
	 * launcher.Mainと同じ手順でプログラムを一度だけ起動し、そのウィンドウを返します。
	 */
	public static synchronized FrameMain start()
	{
		if (frameMain == null) {
			launcher.Main.main(new String[0]);
			frameMain = (FrameMain) Arrays.stream(Frame.getFrames()).filter(frame -> frame instanceof FrameMain).findFirst().get();
		}
		return frameMain;
	}

	public static GameAlmandine createGame()
	{
		start();
		return MainAlmandine.createGame();
	}

	public static <P extends Primary> P add(GameAlmandine game, P primary)
	{
		game.factory.addLater(primary);
		game.factory.processEditPrimaries();
		return primary;
	}

	public static StationBase station(GameAlmandine game, int x, int y, FurnitureStation.ICreatorStation creatorStation)
	{
		return add(game, new FurnitureStation(game, new Point(x, y), creatorStation)).station;
	}

	public static void tick(GameAlmandine game, int count)
	{
		for (int i = 0; i < count; i++) {
			game.tick();
		}
	}

	/**
	 * Entityのプロパティウィンドウを開き、その行を記録したものを返します。
	 */
	public static DialogPropertyRecorder openProperties(GameAlmandine game, Entity entity)
	{
		DialogPropertyRecorder recorder = new DialogPropertyRecorder();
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

		public HashMap<String, Supplier<Object>> getters = new HashMap<>();
		public HashMap<String, Predicate<Object>> setters = new HashMap<>();
		public boolean opened;

		@Override
		public void addComponent(GroupBuilder builder)
		{}

		@Override
		public void addPropertyInt(String name, String title, IntSupplier getter, IntPredicate setter)
		{
			getters.put(name, getter::getAsInt);
			setters.put(name, value -> setter.test((Integer) value));
		}

		@Override
		public void addPropertyDouble(String name, String title, DoubleSupplier getter, DoublePredicate setter)
		{
			getters.put(name, getter::getAsDouble);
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
			return setters.get(name).test(value);
		}

	}

}
