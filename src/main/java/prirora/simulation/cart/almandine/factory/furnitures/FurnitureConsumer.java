/*
 * Removes one item from its slot each time its gauge runs down from capacity to zero, then refills
 * the gauge.
 */
package prirora.simulation.cart.almandine.factory.furnitures;

import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;

public class FurnitureConsumer extends FurnitureIO
{

	@Deprecated
	public FurnitureConsumer()
	{

	}

	public FurnitureConsumer(Factory factory, int x, int y, double duration)
	{
		super(factory, x, y, duration);
	}

	@Override
	protected int getBackColor()
	{
		return 0x606080;
	}

	@Override
	public void tick(Factory factory, double deltaSecond)
	{
		super.tick(factory, deltaSecond);

		gauge.amount -= deltaSecond;
		if (gauge.amount <= 0) {
			// An unresolvable slot reference is ignored, and the gauge keeps its current value.
			try {
				slotBase.getSlotSlab(factory).ifPresent(slotSlab -> {
					// When the pop yields no item, the gauge stays at zero, so the pop is tried
					// again on every later tick.
					if (slotSlab.tryPop(1).getAmount() == 1) {
						gauge.amount = gauge.capacity;
					} else {
						gauge.amount = 0;
					}
				});

			} catch (IllegalEntityIdException e) {

			}
		}
	}

}
