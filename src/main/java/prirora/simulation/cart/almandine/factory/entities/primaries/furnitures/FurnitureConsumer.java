/*
 * Uses up one item from its slot each time the gauge counts down to zero, then refills the gauge.
 * When the slot is empty, the gauge waits at zero.
 */
package prirora.simulation.cart.almandine.factory.entities.primaries.furnitures;

import prirora.simulation.cart.almandine.factory.Factory;

/**
 * 消費装置
 */
public class FurnitureConsumer extends FurnitureIO {

	/**
	 * デシリアライズ用コンストラクタ
	 */
	@Deprecated
	public FurnitureConsumer() {}

	/**
	 * 消費装置を生成します。
	 * 
	 * @param x
	 * @param y
	 * @param duration
	 */
	public FurnitureConsumer(Factory factory, int x, int y, double duration, double durationHeatHalfLife) {
		super(factory, x, y, duration, durationHeatHalfLife);
	}

	@Override
	protected int getBackColor() {
		return 0x606080;
	}

	@Override
	public void tick(Factory factory, double deltaSecond) {
		super.tick(factory, deltaSecond);

		gauge.amount -= deltaSecond;
		if (gauge.amount <= 0) {
			// On an empty slot the gauge is clamped to 0, not left negative, so the next tick
			// retries the pop.
			if (slot.slotSlab.tryPop(1).getAmount() == 1) {
				gauge.amount = gauge.capacity;
			} else {
				gauge.amount = 0;
			}
		}
	}

}
