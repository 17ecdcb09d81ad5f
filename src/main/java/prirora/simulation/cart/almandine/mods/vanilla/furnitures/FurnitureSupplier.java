/*
 * IO furniture whose gauge fills with elapsed seconds and, once full, pushes one new stack slab,
 * made from the environment at getPoint(), into its slot.
 */
package prirora.simulation.cart.almandine.mods.vanilla.furnitures;

import java.awt.Point;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.ManagerEnvironment;

/**
 * 供給装置
 */
public class FurnitureSupplier extends FurnitureIO
{

	/**
	 * デシリアライズ用コンストラクタ
	 */
	@Deprecated
	public FurnitureSupplier()
	{}

	/**
	 * 供給装置を生成します。
	 * 
	 * @param point
	 * @param duration
	 */
	public FurnitureSupplier(GameAlmandine game, Point point, double duration)
	{
		super(game, point, duration);
	}

	@Override
	protected int getBackColor()
	{
		return 0x80A080;
	}

	@Override
	public void tick(double deltaSecond) throws IllegalEntityIdException
	{
		super.tick(deltaSecond);

		gauge.amount += deltaSecond;
		if (gauge.amount >= gauge.capacity) {
			if (slot.slotSlab.tryPush(ManagerEnvironment.getEnvironment(game, getPoint()).createStackSlab(1)) == 1) {
				// When tryPush returns 1 the gauge restarts from 0; otherwise it stays full and
				// the push is retried on each tick.
				gauge.amount = 0;
			} else {
				gauge.amount = gauge.capacity;
			}
		}
	}

}
