/*
 * A circular station part placed at a centre point with a radius. It draws as a ring, counts as
 * hovered near its rim, and can be moved and edited through a property dialog. Each call finds its
 * rails and carts by scanning every factory entity: rails whose begin or end id equals this id,
 * and carts whose PositionStation names this station, sorted by order. Carts wait in numbered
 * queue slots: freeOrder gives arriving carts the next slot, and emitCart puts a cart onto a rail
 * and renumbers the rest from zero.
 */
package prirora.simulation.cart.almandine.mods.vanilla.parts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.stream.Stream;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.factory.Part;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Cart;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.RailBase;

public abstract class StationBase extends Part
{

	@Deprecated
	public StationBase()
	{}

	public StationBase(GameAlmandine game, Point p, int radius)
	{
		super(game);
		this.x = p.x;
		this.y = p.y;
		this.radius = radius;
	}

	public int x;
	public int y;
	public int radius;

	@Override
	public boolean isHover(int x, int y)
	{
		// The hit test is a ring, not a disc: the squared distance from the centre must fall
		// within 4 px either side of the radius, so clicks well inside miss. For radius 20, d2
		// hits from 256 inclusive up to 576 exclusive.
		int d2 = (x - this.x) * (x - this.x) + (y - this.y) * (y - this.y);

		if (d2 < (radius - 4) * (radius - 4)) {
			return false;
		}

		if (d2 < (radius + 4) * (radius + 4)) {
			return true;
		}

		return false;
	}

	@Override
	public boolean isContained(Rectangle rectangle) throws IllegalEntityIdException
	{
		// Containment is tested on the circle's bounding square.
		return new Bound(x - radius, y - radius, radius * 2, radius * 2).contained(rectangle);
	}

	@Override
	public void draw(Graphics2D graphics)
	{
		// The stroke is saved and restored so the 3 px width does not carry into later drawing.
		Stroke stroke = graphics.getStroke();
		{
			graphics.setStroke(new BasicStroke(3f));

			graphics.setColor(new Color(getColor()));
			graphics.draw(new Ellipse2D.Double(x - radius, y - radius, radius * 2, radius * 2));
		}
		graphics.setStroke(stroke);
	}

	protected abstract int getColor();

	@Override
	public void drawHover(Graphics2D graphics)
	{
		// The hover ring sits 4 px outside the body ring, at the outer edge of the isHover band.
		int _radius = radius + 4;

		Stroke stroke = graphics.getStroke();
		{
			graphics.setStroke(new BasicStroke(3f));

			graphics.setColor(new Color(0x7BFC82));
			graphics.draw(new Ellipse2D.Double(x - _radius, y - _radius, _radius * 2, _radius * 2));
		}
		graphics.setStroke(stroke);
	}

	public void move(int dx, int dy)
	{
		x += dx;
		y += dy;
	}

	@Override
	public Point getPoint() throws IllegalEntityIdException
	{
		return new Point(x, y);
	}

	public int freeOrder()
	{
		// The next slot is one past the highest order held here, or 0 when no cart is queued; gaps
		// are not reused, so orders 0, 1, 3 give 4. The cast holds because getCarts keeps only
		// station-positioned carts.
		OptionalInt maxOrder = getCarts()
			.mapToInt(cart -> ((Cart.PositionStation) cart.position).order)
			.max();
		return maxOrder.isPresent() ? (maxOrder.getAsInt() + 1) : 0;
	}

	@Override
	protected void addProperty(IDialogProperty dialogProperty)
	{
		super.addProperty(dialogProperty);

		dialogProperty.addPropertyInt("X", "px", () -> x, (x) -> {
			this.x = x;
			return true;
		});

		dialogProperty.addPropertyInt("Y", "px", () -> y, (y) -> {
			this.y = y;
			return true;
		});

		dialogProperty.addPropertyInt("Radius", "px", () -> radius, (radius) -> {
			// A negative radius is rejected by returning false; X and Y accept any value.
			if (radius < 0) return false;

			this.radius = radius;
			return true;
		});
	}

	/**
	 * Headings in radians with up negative, matching y growing downward; UNDEFINED shares RIGHT's
	 * angle of 0.
	 */
	public static enum Direction
	{
		UNDEFINED(0),
		RIGHT(0),
		UP_RIGHT(-Math.PI / 4),
		UP(-Math.PI / 2),
		UP_LEFT(-Math.PI * 3 / 4),
		LEFT(-Math.PI),
		DOWN_LEFT(-Math.PI * 5 / 4),
		DOWN(-Math.PI * 3 / 2),
		DOWN_RIGHT(-Math.PI * 7 / 4);

		public final double angle;

		private Direction(double angle)
		{
			this.angle = angle;
		}
	}

	public Optional<RailBase> getRail(Direction direction)
	{
		// Picks the attached rail whose outgoing heading is closest to the direction, or empty if
		// no rail touches this station. Using signum of the gap difference keeps fractional
		// differences from truncating to 0.
		return getRails()
			.min((r1, r2) -> (int) Math.signum(getRailAngleGap(r1, direction) - getRailAngleGap(r2, direction)));
	}

	private double getRailAngleGap(RailBase rail, Direction direction)
	{
		try {
			double angle = rail.getAngle();
			// A rail that ends here leaves the station in the opposite sense, so its angle is
			// turned by π.
			if (rail.idEnd == getId()) angle += Math.PI;

			angle -= direction.angle;
			// The difference is wrapped into [-π, π] so that abs gives the smallest turn. For rail
			// angle 0.1 against DOWN_RIGHT (-7π/4): 0.1 + 5.50 = 5.60, minus 2π ≈ -0.69, gap 0.69.
			while (angle < -Math.PI)
				angle += Math.PI * 2;
			while (angle > Math.PI)
				angle -= Math.PI * 2;

			return Math.abs(angle);
		} catch (IllegalEntityIdException e) {
			// An unresolvable rail gets gap 2π, above any real gap (at most π), so it is chosen
			// only if no other rail is attached.
			return Math.PI * 2;
		}
	}

	public Stream<RailBase> getRails()
	{
		return Factory.filterClass(game.factory.getEntities(), RailBase.class)
			.filter(rail -> (rail.idBegin == getId() || rail.idEnd == getId()));
	}

	public void emitCart(Cart cart, RailBase rail)
	{
		// Leaving from the begin end puts the cart at ratio 0 moving toward the end; otherwise it
		// starts at ratio 1 moving back.
		if (rail.idBegin == getId()) {
			cart.position = new Cart.PositionRail(rail.getId(), 0, true);
		} else {
			cart.position = new Cart.PositionRail(rail.getId(), 1, false);
		}
		// The emitted cart no longer matches getCarts, so renumbering closes its gap and keeps the
		// queue at 0..n-1.
		updateOrder();
	}

	protected void updateOrder()
	{
		// A one-element array lets the lambda mutate the counter; numbering follows getCarts'
		// sorted order, so relative order is kept.
		int[] order = { 0 };
		getCarts().forEach(cart -> {
			((Cart.PositionStation) cart.position).order = order[0];
			order[0]++;
		});
	}

	public Stream<Cart> getCarts()
	{
		return Factory.filterClass(game.factory.getEntities(), Cart.class)
			.filter(cart -> cart.position instanceof Cart.PositionStation)
			.filter(cart -> ((Cart.PositionStation) cart.position).idStation == getId())
			.sorted((c1, c2) -> {
				return ((Cart.PositionStation) c1.position).order - ((Cart.PositionStation) c2.position).order;
			});
	}

	public Optional<Cart> getCartPrimary()
	{
		// The primary cart is the head of the queue, the one with the lowest order.
		return getCarts().findFirst();
	}

}
