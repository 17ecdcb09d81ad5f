/*
 * Fills its gauge with elapsed time and, once the gauge is full, pushes one new stack slab tagged
 * "furniture.supplier" into its slot.
 */
package prirora.simulation.cart.almandine.factory.entities.primaries.furnitures;

import prirora.simulation.cart.almandine.factory.Factory;

/**
 * 供給装置
 */
public class FurnitureSupplier extends FurnitureIO {

	/**
	 * デシリアライズ用コンストラクタ
	 */
	@Deprecated
	public FurnitureSupplier() {}

	/**
	 * 供給装置を生成します。
	 * 
	 * @param x
	 * @param y
	 * @param duration
	 * @param durationHeatHalfLife
	 */
	public FurnitureSupplier(Factory factory, int x, int y, double duration, double durationHeatHalfLife) {
		super(factory, x, y, duration, durationHeatHalfLife);
	}

	@Override
	protected int getBackColor() {
		return 0x80A080;
	}

	@Override
	public void tick(Factory factory, double deltaSecond) {
		super.tick(factory, deltaSecond);

		gauge.amount += deltaSecond;
		if (gauge.amount >= gauge.capacity) {
			// tryPush returns the amount accepted. If the slot refuses the slab, the gauge holds
			// at capacity so the push is retried on every tick.
			if (slot.slotSlab.tryPush(factory.createStackSlab(1, "furniture.supplier")) == 1) {
				gauge.amount = 0;
			} else {
				gauge.amount = gauge.capacity;
			}
		}
	}

}
