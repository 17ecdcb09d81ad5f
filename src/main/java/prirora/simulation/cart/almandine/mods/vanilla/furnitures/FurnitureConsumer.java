/*
 * IO furniture that takes one item from its slot each time its gauge counts down from capacity to
 * zero.
 */
package prirora.simulation.cart.almandine.mods.vanilla.furnitures;

import java.awt.Point;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;

/**
 * 消費装置
 */
public class FurnitureConsumer extends FurnitureIO
{

	/**
	 * デシリアライズ用コンストラクタ
	 */
	@Deprecated
	public FurnitureConsumer()
	{}

	/**
	 * 消費装置を生成します。
	 * 
	 * @param point
	 * @param duration
	 */
	public FurnitureConsumer(GameAlmandine game, Point point, double duration)
	{
		super(game, point, duration);
	}

	@Override
	protected int getBackColor()
	{
		return 0x606080;
	}

	@Override
	public void tick(double deltaSecond) throws IllegalEntityIdException
	{
		super.tick(deltaSecond);

		gauge.amount -= deltaSecond;
		// With capacity 2 and 0.5 s ticks, a pop happens every fourth tick; on an empty slot the
		// gauge stays at 0 and retries each tick.
		if (gauge.amount <= 0) {
			if (slot.slotSlab.tryPop(1) != null) {
				gauge.amount = gauge.capacity;
			} else {
				gauge.amount = 0;
			}
		}
	}

}
