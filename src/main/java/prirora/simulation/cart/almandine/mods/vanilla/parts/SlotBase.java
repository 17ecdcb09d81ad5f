/*
 * Base for rectangular parts that display a SlotSlab. Subclasses only say where the slab comes
 * from, and draw renders it into the part's bound. Nothing is drawn when no slab is available.
 */
package prirora.simulation.cart.almandine.mods.vanilla.parts;

import java.awt.Graphics2D;
import java.util.Optional;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.SlotSlab;

public abstract class SlotBase extends PartRectangle
{

	@Deprecated
	public SlotBase()
	{

	}

	public SlotBase(GameAlmandine game, Bound bound)
	{
		super(game, bound);
	}

	/**
	 * An empty Optional means there is nothing to draw. This may throw when the slab is found
	 * through an entity id.
	 */
	abstract public Optional<SlotSlab> getSlotSlab() throws IllegalEntityIdException;

	@Override
	public void draw(Graphics2D graphics) throws IllegalEntityIdException
	{
		getSlotSlab().ifPresent(slotSlab -> {
			slotSlab.render(graphics, bound.createShape());
		});
	}

}
