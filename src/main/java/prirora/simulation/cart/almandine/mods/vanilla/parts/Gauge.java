/*
 * Rectangular meter holding an amount out of a capacity. It draws as a white box filled green from
 * the bottom in proportion, and both values can be edited through a property dialog.
 */
package prirora.simulation.cart.almandine.mods.vanilla.parts;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;

public class Gauge extends PartRectangle
{

	public double amount;
	public double capacity;

	@Deprecated
	public Gauge()
	{

	}

	public Gauge(GameAlmandine game, Bound bound, double capacity)
	{
		super(game, bound);

		this.capacity = capacity;
	}

	@Override
	public void draw(Graphics2D graphics)
	{
		Rectangle bound = this.bound.createShape();
		graphics.setColor(new Color(0xFFFFFF));
		graphics.fill(bound);
		graphics.setColor(new Color(0x00FF00));
		// For a 24-high box with amount 3 and capacity 12, h is 6, so the green bar covers the
		// bottom 6 rows.
		int h = (int) (bound.getHeight() * amount / capacity);
		graphics.fillRect((int) bound.getMinX(), (int) bound.getMaxY() - h, (int) bound.getWidth(), h);
	}

	@Override
	protected void addProperty(IDialogProperty frameProperty)
	{
		super.addProperty(frameProperty);

		// The setters reject negative amounts and capacities that are not positive, which keeps
		// the division in draw away from zero.
		frameProperty.addPropertyDouble("Amount", "s", () -> amount, amount -> {
			if (amount < 0) return false;
			this.amount = amount;
			return true;
		});

		frameProperty.addPropertyDouble("Capacity", "s", () -> capacity, capacity -> {
			if (capacity <= 0) return false;
			this.capacity = capacity;
			return true;
		});
	}

}
