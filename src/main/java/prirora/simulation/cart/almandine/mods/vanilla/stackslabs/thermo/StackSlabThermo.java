/*
 * Adds one temperature value to the amount-carrying base stack. Popping returns a new stack with
 * the popped amount at this stack's temperature. Pushing blends the two temperatures, weighted by
 * amount, before the base adds the amount. Each tick moves the temperature toward the
 * environment's value, and the gauge colours the fill by temperature.
 */
package prirora.simulation.cart.almandine.mods.vanilla.stackslabs.thermo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.Environment;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.IStackSlab;
import prirora.simulation.cart.almandine.mods.vanilla.stackslabs.basic.StackSlabBasic;

/**
 * 個数と温度を持つスタックです。
 */
public class StackSlabThermo extends StackSlabBasic implements IStackSlabThermo
{

	/**
	 * The temperature field keeps its default of 0.0 here.
	 */
	@Deprecated
	public StackSlabThermo()
	{

	}

	public double temperature;

	/**
	 * The amount goes to the base constructor; the temperature is stored as given.
	 */
	public StackSlabThermo(int amount, double temperature)
	{
		super(amount);
		this.temperature = temperature;
	}

	@Override
	public double getTemperatureMean()
	{
		return temperature;
	}

	@Override
	public IStackSlab tryPop(int amount)
	{
		// The base pop decides how many units actually leave, and the popped stack keeps this
		// stack's temperature.
		return new StackSlabThermo(super.tryPop(amount).getAmount(), temperature);
	}

	/**
	 * 個数で重み付けして温度を混合します。
	 */
	@Override
	public void push(IStackSlab stack)
	{
		// The sum is taken before super.push changes amount. For example, 10 units at 20 plus 30
		// units at 60 gives (200 + 1800) / 40 = 50.
		int amountSum = amount + stack.getAmount();
		// A zero total would divide by zero, so it skips the blend. A stack that is not thermal
		// adds its amount without changing the temperature.
		if (stack instanceof IStackSlabThermo && amountSum > 0) {
			temperature = (temperature * amount + ((IStackSlabThermo) stack).getTemperatureMean() * stack.getAmount()) / amountSum;
		}
		super.push(stack);
	}

	@Override
	public void addProperty(Factory factory, IDialogProperty dialogProperty)
	{
		super.addProperty(factory, dialogProperty);
		// The setter accepts any value, including negative ones.
		dialogProperty.addPropertyDouble("Temperature", "℃", () -> temperature, temperature -> {
			this.temperature = temperature;
			return true;
		});
	}

	/**
	 * 周囲温度へ、熱伝達半減期に従って近づきます。
	 */
	@Override
	public void tick(Factory factory, double deltaSecond, Environment environment)
	{
		// Without a "temperature" key the target is the current value, so the formula below
		// changes nothing. Without a half-life key, no update happens at all.
		double temperatureEnvironment = environment.getDouble("temperature").orElse(temperature);
		environment.getDouble("durationHeatHalfLife").ifPresent(durationHeatHalfLife -> {
			// The difference to the environment halves once per half-life. For example, at 100
			// with environment 20, half-life 10 and delta 10, the result is 20 + 80 * 0.5 = 60.
			temperature = temperatureEnvironment + (temperature - temperatureEnvironment) * Math.pow(0.5, deltaSecond / durationHeatHalfLife);
		});
	}

	@Override
	public void renderGauge(Graphics2D graphics, Rectangle bound, int capacity)
	{
		// The temperature is clamped to 0..1000 and mapped to 0..1. At 0 or below the fill is pure
		// blue, at 1000 or above pure red, and at 500 it is (0.5, 0, 0.5).
		float ratio = (float) Math.max(0, Math.min(1, temperature / 1000));
		graphics.setColor(new Color(ratio, 0, 1 - ratio));
		// The height is a share of amount over capacity, drawn up from the bottom edge. For
		// example, height 100 with amount 25 of 100 gives a 25 pixel bar.
		int h = (int) (bound.getHeight() * amount / capacity);
		graphics.fillRect((int) bound.getMinX(), (int) bound.getMaxY() - h, (int) bound.getWidth(), h);
	}

}
