/*
 * Slot that owns no contents of its own and borrows those of the first cart found at a station
 * named by id, looked up again on each call.
 */
package prirora.simulation.cart.almandine.factory.parts;

import java.util.Optional;

import prirora.simulation.cart.almandine.factory.Bound;
import prirora.simulation.cart.almandine.factory.Entity;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.factory.SlotSlab;

public class SlotCart extends SlotBase
{

	public int idStation;

	@Deprecated
	public SlotCart()
	{

	}

	public SlotCart(Factory factory, Bound bound, int idStation)
	{
		super(factory, bound);
		this.idStation = idStation;
	}

	@Override
	public Optional<SlotSlab> getSlotSlab(Factory factory) throws IllegalEntityIdException
	{
		Entity entity = factory.getEntity(idStation).orElse(null);
		// A missing id and an entity of another type both throw, which the furniture tick handlers
		// catch and ignore.
		if (!(entity instanceof Station)) throw new IllegalEntityIdException("id=" + idStation);
		// When no cart is at the station, the result is empty.
		return ((Station) entity).getCarts(factory).findFirst().map(cart -> cart.slotSlab);
	}

}
