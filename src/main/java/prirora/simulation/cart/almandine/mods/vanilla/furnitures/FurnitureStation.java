/*
 * Furniture that pairs a station with a cart slot at one point; the station type comes from the
 * creator passed in, and the slot is tied to that station by its id.
 */
package prirora.simulation.cart.almandine.mods.vanilla.furnitures;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.stream.Stream;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.mods.vanilla.parts.Bound;
import prirora.simulation.cart.almandine.mods.vanilla.parts.SlotBase;
import prirora.simulation.cart.almandine.mods.vanilla.parts.SlotCart;
import prirora.simulation.cart.almandine.mods.vanilla.parts.StationBase;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Furniture;

public class FurnitureStation extends Furniture
{

	public SlotCart slot;
	public StationBase station;

	/**
	 * デシリアライズ用コンストラクタ
	 */
	@Deprecated
	public FurnitureStation()
	{}

	/**
	 * ステーションとカートスロットを生成します。
	 * 
	 * @param point
	 * @param creatorStation
	 */
	public FurnitureStation(GameAlmandine game, Point point, ICreatorStation creatorStation)
	{
		// Same 20 by 20 footprint as FurnitureBuffer: at (50,50) the body covers 40..60 and the
		// slot 42..58.
		super(game, new Bound(point.x - 10, point.y - 10, 20, 20));

		// The station is made first because the slot needs its id.
		station = creatorStation.create(game, point, 20);
		slot = new SlotCart(game, new Bound(point.x - 8, point.y - 8, 16, 16), station.getId());
	}

	@Override
	public Stream<SlotBase> getSlots()
	{
		return Stream.of(slot);
	}

	@Override
	public Stream<StationBase> getStations()
	{
		return Stream.of(station);
	}

	@Override
	protected void drawBody(Graphics2D graphics)
	{
		graphics.setColor(new Color(0x282751));
		graphics.fill(bound.createShape());
		graphics.setColor(new Color(0x000000));
		graphics.draw(bound.grow(1, 1, 0, 0).createShape());
	}

	/**
	 * Lets callers choose which StationBase to build; this furniture always asks for radius 20.
	 */
	public static interface ICreatorStation
	{
		public StationBase create(GameAlmandine game, Point point, int radius);
	}

}
