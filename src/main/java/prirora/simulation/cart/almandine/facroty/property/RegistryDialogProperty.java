/*
 * Holds one static registry of dialog creators, shared across the program.
 */
package prirora.simulation.cart.almandine.facroty.property;

import prirora.simulation.cart.almandine.mod.RegistryBase;

public class RegistryDialogProperty
{

	public static RegistryBase<ICreatorDialogProperty> instance = new RegistryBase<>();

}
