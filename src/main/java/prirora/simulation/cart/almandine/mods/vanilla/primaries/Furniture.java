/*
 * Rectangular primary that owns child parts: slots, gauges and stations. Subclasses expose them by
 * overriding the three stream getters, which are empty here. getChildren joins them in that order.
 * draw paints the body first and then each child on top. move shifts the body and all children by
 * the same offset, so they keep their relative positions.
 */
package prirora.simulation.cart.almandine.mods.vanilla.primaries;

import java.awt.Graphics2D;
import java.util.stream.Stream;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.factory.Part;
import prirora.simulation.cart.almandine.mods.vanilla.parts.Bound;
import prirora.simulation.cart.almandine.mods.vanilla.parts.Gauge;
import prirora.simulation.cart.almandine.mods.vanilla.parts.SlotBase;
import prirora.simulation.cart.almandine.mods.vanilla.parts.StationBase;

/**
 * スロット、ゲージ、ステーションを持つ設備です。
 */
public abstract class Furniture extends PrimaryRectangleBase
{

	@Deprecated
	public Furniture()
	{}

	public Furniture(GameAlmandine game, Bound bound)
	{
		super(game, bound);
	}

	public Stream<SlotBase> getSlots()
	{
		return Stream.empty();
	}

	public Stream<Gauge> getGauges()
	{
		return Stream.empty();
	}

	public Stream<StationBase> getStations()
	{
		return Stream.empty();
	}

	@Override
	public Stream<Part> getChildren()
	{
		// Streams can be used only once, so each getter must return a fresh stream on every call.
		return Stream.of(getSlots(), getGauges(), getStations()).flatMap(s -> s);
	}

	@Override
	public void draw(Graphics2D graphics) throws IllegalEntityIdException
	{
		super.draw(graphics);
		// The method reference turns the stream into an Iterable. This lets the checked
		// IllegalEntityIdException from part.draw propagate, which a forEach lambda could not
		// throw.
		for (Part part : (Iterable<Part>) getChildren()::iterator) {
			part.draw(graphics);
		}
	}

	@Override
	public void move(int dx, int dy)
	{
		super.move(dx, dy);
		Stream.concat(getSlots(), getGauges()).forEach(part -> part.move(dx, dy));
		// Stations get the same offset in a separate pass.
		getStations().forEach(station -> station.move(dx, dy));
	}

}
