/*
 * Places a station made by a caller-supplied creator at (x, y) with radius 20. It adds a cart slot
 * tied to that station's id inside a dark 20x20 block. The station must be created before the
 * slot, because the slot needs the station's id. getStations and getSlots each return their single
 * element.
 */
package prirora.simulation.cart.almandine.factory.entities.primaries.furnitures;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.stream.Stream;

import prirora.simulation.cart.almandine.factory.Bound;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.entities.parts.SlotBase;
import prirora.simulation.cart.almandine.factory.entities.parts.SlotCart;
import prirora.simulation.cart.almandine.factory.entities.parts.StationBase;
import prirora.simulation.cart.almandine.factory.entities.primaries.Furniture;

public class FurnitureStation extends Furniture {

	public SlotCart slot;
	public StationBase station;

	/**
	 * デシリアライズ用コンストラクタ
	 */
	@Deprecated
	public FurnitureStation() {}

	/**
	 * ステーションとカートスロットを生成します。
	 * 
	 * @param x
	 * @param y
	 * @param creatorStation
	 */
	public FurnitureStation(Factory factory, int x, int y, ICreatorStation creatorStation) {
		super(factory, new Bound(x - 10, y - 10, 20, 20));

		station = creatorStation.create(factory, x, y, 20);
		slot = new SlotCart(factory, new Bound(x - 8, y - 8, 16, 16), station.getId());
	}

	@Override
	public Stream<SlotBase> getSlots() {
		return Stream.of(slot);
	}

	@Override
	public Stream<StationBase> getStations() {
		return Stream.of(station);
	}

	@Override
	protected void renderBody(Factory factory, Graphics2D graphics) {
		graphics.setColor(new Color(0x282751));
		graphics.fill(bound.createShape());
		graphics.setColor(new Color(0x000000));
		graphics.draw(bound.grow(1, 1, 0, 0).createShape());
	}

	/**
	 * Lets the caller choose which StationBase to build. The constructor passes the furniture's
	 * centre and a fixed radius of 20.
	 */
	public static interface ICreatorStation {
		public StationBase create(Factory factory, int x, int y, int radius);
	}

}
