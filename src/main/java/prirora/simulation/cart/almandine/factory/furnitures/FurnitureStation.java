/*
 * Furniture that places a station at its centre and a cart slot linked to that station by id, so
 * the slot serves whatever holder the first cart at the station carries. It exposes that station
 * and that slot as its only ones and draws a dark blue square with a black outline.
 */
package prirora.simulation.cart.almandine.factory.furnitures;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.stream.Stream;

import prirora.simulation.cart.almandine.factory.Bound;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.parts.SlotBase;
import prirora.simulation.cart.almandine.factory.parts.SlotCart;
import prirora.simulation.cart.almandine.factory.parts.Station;
import prirora.simulation.cart.almandine.factory.primaries.Furniture;

public class FurnitureStation extends Furniture
{

	public SlotBase slotBase;
	public Station station;

	@Deprecated
	public FurnitureStation()
	{

	}

	public FurnitureStation(Factory factory, int x, int y)
	{
		super(factory, new Bound(x - 10, y - 10, 20, 20));

		// The station is built first because the slot needs its id.
		station = new Station(factory, x, y, 20);
		slotBase = new SlotCart(factory, new Bound(x - 8, y - 8, 16, 16), station.getId());
	}

	@Override
	public Stream<SlotBase> getSlots()
	{
		return Stream.of(slotBase);
	}

	@Override
	public Stream<Station> getStations()
	{
		return Stream.of(station);
	}

	@Override
	protected void renderBody(Factory factory, Graphics2D graphics)
	{
		graphics.setColor(new Color(0x282751));
		graphics.fill(bound.createShape());
		graphics.setColor(new Color(0x000000));
		graphics.draw(bound.grow(1, 1, 0, 0).createShape());
	}

}
