/*
 * Links two stations and holds distance, the travel length carts use to turn speed into progress,
 * independent of the drawn length. It is drawn as a 3-pixel line trimmed at each end by that
 * station's radius plus 2, and the same margins decide where carts on it appear.
 */
package prirora.simulation.cart.almandine.factory.primaries;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;

import prirora.simulation.cart.almandine.factory.Entity;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.FrameProperty;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.factory.parts.Station;

public class Rail extends PrimaryConnection<Station> {

	@Deprecated
	public Rail() {
	}

	/**
	 * Travel length in the units of Cart.speed, independent of the pixel distance between the
	 * stations.
	 */
	public double distance;

	public Rail(Factory factory, Station begin, Station end, double distance) {
		super(factory, begin, end);
		this.distance = distance;
	}

	@Override
	protected Station castEntity(Entity entity) {
		if (entity instanceof Station) return (Station) entity;
		return null;
	}

	@Override
	public void renderBody(Factory factory, Graphics2D graphics) throws IllegalEntityIdException {
		Station begin = getEntity(factory, idBegin);
		Point pointBegin = begin.getPoint(factory);
		Station end = getEntity(factory, idEnd);
		Point pointEnd = end.getPoint(factory);

		Stroke stroke = graphics.getStroke();
		graphics.setStroke(new BasicStroke(3f));
		graphics.setColor(new Color(0x0991));
		drawMargined(graphics, factory, pointBegin, pointEnd, 0, 1);
		graphics.setStroke(stroke);

	}

	@Override
	protected void addProperty(Factory factory, FrameProperty frameProperty) {
		super.addProperty(factory, frameProperty);

		frameProperty.addPropertyDouble(
			"Distance",
			() -> distance,
			distance -> {
				// Zero or less is refused, which keeps the division in Cart.tick defined.
				if (distance <= 0) return false;
				this.distance = distance;
				return true;
			});
	}

	@Override
	protected double getMarginBegin(Factory factory) throws IllegalEntityIdException {
		Station begin = getEntity(factory, idBegin);
		// Keeps the line and rail positions 2 pixels clear of the begin station's radius;
		// getMarginEnd does the same at the end station.
		return begin.radius + 2;
	}

	@Override
	protected double getMarginEnd(Factory factory) throws IllegalEntityIdException {
		Station end = getEntity(factory, idEnd);
		return end.radius + 2;
	}

}
