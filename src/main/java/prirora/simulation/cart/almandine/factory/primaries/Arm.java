/*
 * Moves items one batch at a time from the slot at its begin entity to the slot at its end entity,
 * sweeping a position value between 0 and duration seconds. tick runs the cycle. While the arm
 * holds at least one item, it travels forward and at the end offers its stack to the end slot.
 * Otherwise it travels back and at the start pops one item from the begin slot. renderBody draws
 * the link with an arrowhead and a dot placed at position/duration, and addProperty exposes the
 * timing values and the stack for editing.
 */
package prirora.simulation.cart.almandine.factory.primaries;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

import prirora.simulation.cart.almandine.factory.Entity;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.FrameProperty;
import prirora.simulation.cart.almandine.factory.IStackSlab;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.factory.parts.SlotBase;

public class Arm extends PrimaryConnection<SlotBase> {

	@Deprecated
	public Arm() {
	}

	/**
	 * Seconds travelled along the arm, clamped by tick to 0..duration; 0 is at the begin slot.
	 */
	public double position = 0;
	public double duration;
	/**
	 * Items carried; replaced by whatever tryPop returns at the begin end.
	 */
	public IStackSlab stack = null;

	public Arm(Factory factory, SlotBase begin, SlotBase end, double duration) {
		super(factory, begin, end);
		this.duration = duration;

		stack = factory.createStackSlab();
	}

	@Override
	protected SlotBase castEntity(Entity entity) {
		if (entity instanceof SlotBase) return (SlotBase) entity;
		return null;
	}

	public void tick(Factory factory, double deltaSecond) throws IllegalEntityIdException {
		if (stack.getAmount() >= 1) {
			position += deltaSecond;
			if (position >= duration) {

				// The push is retried on every tick while the stack's amount stays at 1 or more,
				// so the arm waits at the end until its load drops below 1.
				getEntity(factory, idEnd).getSlotSlab(factory).ifPresent(slotSlab -> slotSlab.tryPush(stack));

				position = duration;
			}
		} else {
			position -= deltaSecond;
			if (position <= 0) {

				// The pop is retried on every tick while the stack holds less than 1, so the arm
				// waits at 0 until an item is taken.
				getEntity(factory, idBegin).getSlotSlab(factory).ifPresent(slotSlab -> stack = slotSlab.tryPop(1));

				position = 0;
			}
		}
	}

	@Override
	public void renderBody(Factory factory, Graphics2D graphics) throws IllegalEntityIdException {
		Point begin = getEntity(factory, idBegin).getPoint(factory);
		Point end = getEntity(factory, idEnd).getPoint(factory);

		Color c = new Color(0x88FF);

		graphics.setColor(c);
		drawMargined(graphics, factory, begin, end, 0, 1);

		{
			Stroke stroke = graphics.getStroke();
			graphics.setStroke(new BasicStroke(2f));
			graphics.setColor(c);
			graphics.draw(new Ellipse2D.Double(begin.x - 5, begin.y - 5, 10, 10));
			graphics.setStroke(stroke);

			double angle = Math.atan2(end.y - begin.y, end.x - begin.x);

			stroke = graphics.getStroke();
			graphics.setStroke(new BasicStroke(2f));
			graphics.setColor(c);
			// Arrowhead at the end point: each stroke runs 8 pixels back along the arm and 5
			// pixels to one side, and the sign of the sine and cosine side terms picks left or
			// right.
			graphics.draw(new Line2D.Double(
				end.x,
				end.y,
				end.x - 5 * Math.sin(angle) - 8 * Math.cos(angle),
				end.y - 8 * Math.sin(angle) + 5 * Math.cos(angle)));
			graphics.draw(new Line2D.Double(
				end.x,
				end.y,
				end.x + 5 * Math.sin(angle) - 8 * Math.cos(angle),
				end.y - 8 * Math.sin(angle) - 5 * Math.cos(angle)));
			graphics.setStroke(stroke);
		}

		{
			double radius = 3;
			graphics.setColor(new Color(0xDD9900));

			// The dot sits at fraction position/duration of the unmargined segment, e.g. position
			// 1.5 with duration 3 puts it halfway between begin and end.
			graphics.fill(new Ellipse2D.Double(
				begin.x + (position / duration) * (end.x - begin.x) - radius,
				begin.y + (position / duration) * (end.y - begin.y) - radius,
				radius * 2,
				radius * 2));
		}
	}

	@Override
	protected void addProperty(Factory factory, FrameProperty frameProperty) {
		super.addProperty(factory, frameProperty);

		frameProperty.addPropertyDouble(
			"Position",
			() -> position,
			position -> {
				if (position < 0) return false;
				this.position = position;
				return true;
			});

		frameProperty.addPropertyDouble(
			"Duration",
			() -> duration,
			duration -> {
				// Refusing zero or less keeps position/duration in renderBody from dividing by
				// zero.
				if (duration <= 0) return false;
				this.duration = duration;
				return true;
			});

		stack.addProperty(factory, frameProperty);
	}

	@Override
	protected double getMarginBegin(Factory factory) {
		// Matches the 5-pixel radius of the circle drawn at the begin point, so the line starts at
		// its edge; the end margin of 0 lets the line reach the arrow tip.
		return 5;
	}

	@Override
	protected double getMarginEnd(Factory factory) {
		return 0;
	}

}
