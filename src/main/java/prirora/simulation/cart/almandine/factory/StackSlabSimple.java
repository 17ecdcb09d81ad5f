/*
 * Stack holding only an int amount. Pushing adds the other stack's amount and then clears it.
 * Popping splits off at most maxSize. Rendering draws a framed gauge filled in proportion to
 * amount over amountMax.
 */
package prirora.simulation.cart.almandine.factory;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.function.IntPredicate;
import java.util.function.IntSupplier;

public class StackSlabSimple implements IStackSlab
{

	public int amount;

	public StackSlabSimple()
	{
	}

	public StackSlabSimple(int amount)
	{
		this.amount = amount;
	}

	@Override
	public IStackSlab tryPop(int maxSize)
	{
		// Example: amount 3 with maxSize 5 pops 3 and leaves 0; amount 8 pops 5 and leaves 3. An
		// amount equal to maxSize takes the else branch and pops everything.
		if (amount < maxSize) {
			int popped = amount;
			amount = 0;
			return new StackSlabSimple(popped);
		} else {
			amount -= maxSize;
			return new StackSlabSimple(maxSize);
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
	public void addProperty(Factory f, FrameProperty fp)
	{

		{
			IntSupplier getter = () -> amount;

			IntPredicate setter = i -> {
				// The dialog refuses zero or negative amounts, though clear and tryPop can still
				// bring the amount to zero.
				if (i <= 0) return false;
				this.amount = i;
				return true;
			};

			fp.addPropertyInt("Amount", getter, setter);
		}

	}

	@Override
	public void render(Graphics2D g, Rectangle bound, int amountMax)
	{

		// 枠
		g.setColor(new Color(0x80));
		g.fill(bound);

		// 地
		bound = new Rectangle(bound);
		bound.grow(-2, -2);
		g.setColor(new Color(0xc0c0c0));
		g.fill(bound);

		// 液体
		g.setColor(new Color(0x800000));
		// Example: an inner height of 40, amount 30 and amountMax 120 give h 10, filled upward
		// from the bottom edge.
		int h = (int) (bound.getHeight() * amount / amountMax);
		g.fillRect(
			(int) bound.getMinX(),
			(int) bound.getMaxY() - h,
			(int) bound.getWidth(),
			h);

	}

}
