/*
 * Shared base for timed furniture: a 20x50 body with a gauge in its upper part and a one-item slot
 * module below, each exposed as its only gauge and slot. The body is filled in a colour chosen by
 * the subclass and given a dark outline. Subclasses move the gauge in tick.
 */
package prirora.simulation.cart.almandine.factory.furnitures;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.stream.Stream;

import prirora.simulation.cart.almandine.factory.Bound;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.parts.Gauge;
import prirora.simulation.cart.almandine.factory.parts.SlotBase;
import prirora.simulation.cart.almandine.factory.parts.SlotModule;
import prirora.simulation.cart.almandine.factory.primaries.Furniture;

public abstract class FurnitureIO extends Furniture
{

	public SlotBase slotBase;
	public Gauge gauge;

	@Deprecated
	public FurnitureIO()
	{

	}

	public FurnitureIO(Factory factory, int x, int y, double duration)
	{
		// For anchor (x, y) the body spans y-40 to y+10, the gauge y-36 to y-12 and the slot y-8
		// to y+8.
		super(factory, new Bound(x - 10, y - 40, 20, 50));

		slotBase = new SlotModule(factory, new Bound(x - 8, y - 8, 16, 16), 1);
		gauge = new Gauge(factory, new Bound(x - 6, y - 36, 12, 24), duration);
	}

	@Override
	public Stream<SlotBase> getSlots()
	{
		return Stream.of(slotBase);
	}

	@Override
	public Stream<Gauge> getGauges()
	{
		return Stream.of(gauge);
	}

	@Override
	protected void renderBody(Factory factory, Graphics2D graphics)
	{
		graphics.setColor(new Color(getBackColor()));
		graphics.fill(bound.createShape());
		graphics.setColor(new Color(0x404040));
		graphics.draw(bound.grow(1, 1, 0, 0).createShape());
	}

	abstract protected int getBackColor();

}
