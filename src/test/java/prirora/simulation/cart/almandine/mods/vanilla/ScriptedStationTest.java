/*
 * Checks a station whose routing is a script. One test gives it a route(factory, station) function
 * that sends the waiting cart onto a rail. The other gives it a script that fails to compile,
 * which leaves the cart in place and reports Compile OK as false.
 */
package prirora.simulation.cart.almandine.mods.vanilla;

import static org.junit.jupiter.api.Assertions.*;
import static prirora.simulation.cart.almandine.HTestAlmandine.*;

import org.junit.jupiter.api.Test;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Cart;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Rail;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationScripted;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationThrough;

public class ScriptedStationTest
{

	private GameAlmandine game = createGame();

	/**
	 * JUnit builds a fresh instance for each test, so each test gets its own game, its own
	 * scripted station at the origin and its own rail to a through station at x = 200.
	 */
	private StationScripted station = (StationScripted) station(game, 0, 0, StationScripted::new);

	private Rail rail = add(game, new Rail(game, station, station(game, 200, 0, StationThrough::new), 80));

	@Test
	public void scriptRoutesTheWaitingCart() throws Exception
	{
		Cart cart = add(game, new Cart(game, new Cart.PositionStation(station.getId(), 0), 12, 5));
		// The rail's id is spliced into the script text, and the script emits the station's
		// primary cart onto that rail.
		station.setScript("function route(factory, station) {"
			+ " station.emitCart(station.getCartPrimary().get(), factory.getEntity(" + rail.getId() + ").get()); }");

		tick(game, 1);
		assertTrue(station.ai.compileOk);
		assertEquals(rail.getId(), ((Cart.PositionRail) cart.position).idRail);
	}

	@Test
	public void scriptThatDoesNotCompileMovesNothing() throws Exception
	{
		Cart cart = add(game, new Cart(game, new Cart.PositionStation(station.getId(), 0), 12, 5));
		// The unclosed brace makes the script fail to compile.
		station.setScript("function route(factory, station) {");

		tick(game, 2);
		assertTrue(cart.position instanceof Cart.PositionStation);
		assertEquals(false, openProperties(game, station).getters.get("Compile OK").get());
	}

}
