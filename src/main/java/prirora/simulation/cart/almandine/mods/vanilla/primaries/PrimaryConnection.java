/*
 * Base for primaries that link two entities of one class, stored by id. Hover, selection, drawing,
 * angle and midpoint all resolve both ids through the factory every time. Ends therefore follow
 * their entities, and a missing end shows up as IllegalEntityIdException. Subclasses supply the
 * entity class, the body drawing, and the begin and end margins. getPointMargined trims those
 * margins off for getPoint(double) and getPosition.
 */
package prirora.simulation.cart.almandine.mods.vanilla.primaries;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.factory.Entity;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.factory.Primary;
import prirora.simulation.cart.almandine.mods.vanilla.HRender;

/**
 * 2つのEntityを結ぶPrimaryです。末端が削除されるとtickで例外を投げ、Factoryにより削除されます。
 */
public abstract class PrimaryConnection<E extends Entity> extends Primary
{

	/**
	 * Ends are held only as ids and resolved through game.factory on each use.
	 */
	public int idBegin;
	public int idEnd;

	@Deprecated
	public PrimaryConnection()
	{}

	public PrimaryConnection(GameAlmandine game, E begin, E end)
	{
		super(game);
		this.idBegin = begin.getId();
		this.idEnd = end.getId();
	}

	protected abstract Class<E> getClassEntity();

	/**
	 * Lookup uses getClassEntity(), so the id must resolve to that class. Every geometric method
	 * here goes through this.
	 */
	protected E getEntity(int id) throws IllegalEntityIdException
	{
		return game.factory.getEntityOrThrow(id, getClassEntity());
	}

	@Override
	public void tick(double deltaSecond) throws IllegalEntityIdException
	{
		// The results are discarded. These calls exist to throw before super.tick when an end is
		// gone.
		getEntity(idBegin);
		getEntity(idEnd);
		super.tick(deltaSecond);
	}

	public double getAngle() throws IllegalEntityIdException
	{
		Point pointBegin = getEntity(idBegin).getPoint();
		Point pointEnd = getEntity(idEnd).getPoint();

		// atan2 gives radians in (-π, π]. Screen y grows downward, so positive angles turn
		// clockwise on screen.
		return Math.atan2(pointEnd.y - pointBegin.y, pointEnd.x - pointBegin.x);
	}

	@Override
	public boolean isHover(int x, int y) throws IllegalEntityIdException
	{
		// Hovered when the cursor is within 5px of the segment between the two centres, measured
		// to the nearest point on the segment, not on the infinite line.
		return new Line2D.Double(getEntity(idBegin).getPoint(), getEntity(idEnd).getPoint()).ptSegDist(x, y) < 5;
	}

	@Override
	public boolean isContained(Rectangle rectangle) throws IllegalEntityIdException
	{
		// Contained only if both centre points lie inside; margins and the drawn body are not
		// considered.
		return rectangle.contains(getEntity(idBegin).getPoint()) && rectangle.contains(getEntity(idEnd).getPoint());
	}

	@Override
	public void draw(Graphics2D graphics) throws IllegalEntityIdException
	{
		drawBody(graphics, getEntity(idBegin).getPoint(), getEntity(idEnd).getPoint());
	}

	protected abstract void drawBody(Graphics2D graphics, Point begin, Point end) throws IllegalEntityIdException;

	@Override
	public void drawOverlay(Graphics2D graphics) throws IllegalEntityIdException
	{
		// The selection line spans the full centre-to-centre length, while the hover line trims
		// 4.5px at the end.
		if (selected) drawLine(graphics, new Color(0xFF8000), 3f, 0);
	}

	@Override
	public void drawHover(Graphics2D graphics) throws IllegalEntityIdException
	{
		drawLine(graphics, new Color(0x7BFC82), 2f, 4.5);
	}

	private void drawLine(Graphics2D graphics, Color color, float width, double paddingEnd) throws IllegalEntityIdException
	{
		Stroke stroke = graphics.getStroke();
		graphics.setStroke(new BasicStroke(width));
		graphics.setColor(color);
		// Drawn between the centre points with no begin padding. The previous stroke is restored,
		// but the colour stays changed.
		HRender.drawLine(graphics, getEntity(idBegin).getPoint(), getEntity(idEnd).getPoint(), 0, paddingEnd, 0, 1);
		graphics.setStroke(stroke);
	}

	protected void drawMargined(Graphics2D graphics, Point begin, Point end) throws IllegalEntityIdException
	{
		HRender.drawLine(graphics, begin, end, getMarginBegin(), getMarginEnd(), 0, 1);
	}

	protected abstract double getMarginBegin() throws IllegalEntityIdException;

	protected abstract double getMarginEnd() throws IllegalEntityIdException;

	@Override
	public Point getPoint() throws IllegalEntityIdException
	{
		Point pointBegin = getEntity(idBegin).getPoint();
		Point pointEnd = getEntity(idEnd).getPoint();

		// Integer midpoint, truncated: ends at x=0 and x=5 give x=2.
		return new Point((pointBegin.x + pointEnd.x) / 2, (pointBegin.y + pointEnd.y) / 2);
	}

	/**
	 * 余白を除いた区間上の、割合positionの位置を返します。
	 */
	public Point2D.Double getPoint(double position) throws IllegalEntityIdException
	{
		Point2D.Double[] pointMargined = getPointMargined();
		Point2D.Double begin = pointMargined[0];
		Point2D.Double end = pointMargined[1];

		// position is not clamped here, so values outside 0..1 extend past the trimmed segment.
		return new Point2D.Double(
			begin.x + (end.x - begin.x) * position,
			begin.y + (end.y - begin.y) * position);
	}

	/**
	 * 指定位置に最も近い、余白を除いた区間上の割合を0から1で返します。
	 */
	public double getPosition(double x, double y) throws IllegalEntityIdException
	{
		Point2D.Double[] pointMargined = getPointMargined();
		double dx = pointMargined[1].x - pointMargined[0].x;
		double dy = pointMargined[1].y - pointMargined[0].y;
		double length2 = dx * dx + dy * dy;
		// Coincident trimmed ends would divide by zero, so 0 is returned instead.
		if (length2 == 0) return 0;

		// Projects the point onto the segment and clamps the result. Example: with ends (0,0) and
		// (10,0), the point (4,3) gives 40/100 = 0.4. The point (-5,0) gives -0.5, which is
		// clamped to 0.
		double position = ((x - pointMargined[0].x) * dx + (y - pointMargined[0].y) * dy) / length2;
		return Math.max(0, Math.min(1, position));
	}

	protected Point2D.Double[] getPointMargined() throws IllegalEntityIdException
	{
		Point pointBegin = getEntity(idBegin).getPoint();
		Point pointEnd = getEntity(idEnd).getPoint();

		double length = pointBegin.distance(pointEnd);
		// Margins become fractions of the centre distance. Example: ends 100px apart with margins
		// 5 and 0 give ratios 0.05 and 1.0. With coincident ends, both points fall on the begin
		// point.
		double ratioBegin = length == 0 ? 0 : getMarginBegin() / length;
		double ratioEnd = length == 0 ? 1 : (length - getMarginEnd()) / length;

		return new Point2D.Double[] {
			new Point2D.Double(
				pointBegin.x + (pointEnd.x - pointBegin.x) * ratioBegin,
				pointBegin.y + (pointEnd.y - pointBegin.y) * ratioBegin),
			new Point2D.Double(
				pointBegin.x + (pointEnd.x - pointBegin.x) * ratioEnd,
				pointBegin.y + (pointEnd.y - pointBegin.y) * ratioEnd),
		};
	}

	@Override
	protected void addProperty(IDialogProperty dialogProperty)
	{
		super.addProperty(dialogProperty);

		dialogProperty.addPropertyInt("IdBegin", "id", () -> idBegin, idBegin -> {
			// An id is accepted only if the factory holds an entity of getClassEntity() under it;
			// IdEnd below follows the same rule.
			if (!game.factory.getEntity(idBegin, getClassEntity()).isPresent()) return false;
			this.idBegin = idBegin;
			return true;
		});
		dialogProperty.addPropertyInt("IdEnd", "id", () -> idEnd, idEnd -> {
			if (!game.factory.getEntity(idEnd, getClassEntity()).isPresent()) return false;
			this.idEnd = idEnd;
			return true;
		});
	}

}
