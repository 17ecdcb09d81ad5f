/*
 * A cart that carries one stack slot and is either travelling along a rail (PositionRail) or
 * queued at a station (PositionStation), both behind IPosition. Each tick moves a rail cart by
 * speed times elapsed seconds, converted to a ratio of the rail's distance. Once the ratio reaches
 * 0 or 1, the cart is parked in the free queue slot of that end's station. The stack then ticks
 * with the cart's environment: the world environment at the cart's point, with each provider
 * enchant layered on top. That environment also supplies the body colour. The dialog exposes speed
 * and the fields of whichever position kind is current.
 */
package prirora.simulation.cart.almandine.mods.vanilla.primaries;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Optional;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.factory.Entity;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.factory.Primary;
import prirora.simulation.cart.almandine.mods.vanilla.enchant.EnchantCart;
import prirora.simulation.cart.almandine.mods.vanilla.parts.StationBase;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.Environment;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.IProviderEnvironment;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.ManagerEnvironment;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.SlotSlab;

public class Cart extends Primary
{

	@Deprecated
	public Cart()
	{}

	public Cart(GameAlmandine game, IPosition position, int capacity, double speed) throws IllegalEntityIdException
	{
		super(game);
		this.position = position;
		this.slot = new SlotSlab(capacity);
		this.speed = speed;
	}

	public SlotSlab slot;
	/**
	 * Replaced by a new object when the cart reaches a rail end or when StationBase.emitCart sends
	 * it out.
	 */
	public IPosition position;
	/**
	 * Distance per second; tick divides it by the rail's distance to get a ratio step, and the
	 * dialog rejects negatives.
	 */
	public double speed;
	/**
	 * getEnvironment applies the enchants that are IProviderEnvironment in list order; every
	 * enchant contributes dialog properties.
	 */
	public ArrayList<EnchantCart> enchants = new ArrayList<>();

	@Override
	public void draw(Graphics2D graphics) throws IllegalEntityIdException
	{
		Point pos = getPoint();
		double angle = position.getAngle(game.factory);

		// Drawing happens in a frame centred on the cart and turned to its angle, and is undone in
		// reverse order afterwards; queued carts have angle 0.
		graphics.translate(pos.x, pos.y);
		graphics.rotate(angle);
		{
			// The body colour comes from the environment's colorBackground, or 0x886644 when
			// nothing sets it.
			graphics.setColor(new Color(getEnvironment().getInteger("colorBackground").orElse(0x886644)));
			graphics.fillRect(-20, -8, 40, 16);
			graphics.setColor(new Color(0x444444));
			graphics.drawRect(-21, -9, 41, 17);
			// The slot is rendered a further quarter turn round, so its 10x34 rectangle runs along
			// the cart's 40 px length.
			graphics.rotate(Math.PI / 2);
			slot.render(graphics, new Rectangle(-5, -17, 10, 34));
			graphics.rotate(-Math.PI / 2);
		}
		graphics.rotate(-angle);
		graphics.translate(-pos.x, -pos.y);
	}

	@Override
	public void drawOverlay(Graphics2D graphics) throws IllegalEntityIdException
	{
		// The orange ring is drawn only for a selected cart.
		if (selected) {
			Point pos = getPoint();
			int radius = 18;

			Stroke stroke = graphics.getStroke();
			{
				graphics.setStroke(new BasicStroke(2f));

				graphics.setColor(new Color(255, 128, 0));
				graphics.draw(new Ellipse2D.Double(pos.x - radius, pos.y - radius, radius * 2, radius * 2));
			}
			graphics.setStroke(stroke);
		}
	}

	@Override
	public void drawHover(Graphics2D graphics) throws IllegalEntityIdException
	{
		Point pos = getPoint();
		int radius = 18;

		Stroke stroke = graphics.getStroke();
		{
			graphics.setStroke(new BasicStroke(2f));

			graphics.setColor(new Color(0x7BFC82));
			graphics.draw(new Ellipse2D.Double(pos.x - radius, pos.y - radius, radius * 2, radius * 2));
		}
		graphics.setStroke(stroke);
	}

	@Override
	public boolean isContained(Rectangle rectangle) throws IllegalEntityIdException
	{
		return rectangle.contains(getPoint());
	}

	@Override
	public boolean isHover(int x, int y) throws IllegalEntityIdException
	{
		// The cart is hovered within 14 px of its centre (squared distance below 196), a smaller
		// radius than the 18 px hover ring.
		return getPoint().distanceSq(x, y) < 14 * 14;
	}

	@Override
	public void tick(double deltaSecond) throws IllegalEntityIdException
	{
		// 位置更新
		if (position instanceof PositionRail) {
			PositionRail positionRail = (PositionRail) position;

			double delta = speed * deltaSecond;
			RailBase rail = positionRail.getRail(game.factory);
			// The ratio step is distance over rail length. For example, speed 5 for 0.2 s on a
			// rail of distance 100 moves 0.01.
			double d = delta / rail.getDistance();
			// A true direction moves toward the end (the ratio rises); false moves back toward the
			// begin.
			positionRail.position += d * (positionRail.direction ? 1 : -1);
			// Reaching or passing 0 means arrival at the begin station, and 1 at the end station.
			// The cart takes the next free slot there and records the rail it came from; any
			// overshoot past the end is dropped.
			if (positionRail.position <= 0) {
				StationBase station = rail.getEntity(rail.idBegin);
				position = new PositionStation(station.getId(), station.freeOrder(), rail.getId());
			} else if (positionRail.position >= 1) {
				StationBase station = rail.getEntity(rail.idEnd);
				position = new PositionStation(station.getId(), station.freeOrder(), rail.getId());
			}
		}

		// stackのTick
		if (slot.stack != null) {
			slot.stack.tick(game.factory, deltaSecond, getEnvironment());
		}
	}

	public static interface IPosition
	{

		public Point2D.Double getPoint(Factory factory) throws IllegalEntityIdException;

		public double getAngle(Factory factory) throws IllegalEntityIdException;

	}

	public static class PositionRail implements IPosition
	{

		public int idRail;
		/**
		 * The ratio along the rail: 0 at the begin end, 1 at the end.
		 */
		public double position;
		public boolean direction;

		public PositionRail()
		{}

		public PositionRail(int idRail, double position, boolean direction)
		{
			this.idRail = idRail;
			this.position = position;
			this.direction = direction;
		}

		@Override
		public Point2D.Double getPoint(Factory factory) throws IllegalEntityIdException
		{
			return getRail(factory).getPoint(position);
		}

		@Override
		public double getAngle(Factory factory) throws IllegalEntityIdException
		{
			return getRail(factory).getAngle();
		}

		public RailBase getRail(Factory factory) throws IllegalEntityIdException
		{
			return factory.getEntityOrThrow(idRail, RailBase.class);
		}

	}

	public static class PositionStation implements IPosition
	{

		public int idStation;
		/**
		 * The queue slot at the station; each slot is drawn 20 px further below it.
		 */
		public int order;
		/**
		 * Set to -1 by the two-argument constructor when the arrival rail is unknown.
		 */
		public int idRailFrom;

		public PositionStation()
		{}

		public PositionStation(int idStation, int order)
		{
			this(idStation, order, -1);
		}

		public PositionStation(int idStation, int order, int idRailFrom)
		{
			this.idStation = idStation;
			this.order = order;
			this.idRailFrom = idRailFrom;
		}

		@Override
		public Point2D.Double getPoint(Factory factory) throws IllegalEntityIdException
		{
			StationBase station = getStation(factory);
			Point p = station.getPoint();
			// Carts hang below the ring: the first slot sits 2 px past the radius, then each order
			// adds 20 px. Radius 30 with order 2 puts the cart 72 px below the centre.
			p.translate(0, station.radius + 2);
			p.translate(0, 20 * order);
			return new Point2D.Double(p.x, p.y);
		}

		@Override
		public double getAngle(Factory factory) throws IllegalEntityIdException
		{
			// Queued carts are always drawn unrotated.
			return 0;
		}

		public StationBase getStation(Factory factory) throws IllegalEntityIdException
		{
			return factory.getEntityOrThrow(idStation, StationBase.class);
		}

		public Optional<RailBase> getRailFrom(Factory factory)
		{
			// An unknown id (such as -1) or an entity of another type gives empty instead of
			// throwing.
			Entity entity = factory.getEntity(idRailFrom).orElse(null);
			if (entity == null) return Optional.empty();
			if (!(entity instanceof RailBase)) return Optional.empty();
			return Optional.of((RailBase) entity);
		}

	}

	@Override
	public Point getPoint() throws IllegalEntityIdException
	{
		Point2D.Double p = position.getPoint(game.factory);
		// Coordinates are truncated toward zero, not rounded.
		return new Point((int) p.x, (int) p.y);
	}

	public Environment getEnvironment() throws IllegalEntityIdException
	{
		Environment environment = ManagerEnvironment.getEnvironment(game, getPoint());
		// Enchants that do not provide an environment are skipped; the others add to it in list
		// order.
		enchants.forEach(enchant -> {
			if (enchant instanceof IProviderEnvironment) {
				((IProviderEnvironment) enchant).getEnvironment(environment);
			}
		});
		return environment;
	}

	@Override
	protected void addProperty(IDialogProperty dialogProperty)
	{
		super.addProperty(dialogProperty);

		// Slot properties come first, then the cart's own fields.
		slot.addProperty(game.factory, dialogProperty);

		dialogProperty.addPropertyDouble("Speed", "m/s", () -> speed, (speed) -> {
			if (speed < 0) return false;
			this.speed = speed;
			return true;
		});

		// Position getters return -1 (or false) when the position is the other kind, and their
		// setters then return false, so only the current kind's fields can be edited.
		dialogProperty.addPropertyInt("IdRail (Rail)", "id", () -> {
			if (position instanceof PositionRail) return ((PositionRail) position).idRail;
			return -1;
		}, (idRail) -> {
			if (position instanceof PositionRail) {
				// Rail and station ids are stored only if they name an existing entity of the
				// matching type.
				if (game.factory.getEntity(idRail, RailBase.class).isPresent()) {
					((PositionRail) position).idRail = idRail;
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		});

		dialogProperty.addPropertyDouble("Position (Rail)", "ratio", () -> {
			if (position instanceof PositionRail) return ((PositionRail) position).position;
			return -1.0;
		}, (p) -> {
			if (position instanceof PositionRail) {
				// The ratio is kept within [0, 1] inclusive, the range tick treats as on-rail.
				if (p < 0) return false;
				if (p > 1) return false;

				((PositionRail) position).position = p;
				return true;
			} else {
				return false;
			}
		});

		dialogProperty.addPropertyBoolean("Direction == POSITIVE (Rail)", () -> {
			if (position instanceof PositionRail) return ((PositionRail) position).direction;
			return false;
		}, (direction) -> {
			if (position instanceof PositionRail) {
				((PositionRail) position).direction = direction;
				return true;
			} else {
				return false;
			}
		});

		dialogProperty.addPropertyInt("IdStation (Station)", "id", () -> {
			if (position instanceof PositionStation) return ((PositionStation) position).idStation;
			return -1;
		}, (idStation) -> {
			if (position instanceof PositionStation) {
				if (game.factory.getEntity(idStation, StationBase.class).isPresent()) {
					((PositionStation) position).idStation = idStation;
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		});

		dialogProperty.addPropertyInt("Order (Station)", "int:0~", () -> {
			if (position instanceof PositionStation) return ((PositionStation) position).order;
			return -1;
		}, (order) -> {
			if (position instanceof PositionStation) {
				((PositionStation) position).order = order;
				return true;
			} else {
				return false;
			}
		});

		dialogProperty.addPropertyInt("IdRailFrom (Station)", "id", () -> {
			if (position instanceof PositionStation) return ((PositionStation) position).idRailFrom;
			return -1;
		}, (idRailFrom) -> {
			if (position instanceof PositionStation) {
				if (game.factory.getEntity(idRailFrom, RailBase.class).isPresent()) {
					((PositionStation) position).idRailFrom = idRailFrom;
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		});

		// Enchant properties are listed after the cart's own, in list order.
		enchants.forEach(enchant -> enchant.addProperty(dialogProperty));
	}

}
