/*
 * Common base for supplier and consumer furniture. It has a 20x50 body with a 16x16 module slot
 * near (x, y) and a gauge, built from duration, above the slot. Subclasses choose the fill colour
 * and drive the gauge from tick. Rendering and the slot and gauge streams are shared by both.
 */
package prirora.simulation.cart.almandine.factory.entities.primaries.furnitures;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.stream.Stream;

import prirora.simulation.cart.almandine.factory.Bound;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.entities.parts.Gauge;
import prirora.simulation.cart.almandine.factory.entities.parts.SlotBase;
import prirora.simulation.cart.almandine.factory.entities.parts.SlotModule;
import prirora.simulation.cart.almandine.factory.entities.primaries.Furniture;

public abstract class FurnitureIO extends Furniture {

	public SlotModule slot;
	public Gauge gauge;

	/**
	 * デシリアライズ用コンストラクタ
	 */
	@Deprecated
	public FurnitureIO() {}

	/**
	 * IOを生成します。
	 * 
	 * @param x X座標
	 * @param y Y座標
	 * @param duration 動作時間
	 * @param durationHeatHalfLife モジュールの熱の半減期
	 */
	public FurnitureIO(Factory factory, int x, int y, double duration, double durationHeatHalfLife) {
		// The body spans x-10..x+10 and y-40..y+10, so the slot sits at the bottom and the gauge
		// (y-36 to y-12) sits above it.
		super(factory, new Bound(x - 10, y - 40, 20, 50));

		slot = new SlotModule(factory, new Bound(x - 8, y - 8, 16, 16), 1, durationHeatHalfLife);
		gauge = new Gauge(factory, new Bound(x - 6, y - 36, 12, 24), duration);
	}

	@Override
	public Stream<SlotBase> getSlots() {
		return Stream.of(slot);
	}

	@Override
	public Stream<Gauge> getGauges() {
		return Stream.of(gauge);
	}

	@Override
	protected void renderBody(Factory factory, Graphics2D graphics) {
		graphics.setColor(new Color(getBackColor()));
		graphics.fill(bound.createShape());
		graphics.setColor(new Color(0x404040));
		graphics.draw(bound.grow(1, 1, 0, 0).createShape());
	}

	/**
	 * Returns the RGB value used to fill the body in renderBody.
	 */
	protected abstract int getBackColor();

}
