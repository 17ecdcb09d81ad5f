package prirora.simulation.cart.almandine.factory.parts;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import prirora.simulation.cart.almandine.factory.Bound;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.FrameProperty;

public class Gauge extends PartRectangle
{

	public double amount;
	public double capacity;

	@Deprecated
	public Gauge()
	{

	}

	public Gauge(Factory factory, Bound bound, double capacity)
	{
		super(factory, bound);

		this.capacity = capacity;
	}

	public void render(Factory factory, Graphics2D graphics)
	{
		Rectangle bound = this.bound.createShape();
		graphics.setColor(new Color(0xFFFFFF));
		graphics.fill(bound);
		graphics.setColor(new Color(0x00FF00));
		int h = (int) (bound.getHeight() * amount / capacity);
		graphics.fillRect((int) bound.getMinX(), (int) bound.getMaxY() - h, (int) bound.getWidth(), h);
	}

	@Override
	protected void addProperty(Factory factory, FrameProperty frameProperty)
	{
		super.addProperty(factory, frameProperty);

		frameProperty.addPropertyDouble("Amount", () -> amount, amount -> {
			if (amount <= 0) return false;
			this.amount = amount;
			return true;
		});

		frameProperty.addPropertyDouble("Capacity", () -> capacity, capacity -> {
			if (capacity <= 0) return false;
			this.capacity = capacity;
			return true;
		});
	}

}
