/*
 * A cart enchant that, while enabled is true, sets a green colorBackground in the cart's
 * environment and then lets its ProviderEnvironmentThermoModifier add that provider's own entries.
 * Stack-slab creation and dialog properties go to the same provider whether or not the enchant is
 * enabled.
 */
package prirora.simulation.cart.almandine.mods.vanilla.enchant;

import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.mods.vanilla.ProviderEnvironmentThermoModifier;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.Environment;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.IProviderEnvironment;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.IStackSlab;

public class EnchantCartCover extends EnchantCart implements IProviderEnvironment
{

	public boolean enabled;

	public ProviderEnvironmentThermoModifier providerEnvironment = new ProviderEnvironmentThermoModifier();

	@Override
	public void getEnvironment(Environment environment)
	{
		// When disabled, the environment is left untouched, so unless another provider sets the
		// colour, Cart.draw falls back to its default body colour.
		if (enabled) {
			environment.integers.put("colorBackground", 0x51A355);
			providerEnvironment.getEnvironment(environment);
		}
	}

	@Override
	public IStackSlab createStackSlab(int stackSize, Environment environment)
	{
		return providerEnvironment.createStackSlab(stackSize, environment);
	}

	@Override
	public void addProperty(IDialogProperty dialogProperty)
	{
		providerEnvironment.addProperty(dialogProperty);
	}

}
