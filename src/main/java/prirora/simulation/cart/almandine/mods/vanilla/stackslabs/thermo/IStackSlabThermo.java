/*
 * Extends the stack slab contract for contents that carry a temperature, adding a way to read
 * their mean.
 */
package prirora.simulation.cart.almandine.mods.vanilla.stackslabs.thermo;

import prirora.simulation.cart.almandine.mods.vanilla.stackslab.IStackSlab;

public interface IStackSlabThermo extends IStackSlab
{

	/**
	 * 平均温度を求めます。
	 */
	public double getTemperatureMean();

}
