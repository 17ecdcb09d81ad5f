/*
 * Base for primaries that link a begin entity to an end entity of type E, stored only as ids and
 * resolved through the factory on each use. getEntity does the lookup and relies on the subclass's
 * castEntity to reject entities of the wrong type, throwing IllegalEntityIdException in either
 * failure case. getPointMargined pulls both endpoints inward by the subclass margins.
 * getPoint(factory, position) and getPosition map between that shortened segment and a 0..1
 * fraction. render draws the subclass body and then, when selected, an orange marker on top.
 */
package prirora.simulation.cart.almandine.factory.primaries;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

import prirora.simulation.cart.almandine.factory.Entity;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.FrameProperty;
import prirora.simulation.cart.almandine.factory.HFactory;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;

public abstract class PrimaryConnection<E extends Entity> extends Primary {

	@Deprecated
	public PrimaryConnection() {
	}

	/**
	 * Ids rather than references, so every lookup sees the factory's current entities.
	 */
	public int idBegin;
	public int idEnd;

	public PrimaryConnection(Factory factory, E begin, E end) {
		super(factory);

		this.idBegin = begin.getId();
		this.idEnd = end.getId();
	}

	protected E getEntity(Factory factory, int id) throws IllegalEntityIdException {
		Entity entity = factory.getEntity(id).orElse(null);
		if (entity == null) throw new IllegalEntityIdException("id=" + id);
		E entity2 = castEntity(entity);
		// castEntity returns null for the wrong type, which is turned into the same exception as a
		// missing id.
		if (entity2 == null) throw new IllegalEntityIdException("id=" + id);
		return entity2;
	}

	public double getAngle(Factory factory) throws IllegalEntityIdException {
		Point pointBegin = getEntity(factory, idBegin).getPoint(factory);
		Point pointEnd = getEntity(factory, idEnd).getPoint(factory);

		// Angle in radians of the begin-to-end direction in screen coordinates, where y grows
		// downward.
		return Math.atan2(pointEnd.y - pointBegin.y, pointEnd.x - pointBegin.x);
	}

	protected abstract E castEntity(Entity entity);

	public boolean isHover(Factory factory, int x, int y) throws IllegalEntityIdException {
		Point pointBegin = getEntity(factory, idBegin).getPoint(factory);
		Point pointEnd = getEntity(factory, idEnd).getPoint(factory);

		// Hover means within 5 pixels of the unmargined segment between the two endpoints.
		return new Line2D.Double(pointBegin, pointEnd).ptSegDist(x, y) < 5;
	}

	public void renderHover(Factory factory, Graphics2D graphics) throws IllegalEntityIdException {
		Point pointBegin = getEntity(factory, idBegin).getPoint(factory);
		Point pointEnd = getEntity(factory, idEnd).getPoint(factory);

		Stroke stroke = graphics.getStroke();
		graphics.setStroke(new BasicStroke(2f));
		graphics.setColor(new Color(0x7BFC82));
		HFactory.drawLine(graphics, pointBegin, pointEnd, 0, 4.5, 0, 1);
		graphics.setStroke(stroke);
	}

	public void render(Factory factory, Graphics2D graphics) throws IllegalEntityIdException {
		renderBody(factory, graphics);

		// The marker is drawn after the body so it stays on top.
		if (selected) renderSelectMarker(factory, graphics);
	}

	protected abstract void renderBody(Factory factory, Graphics2D graphics) throws IllegalEntityIdException;

	protected void renderSelectMarker(Factory factory, Graphics2D graphics) throws IllegalEntityIdException {
		Point pointBegin = getEntity(factory, idBegin).getPoint(factory);
		Point pointEnd = getEntity(factory, idEnd).getPoint(factory);

		Stroke stroke = graphics.getStroke();
		graphics.setStroke(new BasicStroke(3f));
		graphics.setColor(new Color(0xFF8000));
		HFactory.drawLine(graphics, pointBegin, pointEnd, 0, 0, 0, 1);
		graphics.setStroke(stroke);
	}

	@Override
	protected void addProperty(Factory factory, FrameProperty frameProperty) {
		super.addProperty(factory, frameProperty);

		frameProperty.addPropertyInt(
			"IdBegin",
			() -> idBegin,
			idBegin -> {
				// The setter checks that the new id exists and has type E before storing it; a
				// failed check returns false and keeps the old id.
				Entity entity = factory.getEntity(idBegin).orElse(null);
				if (entity == null) return false;
				E entity2 = castEntity(entity);
				if (entity2 == null) return false;
				this.idBegin = idBegin;
				return true;
			});

		frameProperty.addPropertyInt(
			"IdEnd",
			() -> idEnd,
			idEnd -> {
				Entity entity = factory.getEntity(idEnd).orElse(null);
				if (entity == null) return false;
				E entity2 = castEntity(entity);
				if (entity2 == null) return false;
				this.idEnd = idEnd;
				return true;
			});
	}

	public Point getPoint(Factory factory) throws IllegalEntityIdException {
		Point pointBegin = getEntity(factory, idBegin).getPoint(factory);
		Point pointEnd = getEntity(factory, idEnd).getPoint(factory);

		// Midpoint with integer division, so odd sums round toward zero.
		return new Point((pointBegin.x + pointEnd.x) / 2, (pointBegin.y + pointEnd.y) / 2);
	}

	public Point2D.Double getPoint(Factory factory, double position) throws IllegalEntityIdException {
		Point2D.Double[] pointMargined = getPointMargined(factory);
		Point2D.Double begin = pointMargined[0];
		Point2D.Double end = pointMargined[1];

		// Linear interpolation on the margined segment: 0 is the begin margin point and 1 the end
		// margin point.
		return new Point2D.Double(
			begin.x + (end.x - begin.x) * position,
			begin.y + (end.y - begin.y) * position);
	}

	public double getPosition(Factory factory, double x, double y) throws IllegalEntityIdException {
		Point2D.Double[] pointMargined = getPointMargined(factory);
		double x2 = pointMargined[1].x - pointMargined[0].x;
		double y2 = pointMargined[1].y - pointMargined[0].y;
		x -= pointMargined[0].x;
		y -= pointMargined[0].y;

		double anglePoint = Math.atan2(y, x);
		double angleConnection = Math.atan2(y2, x2);

		double lengthPoint = Math.sqrt(x * x + y * y);
		double lengthConnection = Math.sqrt(x2 * x2 + y2 * y2);

		anglePoint -= angleConnection;
		// Scalar projection of the point onto the connection as a fraction of its length: with
		// margined begin (0,0), end (10,0) and point (4,3), the point is 5 long at an angle whose
		// cosine is 0.8, giving 4/10 = 0.4.
		double position = (Math.cos(anglePoint) * lengthPoint) / lengthConnection;

		// Points beyond either end clamp to 0 or 1.
		if (position <= 0) return 0;
		if (position >= 1) return 1;
		return position;
	}

	protected void drawMargined(Graphics2D graphics, Factory factory, Point begin, Point end, double ratioBegin, double ratioEnd) throws IllegalEntityIdException {
		// The drawn line is shortened by the subclass margins at each end.
		HFactory.drawLine(graphics, begin, end, getMarginBegin(factory), getMarginEnd(factory), 0, 1);
	}

	protected abstract double getMarginBegin(Factory factory) throws IllegalEntityIdException;

	protected abstract double getMarginEnd(Factory factory) throws IllegalEntityIdException;

	protected Point2D.Double[] getPointMargined(Factory factory) throws IllegalEntityIdException {
		Point pointBegin = getEntity(factory, idBegin).getPoint(factory);
		Point pointEnd = getEntity(factory, idEnd).getPoint(factory);

		double length = pointBegin.distance(pointEnd);

		Point pointDistance = new Point(pointEnd.x - pointBegin.x, pointEnd.y - pointBegin.y);

		double marginBegin = getMarginBegin(factory);
		double marginEnd = getMarginEnd(factory);

		double ratioBeginMargined = marginBegin / length;
		// Both ratios are measured from the begin point, e.g. begin (0,0), end (100,0) and margins
		// 12 and 12 give points (12,0) and (88,0).
		double ratioEndMargined = (length - marginEnd) / length;

		Point2D.Double pointBeginMargined = new Point2D.Double(
			pointBegin.x + pointDistance.x * ratioBeginMargined,
			pointBegin.y + pointDistance.y * ratioBeginMargined);
		Point2D.Double pointEndMargined = new Point2D.Double(
			pointBegin.x + pointDistance.x * ratioEndMargined,
			pointBegin.y + pointDistance.y * ratioEndMargined);

		return new Point2D.Double[] { pointBeginMargined, pointEndMargined };
	}

}
