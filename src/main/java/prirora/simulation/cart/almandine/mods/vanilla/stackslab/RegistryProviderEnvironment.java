/*
 * Holds the single global registry that maps ids to environment providers; areas and
 * ManagerEnvironment look providers up here.
 */
package prirora.simulation.cart.almandine.mods.vanilla.stackslab;

import prirora.simulation.cart.almandine.mod.RegistryBase;

public class RegistryProviderEnvironment
{

	public static RegistryBase<IProviderEnvironment> instance = new RegistryBase<>();

}
