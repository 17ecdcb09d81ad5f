/*
 * Keeps a single integer count as a stack slab: popping moves part of it into a new slab, pushing
 * takes the other slab's whole count and clears it, and the dialog property edits the count but
 * rejects values of zero or less.
 */
package prirora.simulation.cart.almandine.mods.vanilla.stackslabs.basic;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.Environment;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.IStackSlab;

public class StackSlabBasic implements IStackSlab
{

	@Deprecated
	public StackSlabBasic()
	{

	}

	public int amount;

	public StackSlabBasic(int amount)
	{
		this.amount = amount;
	}

	@Override
	public IStackSlab tryPop(int amount)
	{
		// Asking for more than is held pops everything. With 5 held, tryPop(8) returns a slab of 5
		// and leaves 0, while tryPop(3) returns 3 and leaves 2.
		if (this.amount < amount) {
			int popped = this.amount;
			this.amount = 0;
			return new StackSlabBasic(popped);
		} else {
			this.amount -= amount;
			return new StackSlabBasic(amount);
		}
	}

	@Override
	public void push(IStackSlab stack)
	{
		amount += stack.getAmount();
		stack.clear();
	}

	@Override
	public int getAmount()
	{
		return amount;
	}

	@Override
	public void clear()
	{
		amount = 0;
	}

	@Override
	public void addProperty(Factory factory, IDialogProperty dialogProperty)
	{
		dialogProperty.addPropertyInt("Amount", "個", () -> amount, amount -> {
			if (amount <= 0) return false;
			this.amount = amount;
			return true;
		});
	}

	@Override
	public void tick(Factory factory, double deltaSecond, Environment environment)
	{

	}

	@Override
	public void renderGauge(Graphics2D graphics, Rectangle bound, int capacity)
	{
		graphics.setColor(new Color(0x800000));
		// The height is computed as a double before truncation: a 100-pixel bound holding 30 of a
		// capacity of 120 gives 25, filled upward from the bottom edge.
		int h = (int) (bound.getHeight() * amount / capacity);
		graphics.fillRect((int) bound.getMinX(), (int) bound.getMaxY() - h, (int) bound.getWidth(), h);
	}

}
