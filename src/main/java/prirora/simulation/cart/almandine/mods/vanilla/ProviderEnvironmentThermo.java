/*
 * Thermal environment provider: fills the environment with ambient temperature, spawn temperature
 * and heat half-life, then creates stacks that start at the spawn temperature.
 */
package prirora.simulation.cart.almandine.mods.vanilla;

import prirora.simulation.cart.almandine.mods.vanilla.stackslab.Environment;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.IProviderEnvironment;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.IStackSlab;
import prirora.simulation.cart.almandine.mods.vanilla.stackslabs.thermo.StackSlabThermo;

public class ProviderEnvironmentThermo implements IProviderEnvironment
{

	@Override
	public void getEnvironment(Environment environment)
	{
		environment.doubles.put("temperature", 25d); // 周囲温度
		environment.doubles.put("temperatureSpawn", 1000d); // 生成時のスタックの温度
		// 3600 × 3 gives 10800, that is, three hours in seconds.
		environment.doubles.put("durationHeatHalfLife", 3600d * 3); // 物資の熱伝達半減期（何秒でこの半分の温度になるか）
	}

	@Override
	public IStackSlab createStackSlab(int amount, Environment environment)
	{
		// Falls back to temperature 0 when the environment has no spawn value, such as one not
		// filled by getEnvironment; after getEnvironment the value is 1000.
		return environment.getDouble("temperatureSpawn")// 生成時のスタックの温度
			.map(temperature -> new StackSlabThermo(amount, temperature))
			.orElseGet(() -> new StackSlabThermo(amount, 0));
	}

}
