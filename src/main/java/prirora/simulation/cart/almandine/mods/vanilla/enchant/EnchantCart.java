/*
 * Base for cart enchants; each subclass contributes entries to a property dialog.
 */
package prirora.simulation.cart.almandine.mods.vanilla.enchant;

import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;

public abstract class EnchantCart
{

	public abstract void addProperty(IDialogProperty dialogProperty);

}
