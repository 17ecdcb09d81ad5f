/*
 * A base station that forwards its primary cart to a random connected rail other than the one the
 * cart came from; the import and export stations extend it and gate when this routing runs. It
 * also has a helper that draws a direction arrow just outside the station circle.
 */
package prirora.simulation.cart.almandine.mods.vanilla.stations;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Optional;
import java.util.stream.Collectors;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.mods.vanilla.parts.StationBase;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Cart;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.RailBase;

public class StationThrough extends StationBase
{

	@Deprecated
	public StationThrough()
	{

	}

	public StationThrough(GameAlmandine game, Point point, int radius)
	{
		super(game, point, radius);
	}

	@Override
	protected int getColor()
	{
		return 0x0991;
	}

	@Override
	public void tick(double deltaSecond) throws IllegalEntityIdException
	{
		Cart cart = getCartPrimary().orElse(null);

		if (cart == null) return;

		getRailRandom(cart).ifPresent(rail -> emitCart(cart, rail));
	}

	protected Optional<RailBase> getRailRandom(Cart cart)
	{
		ArrayList<RailBase> rails = getRails().collect(Collectors.toCollection(ArrayList::new));

		if (rails.size() == 0) return Optional.empty();
		// A single rail is returned even when it is the incoming one, so a station at a dead end
		// sends the cart back.
		if (rails.size() == 1) return Optional.of(rails.get(0));
		// The cast requires the cart's position to be a station position, and the rail the cart
		// arrived from is dropped before the random pick.
		rails = rails.stream()
			.filter(rail -> rail.getId() != ((Cart.PositionStation) cart.position).idRailFrom)
			.collect(Collectors.toCollection(ArrayList::new));
		return Optional.of(rails.get((int) (Math.random() * rails.size())));
	}

	protected void drawMarkerDirection(Graphics2D graphics, String direction, boolean coming)
	{
		Direction directionEnum = Direction.valueOf(direction);
		if (directionEnum == null) return;

		if (directionEnum != Direction.UNDEFINED) {
			// Drawing happens in a frame centred on the station and rotated to the direction. The
			// rotate and translate below undo these in reverse order, so later drawing is
			// unaffected.
			graphics.translate(x, y);
			graphics.rotate(directionEnum.angle);
			graphics.setColor(Color.red);
			// When coming is false the offset is 5: the base sits at radius + 4 and the tip at
			// radius + 14, so the arrow points outward. When coming is true it points toward the
			// centre, and the fourth point repeats the first.
			int offset = coming ? -5 : 5;
			graphics.fillPolygon(
				new int[] {
					radius + 9 - offset,
					radius + 9 - offset,
					radius + 9 + offset,
					radius + 9 - offset },
				new int[] { 4, -4, 0, 4 },
				4);
			graphics.rotate(-directionEnum.angle);
			graphics.translate(-x, -y);
		}
	}

}
