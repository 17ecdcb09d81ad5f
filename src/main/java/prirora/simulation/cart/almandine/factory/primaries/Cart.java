/*
 * A cart carries a slot slab and sits either part-way along a rail or parked at a station,
 * modelled by the two IPosition implementations that turn ids into screen points and angles. tick
 * advances a rail position by speed scaled to the rail's distance. Once the fraction leaves the
 * 0..1 range, tick replaces it with a station position at the station reached, using a free order
 * slot and remembering the rail it came from. Rendering and hit tests all go through getPoint, so
 * they follow whichever position kind is current. addProperty exposes speed plus the fields of the
 * current position kind, and setters for the other kind refuse edits.
 */
package prirora.simulation.cart.almandine.factory.primaries;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.util.Optional;

import prirora.simulation.cart.almandine.factory.Entity;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.FrameProperty;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.factory.SlotSlab;
import prirora.simulation.cart.almandine.factory.parts.Station;

public class Cart extends Primary {

	/**
	 * Places a cart in the factory. Implementations resolve ids through the factory at call time,
	 * so an entity that is missing or of the wrong type raises IllegalEntityIdException.
	 */
	public static interface IPosition {
		public java.awt.geom.Point2D.Double getPoint(Factory factory) throws IllegalEntityIdException;

		public double getAngle(Factory factory) throws IllegalEntityIdException;
	}

	public static class PositionRail implements IPosition {

		public PositionRail() {
		}

		public int idRail;
		/**
		 * Fraction of the rail's margined length, 0 at the begin station and 1 at the end station.
		 */
		public double position;
		/**
		 * true means moving toward the end station, with position increasing.
		 */
		public boolean direction;

		public PositionRail(int idRail, double position, boolean direction) {
			this.idRail = idRail;
			this.position = position;
			this.direction = direction;
		}

		@Override
		public Point2D.Double getPoint(Factory factory) throws IllegalEntityIdException {
			return getRail(factory).getPoint(factory, position);
		}

		@Override
		public double getAngle(Factory factory) throws IllegalEntityIdException {
			// Uses the rail's begin-to-end angle whatever the direction, so a cart heading back is
			// drawn with the same rotation.
			return getRail(factory).getAngle(factory);
		}

		public Rail getRail(Factory factory) throws IllegalEntityIdException {
			Entity entity = factory.getEntity(idRail).orElse(null);
			if (entity == null) throw new IllegalEntityIdException("id=" + idRail);
			if (!(entity instanceof Rail)) throw new IllegalEntityIdException("id=" + idRail);
			return (Rail) entity;
		}

	}

	public static class PositionStation implements IPosition {

		public PositionStation() {
		}

		public int idStation;
		/**
		 * Index of the cart in the column of carts drawn below the station.
		 */
		public int order;
		/**
		 * Id of the rail the cart arrived on; -1 when built through the two-argument constructor.
		 */
		public int idRailFrom;

		public PositionStation(int idStation, int order) {
			this(idStation, order, -1);
		}

		public PositionStation(int idStation, int order, int idRailFrom) {
			this.idStation = idStation;
			this.order = order;
			this.idRailFrom = idRailFrom;
		}

		@Override
		public Point2D.Double getPoint(Factory factory) throws IllegalEntityIdException {
			Station station = getStation(factory);

			Point point = station.getPoint(factory);
			// The column starts 2 pixels below the station's radius and each order adds 20, e.g.
			// radius 10 and order 2 put the cart 52 pixels below the station point.
			point.translate(0, station.radius + 2);
			point.translate(0, 20 * order);

			return new Point2D.Double(point.x, point.y);
		}

		@Override
		public double getAngle(Factory factory) throws IllegalEntityIdException {
			// Parked carts are drawn unrotated.
			return 0;
		}

		public Station getStation(Factory factory) throws IllegalEntityIdException {
			Entity entity = factory.getEntity(idStation).orElse(null);
			if (entity == null) throw new IllegalEntityIdException("id=" + idStation);
			if (!(entity instanceof Station)) throw new IllegalEntityIdException("id=" + idStation);
			return (Station) entity;
		}

		public Optional<Rail> getRailFrom(Factory factory) {
			// Unlike getStation, an id that resolves to nothing or to a non-rail yields an empty
			// Optional instead of an exception.
			Entity entity = factory.getEntity(idRailFrom).orElse(null);
			if (entity == null) return Optional.empty();
			if (!(entity instanceof Rail)) return Optional.empty();
			return Optional.of((Rail) entity);
		}

	}

	@Deprecated
	public Cart() {
	}

	public SlotSlab slotSlab;
	public IPosition position;
	public double speed;

	public Cart(Factory factory, IPosition position, int capacity, double speed) {
		super(factory);

		this.position = position;
		slotSlab = new SlotSlab(factory, capacity);
		this.speed = speed;
	}

	public void render(Factory factory, Graphics2D graphics) throws IllegalEntityIdException {
		Point point = getPoint(factory);
		double angle = position.getAngle(factory);

		// Drawing happens in cart-local coordinates; the rotations and translation are undone in
		// reverse order at the end to hand the graphics back in its prior orientation.
		graphics.translate(point.x, point.y);
		graphics.rotate(angle);

		graphics.setColor(new Color(0x886644));
		// The body is 40 by 16 pixels centred on the cart point, with its long side along the
		// rail.
		graphics.fillRect(-20, -8, 40, 16);

		graphics.setColor(new Color(0x443322));
		graphics.drawRect(-21, -9, 41, 17);

		// A quarter turn makes the tall 10 by 34 slot rectangle lie along the cart's long side.
		graphics.rotate(Math.PI / 2);

		slotSlab.render(graphics, new Rectangle(-5, -17, 10, 34));

		graphics.rotate(-Math.PI / 2);

		graphics.rotate(-angle);
		graphics.translate(-point.x, -point.y);

	}

	public void renderHover(Factory factory, Graphics2D graphics) throws IllegalEntityIdException {
		Point point = getPoint(factory);

		int radius = 18;

		Stroke stroke = graphics.getStroke();
		graphics.setStroke(new BasicStroke(2f));
		graphics.setColor(new Color(0x7BFC82));
		graphics.draw(new Ellipse2D.Double(point.x - radius, point.y - radius, radius * 2, radius * 2));
		graphics.setStroke(stroke);
	}

	public boolean isHover(Factory factory, int x, int y) throws IllegalEntityIdException {
		Point point = getPoint(factory);
		// The hit radius is 14 pixels, compared squared to avoid a square root, while the hover
		// ring is drawn at 18.
		return point.distanceSq(x, y) < 14 * 14;
	}

	public void tick(Factory factory, double deltaSecond) throws IllegalEntityIdException {
		// Parked carts do not move; only a rail position advances.
		if (position instanceof PositionRail) {
			PositionRail positionRail = (PositionRail) position;

			double deltaX = speed * deltaSecond;

			Rail rail = positionRail.getRail(factory);

			// Converts distance travelled into a fraction of the rail, e.g. speed 10, deltaSecond
			// 0.5 and distance 100 add or subtract 0.05.
			double deltaRate = deltaX / rail.distance;
			positionRail.position += deltaRate * (positionRail.direction ? 1 : -1);

			// Crossing either end swaps the position object for a station one; any overshoot past
			// 0 or 1 is dropped, and the rail id is kept as idRailFrom.
			if (positionRail.position <= 0) {

				Station station = rail.getEntity(factory, rail.idBegin);
				position = new PositionStation(station.getId(), station.freeOrder(factory), rail.getId());

			} else if (positionRail.position >= 1) {

				Station station = rail.getEntity(factory, rail.idEnd);
				position = new PositionStation(station.getId(), station.freeOrder(factory), rail.getId());

			}
		}
	}

	public Point getPoint(Factory factory) throws IllegalEntityIdException {
		Point2D.Double point = position.getPoint(factory);
		// Truncates toward zero to whole pixels for drawing and hit tests.
		return new Point((int) point.x, (int) point.y);
	}

	@Override
	protected void addProperty(Factory factory, FrameProperty frameProperty) {
		super.addProperty(factory, frameProperty);

		slotSlab.addProperty(factory, frameProperty);

		frameProperty.addPropertyDouble(
			"Speed",
			() -> speed,
			speed -> {
				// Zero is allowed and leaves a rail cart standing still.
				if (speed < 0) return false;
				this.speed = speed;
				return true;
			});

		frameProperty.addPropertyInt(
			"IdRail (Rail)",
			() -> position instanceof PositionRail ? ((PositionRail) position).idRail : -1,
			idRail -> {
				if (!(position instanceof PositionRail)) return false;
				Entity entity = factory.getEntity(idRail).orElse(null);
				if (entity == null) return false;
				if (!(entity instanceof Rail)) return false;
				((PositionRail) position).idRail = idRail;
				return true;
			});
		frameProperty.addPropertyDouble(
			"Position (Rail)",
			() -> position instanceof PositionRail ? ((PositionRail) position).position : -1,
			position -> {
				if (!(this.position instanceof PositionRail)) return false;
				if (position < 0) return false;
				// Limits edits to the 0..1 range that tick uses to detect arrival.
				if (position > 1) return false;
				((PositionRail) this.position).position = position;
				return true;
			});
		frameProperty.addPropertyBoolean(
			"Direction == POSITIVE (Rail)",
			() -> position instanceof PositionRail ? ((PositionRail) position).direction : false,
			direction -> {
				if (!(position instanceof PositionRail)) return false;
				((PositionRail) position).direction = direction;
				return true;
			});

		frameProperty.addPropertyInt(
			"IdStation (Station)",
			() -> position instanceof PositionStation ? ((PositionStation) position).idStation : -1,
			idStation -> {
				if (!(position instanceof PositionStation)) return false;
				Entity entity = factory.getEntity(idStation).orElse(null);
				if (entity == null) return false;
				if (!(entity instanceof Station)) return false;
				((PositionStation) position).idStation = idStation;
				return true;
			});
		frameProperty.addPropertyInt(
			"Order (Station)",
			() -> position instanceof PositionStation ? ((PositionStation) position).order : -1,
			order -> {
				// Any int is accepted; the value only shifts the drawn offset computed in
				// PositionStation.getPoint.
				if (!(position instanceof PositionStation)) return false;
				((PositionStation) position).order = order;
				return true;
			});
		frameProperty.addPropertyInt(
			"IdRailFrom (Station)",
			() -> position instanceof PositionStation ? ((PositionStation) position).idRailFrom : -1,
			idRailFrom -> {
				if (!(position instanceof PositionStation)) return false;
				Entity entity = factory.getEntity(idRailFrom).orElse(null);
				if (entity == null) return false;
				if (!(entity instanceof Rail)) return false;
				((PositionStation) position).idRailFrom = idRailFrom;
				return true;
			});

	}

}
