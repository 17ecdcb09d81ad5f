/*
 * Environment provider that lengthens the heat-transfer half-life and creates thermal stack slabs
 * at the spawn temperature.
 */
package prirora.simulation.cart.almandine.mods.vanilla;

import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.Environment;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.IProviderEnvironment;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.IStackSlab;
import prirora.simulation.cart.almandine.mods.vanilla.stackslabs.thermo.StackSlabThermo;

/**
 * カバーの効果です。熱放射の割合だけ熱伝達半減期を延ばします。
 */
public class ProviderEnvironmentThermoModifier implements IProviderEnvironment
{

	public double ratioHeatRadiationCovered = 0.1;

	@Override
	public void getEnvironment(Environment environment)
	{
		environment.getDouble("durationHeatHalfLife").ifPresent(durationHeatHalfLife -> {
			// Divides by the ratio: with 0.1, a half-life of 30 becomes 300; nothing changes when
			// the key is absent.
			environment.doubles.put("durationHeatHalfLife", durationHeatHalfLife / ratioHeatRadiationCovered);
		});
	}

	@Override
	public IStackSlab createStackSlab(int amount, Environment environment)
	{
		// Spawn temperature defaults to 0 when the environment lacks it.
		return new StackSlabThermo(amount, environment.getDouble("temperatureSpawn").orElse(0d));
	}

	public void addProperty(IDialogProperty dialogProperty)
	{
		dialogProperty.addPropertyDouble("RatioHeatRadiationCovered", "ratio", () -> ratioHeatRadiationCovered, ratio -> {
			// Rejecting zero and negatives keeps the division above finite and the half-life
			// positive.
			if (ratio <= 0) return false;
			ratioHeatRadiationCovered = ratio;
			return true;
		});
	}

}
