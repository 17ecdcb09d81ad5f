/*
 * Slot that owns a holder of the given capacity and always returns it, so its lookup is never
 * empty.
 */
package prirora.simulation.cart.almandine.factory.parts;

import java.util.Optional;

import prirora.simulation.cart.almandine.factory.Bound;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.FrameProperty;
import prirora.simulation.cart.almandine.factory.SlotSlab;

public class SlotModule extends SlotBase
{

	public SlotSlab slotSlab;

	@Deprecated
	public SlotModule()
	{

	}

	public SlotModule(Factory factory, Bound bound, int capacity)
	{
		super(factory, bound);
		this.slotSlab = new SlotSlab(factory, capacity);
	}

	@Override
	public Optional<SlotSlab> getSlotSlab(Factory factory)
	{
		return Optional.of(slotSlab);
	}

	@Override
	protected void addProperty(Factory factory, FrameProperty frameProperty)
	{
		super.addProperty(factory, frameProperty);
		// Forwarding to the holder makes the property dialog list the holder's settings after the
		// slot's own.
		this.slotSlab.addProperty(factory, frameProperty);
	}

}
