/*
 * Base for supplier and consumer furniture: a tall body with a one-slot module at its foot and a
 * gauge above it; subclasses drive the gauge in tick and pick the colour.
 */
package prirora.simulation.cart.almandine.mods.vanilla.furnitures;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.stream.Stream;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.mods.vanilla.parts.Bound;
import prirora.simulation.cart.almandine.mods.vanilla.parts.Gauge;
import prirora.simulation.cart.almandine.mods.vanilla.parts.SlotBase;
import prirora.simulation.cart.almandine.mods.vanilla.parts.SlotModule;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Furniture;

public abstract class FurnitureIO extends Furniture
{

	public SlotModule slot;
	public Gauge gauge;

	/**
	 * デシリアライズ用コンストラクタ
	 */
	@Deprecated
	public FurnitureIO()
	{}

	/**
	 * IOを生成します。
	 * 
	 * @param point 座標
	 * @param duration 動作時間
	 */
	public FurnitureIO(GameAlmandine game, Point point, double duration)
	{
		// The body runs from 40 above to 10 below the point; for (100,100) that is y 60..110, with
		// the slot at 92..108 and the gauge at 64..88.
		super(game, new Bound(point.x - 10, point.y - 40, 20, 50));

		slot = new SlotModule(game, new Bound(point.x - 8, point.y - 8, 16, 16), 1);
		gauge = new Gauge(game, new Bound(point.x - 6, point.y - 36, 12, 24), duration);
	}

	@Override
	public Stream<SlotBase> getSlots()
	{
		return Stream.of(slot);
	}

	@Override
	public Stream<Gauge> getGauges()
	{
		return Stream.of(gauge);
	}

	@Override
	protected void drawBody(Graphics2D graphics)
	{
		// The fill colour comes from the subclass.
		graphics.setColor(new Color(getBackColor()));
		graphics.fill(bound.createShape());
		graphics.setColor(new Color(0x404040));
		graphics.draw(bound.grow(1, 1, 0, 0).createShape());
	}

	protected abstract int getBackColor();

}
