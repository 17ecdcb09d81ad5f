/*
 * Pushes a new one-item stack into its slot whenever seconds accumulated in its gauge reach
 * capacity, then resets the gauge to zero.
 */
package prirora.simulation.cart.almandine.factory.furnitures;

import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;

public class FurnitureSupplier extends FurnitureIO
{

	@Deprecated
	public FurnitureSupplier()
	{

	}

	public FurnitureSupplier(Factory factory, int x, int y, double duration)
	{
		super(factory, x, y, duration);
	}

	@Override
	protected int getBackColor()
	{
		return 0x80A080;
	}

	@Override
	public void tick(Factory factory, double deltaSecond)
	{
		super.tick(factory, deltaSecond);

		gauge.amount += deltaSecond;
		if (gauge.amount >= gauge.capacity) {
			try {
				slotBase.getSlotSlab(factory).ifPresent(slotSlab -> {
					if (slotSlab.tryPush(factory.createStackSlab(1, "furniture.supplier")) == 1) {
						gauge.amount = 0;
					} else {
						// Holding at capacity means the push is tried again on each later tick
						// until the slot has room.
						gauge.amount = gauge.capacity;
					}
				});

			} catch (IllegalEntityIdException e) {

			}
		}
	}

}
