/*
 * On each tick, sends the primary cart down a uniformly random connected rail. The rail the cart
 * arrived on is not excluded, so a cart can be sent straight back.
 */
package prirora.simulation.cart.almandine.mods.vanilla.stations;

import java.awt.Point;
import java.util.ArrayList;
import java.util.stream.Collectors;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.mods.vanilla.parts.StationBase;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Cart;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.RailBase;

public class StationRandom extends StationBase
{

	@Deprecated
	public StationRandom()
	{

	}

	public StationRandom(GameAlmandine game, Point point, int radius)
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

		ArrayList<RailBase> rails = getRails().collect(Collectors.toCollection(ArrayList::new));

		// With no rail attached, the cart stays where it is.
		if (rails.size() == 0) return;

		// Math.random() lies in [0, 1), so with 3 rails the index is 0, 1 or 2 and never 3.
		emitCart(cart, rails.get((int) (Math.random() * rails.size())));
	}

}
