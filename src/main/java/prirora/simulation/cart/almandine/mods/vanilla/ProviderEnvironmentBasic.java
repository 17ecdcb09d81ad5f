/*
 * Basic environment provider: contributes no environment values and makes plain slab stacks of the
 * requested amount.
 */
package prirora.simulation.cart.almandine.mods.vanilla;

import prirora.simulation.cart.almandine.mods.vanilla.stackslab.Environment;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.IProviderEnvironment;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.IStackSlab;
import prirora.simulation.cart.almandine.mods.vanilla.stackslabs.basic.StackSlabBasic;

public class ProviderEnvironmentBasic implements IProviderEnvironment
{

	@Override
	public void getEnvironment(Environment environment)
	{

	}

	@Override
	public IStackSlab createStackSlab(int amount, Environment environment)
	{
		// Only the amount decides the result; the environment plays no part.
		return new StackSlabBasic(amount);
	}

}
