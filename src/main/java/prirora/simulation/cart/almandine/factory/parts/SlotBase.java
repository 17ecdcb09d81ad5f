/*
 * Abstract rectangular slot whose contents come from a subclass lookup. Rendering draws the
 * current holder inside the slot's rectangle, or draws nothing when there is none.
 */
package prirora.simulation.cart.almandine.factory.parts;

import java.awt.Graphics2D;
import java.util.Optional;

import prirora.simulation.cart.almandine.factory.Bound;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.factory.SlotSlab;

public abstract class SlotBase extends PartRectangle
{

	@Deprecated
	public SlotBase()
	{

	}

	public SlotBase(Factory factory, Bound bound)
	{
		super(factory, bound);
	}

	/**
	 * Empty means there is nothing to show or serve; implementations may throw when an id they
	 * rely on does not resolve.
	 */
	abstract public Optional<SlotSlab> getSlotSlab(Factory factory) throws IllegalEntityIdException;

	public void render(Factory factory, Graphics2D graphics) throws IllegalEntityIdException
	{
		getSlotSlab(factory).ifPresent(slotSlab -> {
			slotSlab.render(graphics, bound.createShape());
		});
	}

}
