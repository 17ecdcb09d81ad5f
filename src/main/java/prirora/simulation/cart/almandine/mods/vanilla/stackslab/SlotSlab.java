/*
 * Holds one stack up to a capacity and is used by slot parts and by arm transfers. When its
 * contents run out the stack reference is set to null, so both null and an amount of 0 mean empty.
 */
package prirora.simulation.cart.almandine.mods.vanilla.stackslab;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.factory.Factory;

/**
 * 容量を持ち、スタックを1つ保持するスロットです。空のときスタックはnullです。
 */
public class SlotSlab
{

	public int capacity;
	public IStackSlab stack;

	@Deprecated
	public SlotSlab()
	{

	}

	public SlotSlab(int capacity)
	{
		this.capacity = capacity;
	}

	public int getAmount()
	{
		return stack == null ? 0 : stack.getAmount();
	}

	public boolean isEmpty()
	{
		return getAmount() == 0;
	}

	public boolean isFull()
	{
		// Amounts above capacity still count as full; this can happen after capacity is lowered.
		return getAmount() >= capacity;
	}

	/**
	 * 入るだけスタックから取り込みます。
	 *
	 * @return 取り込んだ個数
	 */
	public int tryPush(IStackSlab stack)
	{
		// Takes only what fits. Example: capacity 10 holding 7, with an incoming stack of 5, takes
		// 3 and leaves 2 in the source.
		int amount = Math.min(capacity - getAmount(), stack.getAmount());
		// A full slot or an empty source moves nothing.
		if (amount <= 0) return 0;

		IStackSlab popped = stack.tryPop(amount);
		// An empty slot adopts the popped stack itself; otherwise the popped portion is merged
		// into the held stack.
		if (this.stack == null) {
			this.stack = popped;
		} else {
			this.stack.push(popped);
		}
		return amount;
	}

	/**
	 * @return 取り出したスタック、空の場合null
	 */
	public IStackSlab tryPop(int amount)
	{
		if (isEmpty()) return null;

		IStackSlab popped = stack.tryPop(amount);
		// Dropping the emptied stack keeps null meaning empty, which getAmount and render rely on.
		if (stack.getAmount() == 0) stack = null;
		return popped;
	}

	public void render(Graphics2D graphics, Rectangle bound)
	{
		// 枠
		graphics.setColor(new Color(0x80));
		graphics.fill(bound);

		// 地
		bound = new Rectangle(bound);
		// The rectangle is copied first so the caller's one is not shrunk. The inner area is inset
		// 2px on every side, leaving a 2px frame.
		bound.grow(-2, -2);
		graphics.setColor(new Color(0xc0c0c0));
		graphics.fill(bound);

		if (stack != null) stack.renderGauge(graphics, bound, capacity);
	}

	public void addProperty(Factory factory, IDialogProperty dialogProperty)
	{
		// Lowering the capacity does not remove items already held.
		dialogProperty.addPropertyInt("Capacity", "個", () -> capacity, capacity -> {
			if (capacity <= 0) return false;
			this.capacity = capacity;
			return true;
		});

		if (stack != null) stack.addProperty(factory, dialogProperty);
	}

}
