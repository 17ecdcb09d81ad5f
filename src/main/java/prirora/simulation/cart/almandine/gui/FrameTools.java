package prirora.simulation.cart.almandine.gui;

import java.awt.event.ActionListener;
import java.util.function.Function;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.entities.parts.StationCovering;
import prirora.simulation.cart.almandine.factory.entities.parts.StationDecovering;
import prirora.simulation.cart.almandine.factory.entities.parts.StationScripted;
import prirora.simulation.cart.almandine.factory.entities.parts.StationThrough;
import prirora.simulation.cart.almandine.factory.entities.primaries.Furniture;
import prirora.simulation.cart.almandine.factory.entities.primaries.furnitures.FurnitureBuffer;
import prirora.simulation.cart.almandine.factory.entities.primaries.furnitures.FurnitureConsumer;
import prirora.simulation.cart.almandine.factory.entities.primaries.furnitures.FurnitureStation;
import prirora.simulation.cart.almandine.factory.entities.primaries.furnitures.FurnitureSupplier;
import prirora.simulation.cart.almandine.factory.entities.primaries.furnitures.FurnitureThermometer;
import prirora.simulation.cart.almandine.gui.toolcursors.ToolCursorDelete;
import prirora.simulation.cart.almandine.gui.toolcursors.ToolCursorMove;
import prirora.simulation.cart.almandine.gui.toolcursors.ToolCursorProperty;
import prirora.simulation.cart.almandine.gui.toolcursors.ToolCursorPutArm;
import prirora.simulation.cart.almandine.gui.toolcursors.ToolCursorPutCart;
import prirora.simulation.cart.almandine.gui.toolcursors.ToolCursorPutFurniture;
import prirora.simulation.cart.almandine.gui.toolcursors.ToolCursorPutRail;
import prirora.simulation.cart.almandine.gui.toolcursors.ToolCursorScreen;
import prirora.simulation.cart.almandine.gui.toolcursors.ToolCursorSelect;
import prirora.simulation.cart.almandine.gui.toolcursors.ToolCursorSelectArea;
import prirora.simulation.cart.almandine.property.PropertyInt;
import prirora.swing.helium.GroupBuilder;

public class FrameTools extends JDialog
{

	public FrameTools(FrameMain frameMain)
	{
		super(frameMain, "ツール");

		GroupLayout layout = new GroupLayout(getContentPane());

		GroupBuilder
			.group(
				GroupBuilder.group(
					button("■", e -> ((PropertyInt) frameMain.getManagerProperty().getProperty("panel.tickPerFrame")).value = 0),
					button("[>", e -> ((PropertyInt) frameMain.getManagerProperty().getProperty("panel.tickPerFrame")).value = 1),
					button("[>x3", e -> ((PropertyInt) frameMain.getManagerProperty().getProperty("panel.tickPerFrame")).value = 3),
					button("[>x10", e -> ((PropertyInt) frameMain.getManagerProperty().getProperty("panel.tickPerFrame")).value = 10),
					button("[>x30", e -> ((PropertyInt) frameMain.getManagerProperty().getProperty("panel.tickPerFrame")).value = 30),
					button("[>x100", e -> ((PropertyInt) frameMain.getManagerProperty().getProperty("panel.tickPerFrame")).value = 100)),
				GroupBuilder.group(
					GroupBuilder.group(
						new JLabel("ツール：表示"))),
				GroupBuilder.group(
					cGB("画面", frameMain, ToolCursorScreen::new)),
				GroupBuilder.group(
					GroupBuilder.group(
						new JLabel("ツール：編集"))),
				GroupBuilder.group(
					cGB("選択", frameMain, ToolCursorSelect::new),
					cGB("範囲選択", frameMain, ToolCursorSelectArea::new),
					cGB("移動", frameMain, ToolCursorMove::new),
					cGB("プロパティ", frameMain, ToolCursorProperty::new),
					cGB("削除", frameMain, ToolCursorDelete::new)),
				GroupBuilder.group(
					GroupBuilder.group(
						new JLabel("ツール：マシン"))),
				GroupBuilder.group(
					cGB("アーム", frameMain, ToolCursorPutArm::new),
					cGBP("スラブバッファ", frameMain, (f, x, y) -> new FurnitureBuffer(f, x, y, 10800.0)),
					cGBP("生産機", frameMain, (f, x, y) -> new FurnitureSupplier(f, x, y, 1800.0, 10000000000.0)),
					cGBP("消費機", frameMain, (f, x, y) -> new FurnitureConsumer(f, x, y, 1800.0, 10800.0))),
				GroupBuilder.group(
					GroupBuilder.group(
						new JLabel("ツール：運送"))),
				GroupBuilder.group(
					cGB("レール", frameMain, ToolCursorPutRail::new),
					cGB("貨車", frameMain, ToolCursorPutCart::new),
					cGBP("通過駅", frameMain, StationThrough::new),
					cGBP("スクリプト駅", frameMain, StationScripted::new)),
				GroupBuilder.group(
					GroupBuilder.group(
						new JLabel("ツール：温度"))),
				GroupBuilder.group(
					cGBP("温度計", frameMain, FurnitureThermometer::new),
					cGBP("カバー取り付け駅", frameMain, (f, x, y, r) -> new StationCovering(f, x, y, r, 480.0)),
					cGBP("カバー取り外し駅", frameMain, (f, x, y, r) -> new StationDecovering(f, x, y, r, 480.0))))
			.apply(layout);

		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);

		setLayout(layout);

		setDefaultCloseOperation(HIDE_ON_CLOSE);
		pack();
		setLocationByPlatform(true);
	}

	private JButton button(String title, ActionListener listener)
	{
		JButton button = new JButton(title);
		button.addActionListener(listener);
		return button;
	}

	private static GroupBuilder cGBP(String nameFurniture, FrameMain frameMain, ICreator creator)
	{
		return cGB(nameFurniture, frameMain, frameMain2 -> {
			return new ToolCursorPutFurniture(frameMain2, (x, y) -> {
				return creator.create(frameMain2.getFactory(), x, y);
			}, nameFurniture);
		});
	}

	private static GroupBuilder cGBP(String nameFurniture, FrameMain frameMain, FurnitureStation.ICreatorStation creator)
	{
		return cGB(nameFurniture, frameMain, frameMain2 -> {
			return new ToolCursorPutFurniture(frameMain2, (x, y) -> {
				return new FurnitureStation(frameMain2.getFactory(), x, y, creator);
			}, nameFurniture);
		});
	}

	private static GroupBuilder cGB(String textButton, FrameMain frameMain, Function<FrameMain, ToolCursor> creatorToolCursor)
	{
		JButton button = new JButton(textButton);
		button.addActionListener(e -> {
			frameMain.setToolCursor(creatorToolCursor.apply(frameMain));
		});
		return GroupBuilder.group(button);
	}

	private static interface ICreator
	{

		public Furniture create(Factory factory, int x, int y);

	}

}
