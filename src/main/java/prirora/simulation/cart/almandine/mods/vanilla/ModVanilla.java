/*
 * Registers the vanilla mod's content with the game. Building an instance subscribes handlers on
 * the shared event manager and adds two environment providers. When the tool-cursor init event
 * arrives, handle builds six tabs whose items each install a tool cursor on the frame supplied by
 * the event. The tabItem overloads wrap furniture, station and area creators into placement
 * cursors, and all of them funnel into the Function-based overload. The dialog-property event
 * registers a default dialog, and the created-game event points a new game at that dialog and at
 * the basic environment provider.
 */
package prirora.simulation.cart.almandine.mods.vanilla;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.facroty.property.RegistryDialogProperty;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.gui.toolcursor.RegistryToolCursor;
import prirora.simulation.cart.almandine.gui.toolcursor.ShortcutKey;
import prirora.simulation.cart.almandine.gui.toolcursor.Tab;
import prirora.simulation.cart.almandine.gui.toolcursor.TabItem;
import prirora.simulation.cart.almandine.gui.toolcursor.ToolCursor;
import prirora.simulation.cart.almandine.mod.HAlmandineForge;
import prirora.simulation.cart.almandine.mod.ModBase;
import prirora.simulation.cart.almandine.mod.NitrogenEventAlmandine;
import prirora.simulation.cart.almandine.mods.vanilla.furnitures.FurnitureBuffer;
import prirora.simulation.cart.almandine.mods.vanilla.furnitures.FurnitureConsumer;
import prirora.simulation.cart.almandine.mods.vanilla.furnitures.FurnitureStation;
import prirora.simulation.cart.almandine.mods.vanilla.furnitures.FurnitureSupplier;
import prirora.simulation.cart.almandine.mods.vanilla.furnitures.FurnitureThermometer;
import prirora.simulation.cart.almandine.mods.vanilla.parts.Bound;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.AreaBase;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.AreaEnvironmentThermo;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.AreaProviderEnvironment;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Furniture;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.RegistryProviderEnvironment;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationCovering;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationDecovering;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationExport;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationImport;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationIntegrate;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationRandom;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationScripted;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationThrough;
import prirora.simulation.cart.almandine.mods.vanilla.toolcursors.ToolCursorDelete;
import prirora.simulation.cart.almandine.mods.vanilla.toolcursors.ToolCursorEnvironment;
import prirora.simulation.cart.almandine.mods.vanilla.toolcursors.ToolCursorMove;
import prirora.simulation.cart.almandine.mods.vanilla.toolcursors.ToolCursorProperty;
import prirora.simulation.cart.almandine.mods.vanilla.toolcursors.ToolCursorPutArea;
import prirora.simulation.cart.almandine.mods.vanilla.toolcursors.ToolCursorPutArm;
import prirora.simulation.cart.almandine.mods.vanilla.toolcursors.ToolCursorPutCart;
import prirora.simulation.cart.almandine.mods.vanilla.toolcursors.ToolCursorPutFurniture;
import prirora.simulation.cart.almandine.mods.vanilla.toolcursors.ToolCursorPutRail;
import prirora.simulation.cart.almandine.mods.vanilla.toolcursors.ToolCursorPutRailAutoDistance;
import prirora.simulation.cart.almandine.mods.vanilla.toolcursors.ToolCursorResize;
import prirora.simulation.cart.almandine.mods.vanilla.toolcursors.ToolCursorScreen;
import prirora.simulation.cart.almandine.mods.vanilla.toolcursors.ToolCursorSelect;
import prirora.simulation.cart.almandine.mods.vanilla.toolcursors.ToolCursorSelectArea;
import prirora.swing.helium.property.PropertyString;

public class ModVanilla extends ModBase
{

	/**
	 * Creates a furniture at a point of the given game; two-parameter lambdas in handle that match
	 * it are wrapped into placement cursors.
	 */
	public interface ICreatorFurniture
	{

		public Furniture create(GameAlmandine game, Point point) throws IllegalEntityIdException;

	}

	public ModVanilla()
	{
		// Both method references name the overloaded handle; each resolves to the overload whose
		// parameter is the event class registered alongside it.
		HAlmandineForge.eventManager.register(NitrogenEventAlmandine.InitToolCursor.class, this::handle);
		HAlmandineForge.eventManager.register(NitrogenEventAlmandine.InitDialogProperty.class, this::handle);

		// For each created game, sets its dialog-property id to "vanilla:default", naming this
		// mod's id and the "default" dialog registered in the InitDialogProperty handler. It then
		// gets or creates a string property for the default environment provider, starting at
		// "vanilla:basic", the basic provider registered below.
		HAlmandineForge.eventManager.register(NitrogenEventAlmandine.CreatedGame.class, e -> {
			e.game.getIdDialogProperty().value = "vanilla:default";
			e.game.managerProperty.getOrCreateProperty(
				PropertyString::new,
				PropertyString.class,
				"vanilla:basic",
				"stackslab.providerEnvironmentDefault",
				"背景のProviderEnvironment ID[id]").get();
		});

		// Both providers go under the "vanilla" namespace; "basic" is the default referenced by
		// the created-game handler, while "thermo" adds temperature values to the environment.
		RegistryProviderEnvironment.instance.register("vanilla", "basic", new ProviderEnvironmentBasic());
		RegistryProviderEnvironment.instance.register("vanilla", "thermo", new ProviderEnvironmentThermo());
	}

	/**
	 * Creates six tabs and assigns the static tab fields; tabs are registered in call order, so
	 * the order of the tab calls below sets their order in the registry, and items keep the order
	 * they are added.
	 */
	public void handle(NitrogenEventAlmandine.InitToolCursor event)
	{
		Supplier<IFrameGameAlmandine> sfga = event.supplierFrameGameAlmandine;

		tabScreen = tab("表示");
		tabScreen.addTabItem(tabItem("？画面", key(KeyEvent.VK_ESCAPE), sfga, ToolCursorScreen::new));

		tabEdit = tab("編集");
		// Shortcuts reuse key codes with modifiers: S selects, Shift+S selects an area and Alt+S
		// places a through station. Every combination in this method is distinct, so a new item
		// needs an unused one.
		tabEdit.addTabItem(tabItem("？選択", key(KeyEvent.VK_S), sfga, ToolCursorSelect::new));
		tabEdit.addTabItem(tabItem("？範囲選択", key(KeyEvent.VK_S).shift(), sfga, ToolCursorSelectArea::new));
		tabEdit.addTabItem(tabItem("☆移動", key(KeyEvent.VK_M), sfga, ToolCursorMove::new));
		tabEdit.addTabItem(tabItem("☆リサイズ", key(KeyEvent.VK_M).shift(), sfga, ToolCursorResize::new));
		tabEdit.addTabItem(tabItem("☆プロパティ", key(KeyEvent.VK_SLASH), sfga, ToolCursorProperty::new));
		tabEdit.addTabItem(tabItem("☆削除", key(KeyEvent.VK_DELETE), sfga, ToolCursorDelete::new));

		tabMachine = tab("機械：基本");
		tabMachine.addTabItem(tabItem("◆アーム", key(KeyEvent.VK_A), sfga, ToolCursorPutArm::new));
		// Two-parameter lambdas such as this one resolve to the ICreatorFurniture overload, and
		// the three-parameter ones below to the FurnitureStation.ICreatorStation overload, since
		// no other overload accepts three parameters.
		tabMachine.addTabItem(tabItem("■スラブバッファ", key(KeyEvent.VK_B), sfga, (g, p) -> new FurnitureBuffer(g, p)));
		tabMachine.addTabItem(tabItem("■生産機", key(KeyEvent.VK_I), sfga, (g, p) -> new FurnitureSupplier(g, p, 1800)));
		tabMachine.addTabItem(tabItem("■消費機", key(KeyEvent.VK_O), sfga, (g, p) -> new FurnitureConsumer(g, p, 1800)));

		tabRail = tab("運送：基本");
		tabRail.addTabItem(tabItem("◆レール", key(KeyEvent.VK_R), sfga, ToolCursorPutRail::new));
		tabRail.addTabItem(tabItem("◆自動距離調整レール", key(KeyEvent.VK_R).shift(), sfga, ToolCursorPutRailAutoDistance::new));
		tabRail.addTabItem(tabItem("◆貨車", key(KeyEvent.VK_C), sfga, ToolCursorPutCart::new));

		tabRail.addTabItem(tabItem("●通過駅", key(KeyEvent.VK_S).alt(), sfga, StationThrough::new));
		tabRail.addTabItem(tabItem("●積み込み駅", key(KeyEvent.VK_I).alt(), sfga, StationImport::new));
		tabRail.addTabItem(tabItem("●降ろし駅", key(KeyEvent.VK_O).alt(), sfga, StationExport::new));

		tabRail2 = tab("運送：高度");
		tabRail2.addTabItem(tabItem("●方向指示駅", key(KeyEvent.VK_D).alt(), sfga, StationIntegrate::new));
		tabRail2.addTabItem(tabItem("●スクリプト駅", key(KeyEvent.VK_P).alt(), sfga, StationScripted::new));
		tabRail2.addTabItem(tabItem("●ランダム駅", key(KeyEvent.VK_R).alt(), sfga, StationRandom::new));

		tabThermo = tab("熱");
		tabThermo.addTabItem(tabItem("■温度計", key(KeyEvent.VK_T), sfga, FurnitureThermometer::new));
		tabThermo.addTabItem(tabItem("●カバー取り付け駅", key(KeyEvent.VK_C).alt(), sfga, (g, p, r) -> new StationCovering(g, p, r, 480)));
		tabThermo.addTabItem(tabItem("●カバー取り外し駅", key(KeyEvent.VK_C).alt().shift(), sfga, (g, p, r) -> new StationDecovering(g, p, r, 480)));
		// Area items use tabItemArea, a separate name, so creators taking (game, bound) never
		// compete with the two-parameter furniture overload.
		tabThermo.addTabItem(tabItemArea("□熱定数領域", key(KeyEvent.VK_T).shift(), sfga, AreaEnvironmentThermo::new));
		tabThermo.addTabItem(tabItem("？環境調査", key(KeyEvent.VK_SLASH).shift(), sfga, ToolCursorEnvironment::new));
		tabThermo.addTabItem(tabItemArea("□環境プロバイダ領域", key(KeyEvent.VK_P), sfga, AreaProviderEnvironment::new));

	}

	public void handle(NitrogenEventAlmandine.InitDialogProperty event)
	{
		// Registers the default property dialog under this mod's id; the created-game handler
		// selects it through the "vanilla:default" id.
		RegistryDialogProperty.instance.register(getModId(), "default", DialogPropertyToolCursor::new);
	}

	/**
	 * Null until the InitToolCursor handler has run; each run replaces them with the newly
	 * registered tabs.
	 */
	public static Tab tabScreen;
	public static Tab tabEdit;
	public static Tab tabMachine;
	public static Tab tabRail;
	public static Tab tabRail2;
	public static Tab tabThermo;

	/**
	 * Registers the tab as soon as it is created, so every tab made here is in the registry before
	 * any item is added to it.
	 */
	public static Tab tab(String localizedName)
	{
		Tab tab = new Tab(localizedName);
		RegistryToolCursor.instance.addTab(tab);
		return tab;
	}

	public static ShortcutKey key(int keyCode)
	{
		return new ShortcutKey(keyCode);
	}

	/**
	 * All other overloads funnel here. The action reads the supplier each time it runs, once to
	 * build the cursor and once to install it, so the frame in use at that moment receives a fresh
	 * cursor.
	 */
	public static TabItem tabItem(String localizedName, ShortcutKey shortcutKey, Supplier<IFrameGameAlmandine> supplierFrameGameAlmandine, Function<IFrameGameAlmandine, ToolCursor> creatorToolCursor)
	{
		return new TabItem(localizedName, shortcutKey, () -> supplierFrameGameAlmandine.get().setToolCursor(creatorToolCursor.apply(supplierFrameGameAlmandine.get())));
	}

	/**
	 * The game is fetched from the frame at each placement, and the item's label is also passed to
	 * the placement cursor.
	 */
	public static TabItem tabItem(String localizedName, ShortcutKey shortcutKey, Supplier<IFrameGameAlmandine> supplierFrameGameAlmandine, ICreatorFurniture creatorFurniture)
	{
		return tabItem(localizedName, shortcutKey, supplierFrameGameAlmandine, frameGameAlmandine -> new ToolCursorPutFurniture(
			frameGameAlmandine,
			point -> creatorFurniture.create(frameGameAlmandine.getGame(), point),
			localizedName));
	}

	/**
	 * Each placement wraps the station creator in a new FurnitureStation at the given point.
	 */
	public static TabItem tabItem(String localizedName, ShortcutKey shortcutKey, Supplier<IFrameGameAlmandine> supplierFrameGameAlmandine, FurnitureStation.ICreatorStation creatorStation)
	{
		return tabItem(localizedName, shortcutKey, supplierFrameGameAlmandine, frameGameAlmandine -> new ToolCursorPutFurniture(
			frameGameAlmandine,
			point -> new FurnitureStation(frameGameAlmandine.getGame(), point, creatorStation),
			localizedName));
	}

	/**
	 * The area creator is handed to the cursor as is; unlike the furniture overloads, the label is
	 * not passed to it.
	 */
	public static TabItem tabItemArea(String localizedName, ShortcutKey shortcutKey, Supplier<IFrameGameAlmandine> supplierFrameGameAlmandine, BiFunction<GameAlmandine, Bound, AreaBase> creatorArea)
	{
		return tabItem(localizedName, shortcutKey, supplierFrameGameAlmandine, frameGameAlmandine -> new ToolCursorPutArea(
			frameGameAlmandine,
			creatorArea));
	}

	@Override
	public String getModId()
	{
		// Same id as the "vanilla" namespace written literally in the constructor's registrations
		// and in the "vanilla:" ids.
		return "vanilla";
	}

}
