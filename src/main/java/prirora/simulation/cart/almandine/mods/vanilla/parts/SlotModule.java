/*
 * Rectangular part that owns its own SlotSlab, created with the given capacity. It exposes the
 * slab for drawing and for arm transfers, and adds the slab's fields to the property dialog. Each
 * tick it advances any held stack using the environment at the part's centre.
 */
package prirora.simulation.cart.almandine.mods.vanilla.parts;

import java.util.Optional;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.ManagerEnvironment;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.SlotSlab;

public class SlotModule extends SlotBase
{

	public SlotSlab slotSlab;

	/**
	 * XStream用。外部からはコンストラクタを呼び出さないこと。
	 */
	@Deprecated
	public SlotModule()
	{

	}

	public SlotModule(GameAlmandine game, Bound bound, int capacity)
	{
		super(game, bound);

		this.slotSlab = new SlotSlab(capacity);
	}

	@Override
	public Optional<SlotSlab> getSlotSlab()
	{
		return Optional.of(slotSlab);
	}

	@Override
	protected void addProperty(IDialogProperty frameProperty)
	{
		super.addProperty(frameProperty);

		slotSlab.addProperty(game.factory, frameProperty);
	}

	@Override
	public void tick(double deltaSecond) throws IllegalEntityIdException
	{
		// An empty slot has no stack, so there is nothing to simulate.
		if (slotSlab.stack == null) return;
		// The environment is rebuilt every tick from getPoint, so moving the part into another
		// area changes what its stack experiences.
		slotSlab.stack.tick(game.factory, deltaSecond, ManagerEnvironment.getEnvironment(game, getPoint()));
	}

}
