/*
 * Builds a 20x20 grey buffer block centred on (x, y) that holds a single module slot inset 2
 * pixels on each side. The slot is created with 10 and the given heat half-life, where the IO
 * furniture passes 1. getSlots reports only this slot.
 */
package prirora.simulation.cart.almandine.factory.entities.primaries.furnitures;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.stream.Stream;

import prirora.simulation.cart.almandine.factory.Bound;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.entities.parts.SlotBase;
import prirora.simulation.cart.almandine.factory.entities.parts.SlotModule;
import prirora.simulation.cart.almandine.factory.entities.primaries.Furniture;

/**
 * バッファです。
 */
public class FurnitureBuffer extends Furniture {

	public SlotModule slot;

	/**
	 * デシリアライズ用コンストラクタ
	 */
	@Deprecated
	public FurnitureBuffer() {}

	/**
	 * バッファを生成します。
	 * 
	 * @param x
	 * @param y
	 */
	public FurnitureBuffer(Factory factory, int x, int y, double durationHeatHalfLife) {
		// The box starts 10 left of and above the centre, e.g. (100, 50) spans (90, 40) to (110,
		// 60).
		super(factory, new Bound(x - 10, y - 10, 20, 20));

		slot = new SlotModule(factory, new Bound(x - 8, y - 8, 16, 16), 10, durationHeatHalfLife);
	}

	@Override
	public Stream<SlotBase> getSlots() {
		return Stream.of(slot);
	}

	@Override
	protected void renderBody(Factory factory, Graphics2D graphics) {
		graphics.setColor(new Color(0xC0C0C0));
		graphics.fill(bound.createShape());
		graphics.setColor(new Color(0x404040));
		graphics.draw(bound.grow(1, 1, 0, 0).createShape());
	}

}
