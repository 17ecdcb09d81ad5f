/*
 * Moves carts over rails between stations and checks how each station kind chooses the next rail.
 * Through stations send a cart onward or back, import waits for a full cart and export for an
 * empty one. A direction station picks the rail closest to its direction, and a random station
 * ends up using both of its rails. At 5 m/s and 2 s per tick, a cart covers 10 m per tick.
 */
package prirora.simulation.cart.almandine.mods.vanilla;

import static org.junit.jupiter.api.Assertions.*;
import static prirora.simulation.cart.almandine.HTestAlmandine.*;

import java.util.HashSet;

import org.junit.jupiter.api.Test;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.mods.vanilla.parts.StationBase;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Cart;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Rail;
import prirora.simulation.cart.almandine.mods.vanilla.stackslabs.basic.StackSlabBasic;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationExport;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationImport;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationIntegrate;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationRandom;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationThrough;

public class TransportTest
{

	private GameAlmandine game = createGame();

	private Cart cartOnRail(Rail rail) throws Exception
	{
		// Starts the cart at position 0 of the rail with direction true.
		return add(game, new Cart(game, new Cart.PositionRail(rail.getId(), 0, true), 12, 5));
	}

	private Cart cartAt(StationBase station) throws Exception
	{
		// freeOrder supplies the queue place at the station for the new cart.
		return add(game, new Cart(game, new Cart.PositionStation(station.getId(), station.freeOrder()), 12, 5));
	}

	private int railOf(Cart cart)
	{
		return ((Cart.PositionRail) cart.position).idRail;
	}

	@Test
	public void cartRunsOverRailAndThroughStationSendsItBack() throws Exception
	{
		StationBase a = station(game, 0, 0, StationThrough::new);
		StationBase b = station(game, 200, 0, StationThrough::new);
		Rail rail = add(game, new Rail(game, a, b, 80));
		Cart cart = cartOnRail(rail);

		// 5m/s * 2s/t = 10m/t で 80m
		tick(game, 7);
		// Seven ticks cover 70 of the 80 m: 70 / 80 = 0.875.
		assertEquals(0.875, ((Cart.PositionRail) cart.position).position, 1e-9);
		tick(game, 1);
		// The eighth tick reaches the end, placing the cart at b in queue place 0 with the rail it
		// came from recorded.
		Cart.PositionStation position = (Cart.PositionStation) cart.position;
		assertEquals(b.getId(), position.idStation);
		assertEquals(0, position.order);
		assertEquals(rail.getId(), position.idRailFrom);

		tick(game, 1);
		// With only one rail at b, the cart goes back along it in the false direction.
		assertFalse(((Cart.PositionRail) cart.position).direction);
		assertEquals(rail.getId(), railOf(cart));
	}

	@Test
	public void throughStationSendsCartOnOverAnotherRail() throws Exception
	{
		StationBase a = station(game, 0, 0, StationThrough::new);
		StationBase b = station(game, 200, 0, StationThrough::new);
		StationBase c = station(game, 200, 200, StationThrough::new);
		Rail rail1 = add(game, new Rail(game, a, b, 80));
		Rail rail2 = add(game, new Rail(game, b, c, 80));
		Cart cart = cartOnRail(rail1);

		// Eight ticks reach b and one more leaves it; b sends the cart onto rail2 rather than back
		// onto rail1.
		tick(game, 9);
		assertEquals(rail2.getId(), railOf(cart));
	}

	@Test
	public void importWaitsUntilFullAndExportUntilEmpty() throws Exception
	{
		StationBase in = station(game, 0, 0, StationImport::new);
		StationBase out = station(game, 200, 0, StationExport::new);
		add(game, new Rail(game, in, out, 80));
		Cart cartIn = cartAt(in);
		Cart cartOut = cartAt(out);
		cartOut.slot.tryPush(new StackSlabBasic(1));

		// Neither cart leaves while the import cart is empty and the export cart holds one item.
		tick(game, 3);
		assertTrue(cartIn.position instanceof Cart.PositionStation);
		assertTrue(cartOut.position instanceof Cart.PositionStation);

		// Twelve items make the import cart full, and popping empties the export cart, so both
		// leave on the next tick.
		cartIn.slot.tryPush(new StackSlabBasic(12));
		cartOut.slot.tryPop(1);
		tick(game, 1);
		assertTrue(cartIn.position instanceof Cart.PositionRail);
		assertTrue(cartOut.position instanceof Cart.PositionRail);
	}

	@Test
	public void directionStationSendsCartOverRailNearestItsDirection() throws Exception
	{
		StationIntegrate center = (StationIntegrate) station(game, 0, 0, StationIntegrate::new);
		Rail right = add(game, new Rail(game, center, station(game, 200, 10, StationThrough::new), 80));
		// The up rail runs into center, so leaving on it means travelling in the false direction;
		// a smaller y counts as up.
		Rail up = add(game, new Rail(game, station(game, 0, -200, StationThrough::new), center, 80));
		Cart cart = cartAt(center);

		center.direction = "UP";
		tick(game, 1);
		assertEquals(up.getId(), railOf(cart));
		assertFalse(((Cart.PositionRail) cart.position).direction);

		// The cart is put back at the station so it is routed again.
		cart.position = new Cart.PositionStation(center.getId(), 0);
		center.direction = "RIGHT";
		tick(game, 1);
		assertEquals(right.getId(), railOf(cart));
	}

	@Test
	public void randomStationPicksAnyRail() throws Exception
	{
		StationBase center = station(game, 0, 0, StationRandom::new);
		// Rails 1e9 long keep the cart from arriving anywhere, and the cart is moved back to the
		// station before every tick.
		add(game, new Rail(game, center, station(game, 200, 0, StationThrough::new), 1e9));
		add(game, new Rail(game, center, station(game, -200, 0, StationThrough::new), 1e9));
		Cart cart = cartAt(center);

		HashSet<Integer> rails = new HashSet<>();
		for (int i = 0; i < 60; i++) {
			cart.position = new Cart.PositionStation(center.getId(), 0);
			tick(game, 1);
			rails.add(railOf(cart));
		}
		// Across sixty routings the cart ends up on both rails.
		assertEquals(2, rails.size());
	}

}
