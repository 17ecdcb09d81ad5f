/*
 * Square storage furniture holding one module slot, drawn as a grey box with a dark outline.
 */
package prirora.simulation.cart.almandine.mods.vanilla.furnitures;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.stream.Stream;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.mods.vanilla.parts.Bound;
import prirora.simulation.cart.almandine.mods.vanilla.parts.SlotBase;
import prirora.simulation.cart.almandine.mods.vanilla.parts.SlotModule;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Furniture;

/**
 * バッファです。
 */
public class FurnitureBuffer extends Furniture
{

	public SlotModule slot;

	/**
	 * デシリアライズ用コンストラクタ
	 */
	@Deprecated
	public FurnitureBuffer()
	{}

	/**
	 * バッファを生成します。
	 * 
	 * @param point
	 */
	public FurnitureBuffer(GameAlmandine game, Point point)
	{
		// The box spans 10 on each side of the point: at (100,100) it covers 90..110, and the slot
		// inside covers 92..108.
		super(game, new Bound(point.x - 10, point.y - 10, 20, 20));

		// Passes 10 where FurnitureIO passes 1 for the same kind of slot.
		slot = new SlotModule(game, new Bound(point.x - 8, point.y - 8, 16, 16), 10);
	}

	@Override
	public Stream<SlotBase> getSlots()
	{
		return Stream.of(slot);
	}

	@Override
	protected void drawBody(Graphics2D graphics)
	{
		graphics.setColor(new Color(0xC0C0C0));
		graphics.fill(bound.createShape());
		graphics.setColor(new Color(0x404040));
		// The outline is drawn after the fill so it lies on top.
		graphics.draw(bound.grow(1, 1, 0, 0).createShape());
	}

}
