/*
 * Shows the slot of the first cart at a referenced station instead of owning a slab. The station
 * id is resolved on every call, so the shown slot follows carts as they arrive and leave.
 */
package prirora.simulation.cart.almandine.mods.vanilla.parts;

import java.util.Optional;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.factory.Entity;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.SlotSlab;

public class SlotCart extends SlotBase
{

	/**
	 * 参照するステーションのidです。
	 */
	public int idStation;

	/**
	 * XStream用。外部からはコンストラクタを呼び出さないこと。
	 */
	@Deprecated
	public SlotCart()
	{

	}

	public SlotCart(GameAlmandine game, Bound bound, int idStation)
	{
		super(game, bound);

		this.idStation = idStation;
	}

	/**
	 * ステーションで待つ先頭の貨車のスロットです。
	 */
	@Override
	public Optional<SlotSlab> getSlotSlab() throws IllegalEntityIdException
	{
		// Throws IllegalEntityIdException if idStation cannot be resolved as a StationBase.
		// Returns empty when the station has no primary cart.
		return game.factory.getEntityOrThrow(idStation, StationBase.class).getCartPrimary().map(cart -> cart.slot);
	}

	@Override
	protected void addProperty(IDialogProperty frameProperty)
	{
		super.addProperty(frameProperty);

		// An edited id is accepted only if it names an existing entity that is a StationBase.
		// Otherwise the setter returns false and the old id stays.
		frameProperty.addPropertyInt("IdStation", "id", () -> idStation, idStation -> {
			Entity entity = game.factory.getEntity(idStation).orElse(null);
			if (entity == null) return false;
			if (!(entity instanceof StationBase)) return false;
			this.idStation = idStation;
			return true;
		});
	}

}
