/*
 * Rectangular area that provides a heat environment. When a point lies inside it,
 * ManagerEnvironment applies it. That writes the three temperature values into the Environment and
 * makes this area the provider that creates new stacks there. The values can be edited in the
 * property dialog, and the half-life must stay positive.
 */
package prirora.simulation.cart.almandine.mods.vanilla.primaries;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.mods.vanilla.parts.Bound;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.Environment;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.IProviderEnvironment;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.IStackSlab;
import prirora.simulation.cart.almandine.mods.vanilla.stackslabs.thermo.StackSlabThermo;

/**
 * 内部の熱に関する値を定める領域です。
 */
public class AreaEnvironmentThermo extends AreaBase implements IProviderEnvironment
{

	/**
	 * Written under the key "temperature"; the dialog shows it in ℃.
	 */
	public double temperature = 25;
	/**
	 * Written into the environment and also passed as the starting temperature of every
	 * StackSlabThermo this area creates.
	 */
	public double temperatureSpawn = 1000;
	/**
	 * Seconds, as the dialog unit states: 3600 * 3 = 10800 s.
	 */
	public double durationHeatHalfLife = 3600 * 3;

	@Deprecated
	public AreaEnvironmentThermo()
	{}

	public AreaEnvironmentThermo(GameAlmandine game, Bound bound)
	{
		super(game, bound);
	}

	@Override
	protected int getColor()
	{
		return 0xFF6020;
	}

	@Override
	public void getEnvironment(Environment environment)
	{
		environment.doubles.put("temperature", temperature);
		environment.doubles.put("temperatureSpawn", temperatureSpawn);
		environment.doubles.put("durationHeatHalfLife", durationHeatHalfLife);
	}

	@Override
	public IStackSlab createStackSlab(int amount, Environment environment)
	{
		// The environment argument is ignored; new stacks always start at this area's
		// temperatureSpawn.
		return new StackSlabThermo(amount, temperatureSpawn);
	}

	@Override
	protected void addProperty(IDialogProperty dialogProperty)
	{
		super.addProperty(dialogProperty);

		dialogProperty.addPropertyDouble("Temperature", "℃", () -> temperature, temperature -> {
			this.temperature = temperature;
			return true;
		});
		dialogProperty.addPropertyDouble("TemperatureSpawn", "℃", () -> temperatureSpawn, temperatureSpawn -> {
			this.temperatureSpawn = temperatureSpawn;
			return true;
		});
		dialogProperty.addPropertyDouble("DurationHeatHalfLife", "s", () -> durationHeatHalfLife, durationHeatHalfLife -> {
			// Zero or negative half-lives are rejected and the old value is kept.
			if (durationHeatHalfLife <= 0) return false;
			this.durationHeatHalfLife = durationHeatHalfLife;
			return true;
		});
	}

}
