/*
 * Amount of material held by a slot or an arm that can be merged, split, simulated over time in an
 * environment, and drawn as a gauge. SlotSlab and Arm treat a stack whose getAmount reaches 0 as
 * gone.
 */
package prirora.simulation.cart.almandine.mods.vanilla.stackslab;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.factory.Factory;

public interface IStackSlab
{

	public int getAmount();

	public void push(IStackSlab stack);

	public IStackSlab tryPop(int maxSize);

	public void clear();

	public void addProperty(Factory f, IDialogProperty fp);

	public void tick(Factory factory, double deltaSecond, Environment environment);

	public void renderGauge(Graphics2D g, Rectangle bound, int capacity);

}
