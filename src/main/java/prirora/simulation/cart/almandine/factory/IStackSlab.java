/*
 * Count-based stack that merges through push, splits through tryPop up to a limit, and draws as a
 * gauge.
 */
package prirora.simulation.cart.almandine.factory;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface IStackSlab
{

	public int getAmount();

	public void push(IStackSlab stack);

	public IStackSlab tryPop(int maxSize);

	public void clear();

	public void addProperty(Factory f, FrameProperty fp);

	public void render(Graphics2D g, Rectangle bound, int amountMax);

}
