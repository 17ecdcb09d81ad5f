/*
 * Carries one unit at a time from a begin slot part to an end slot part, drawn as a token moving
 * along the connection. When empty, tick counts position down to 0 and then tries to pop one unit
 * from the begin slot. When carrying, it simulates the stack in the environment at the arm's
 * midpoint, counts position up to duration, and then tries to push into the end slot. drawBody
 * places the token at position / duration along the line.
 */
package prirora.simulation.cart.almandine.mods.vanilla.primaries;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.mods.vanilla.parts.SlotBase;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.IStackSlab;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.ManagerEnvironment;

/**
 * スロットから別のスロットへ1個ずつ運ぶアームです。
 */
public class Arm extends PrimaryConnection<SlotBase>
{

	/**
	 * Seconds into the trip, from 0 at the begin slot to duration at the end slot; tick clamps it
	 * to that range.
	 */
	public double position = 0;
	/**
	 * Seconds per one-way trip. The dialog keeps it positive, and drawBody divides by it.
	 */
	public double duration;

	/**
	 * 運搬中のスタックです。空のときnullです。
	 */
	public IStackSlab stack = null;

	@Deprecated
	public Arm()
	{}

	public Arm(GameAlmandine game, SlotBase begin, SlotBase end, double duration)
	{
		super(game, begin, end);
		this.duration = duration;
	}

	@Override
	protected Class<SlotBase> getClassEntity()
	{
		return SlotBase.class;
	}

	@Override
	public void tick(double deltaSecond) throws IllegalEntityIdException
	{
		// The superclass tick throws if either end slot is gone, before any transfer is attempted.
		super.tick(deltaSecond);

		if (stack != null) {
			// getPoint is the midpoint between the two slots, so the carried stack is affected by
			// whichever areas contain that midpoint.
			stack.tick(game.factory, deltaSecond, ManagerEnvironment.getEnvironment(game, getPoint()));

			position += deltaSecond;
			if (position >= duration) {
				// If the end slot is full or has no slab, part or all of the stack stays held. The
				// push is retried every tick while position stays at duration.
				getEntity(idEnd).getSlotSlab().ifPresent(slotSlab -> slotSlab.tryPush(stack));
				// The arm becomes empty and starts back only once everything has been delivered.
				if (stack.getAmount() == 0) stack = null;

				position = duration;
			}
		} else {
			position -= deltaSecond;
			if (position <= 0) {
				// SlotSlab.tryPop returns null for an empty slot. In that case stack stays null
				// and the pop is retried next tick at position 0.
				getEntity(idBegin).getSlotSlab().ifPresent(slotSlab -> stack = slotSlab.tryPop(1));

				position = 0;
			}
		}
	}

	@Override
	protected void drawBody(Graphics2D graphics, Point begin, Point end) throws IllegalEntityIdException
	{
		Color c = new Color(0x88FF);

		graphics.setColor(c);
		drawMargined(graphics, begin, end);

		Stroke stroke = graphics.getStroke();
		graphics.setStroke(new BasicStroke(2f));
		graphics.draw(new Ellipse2D.Double(begin.x - 5, begin.y - 5, 10, 10));

		// Arrowhead: two strokes from the end point, each 8px back along the line and 5px to
		// either side of it.
		double angle = Math.atan2(end.y - begin.y, end.x - begin.x);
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

		// The token is larger while carrying. Example: position 1.5 with duration 3 puts its
		// centre halfway between begin and end.
		double radius = stack != null ? 4 : 2;
		graphics.setColor(new Color(0xDD9900));
		graphics.fill(new Ellipse2D.Double(
			begin.x + (position / duration) * (end.x - begin.x) - radius,
			begin.y + (position / duration) * (end.y - begin.y) - radius,
			radius * 2,
			radius * 2));
	}

	@Override
	protected double getMarginBegin()
	{
		// The line starts 5px from the begin point, which clears the 10px circle drawn there.
		return 5;
	}

	@Override
	protected double getMarginEnd()
	{
		return 0;
	}

	@Override
	protected void addProperty(IDialogProperty dialogProperty)
	{
		super.addProperty(dialogProperty);

		dialogProperty.addPropertyDouble("Position", "s", () -> position, position -> {
			// The position must lie within 0..duration.
			if (position < 0) return false;
			if (position > duration) return false;
			this.position = position;
			return true;
		});
		dialogProperty.addPropertyDouble("Duration", "s", () -> duration, duration -> {
			if (duration <= 0) return false;
			this.duration = duration;
			return true;
		});

		// The carried stack's fields appear only if a stack is held when the dialog is built.
		if (stack != null) stack.addProperty(game.factory, dialogProperty);
	}

}
