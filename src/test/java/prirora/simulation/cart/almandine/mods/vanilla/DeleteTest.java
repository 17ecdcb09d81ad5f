/*
 * Checks that deleting a station furniture with deleteLater waits for the next tick and then
 * cascades to the rail, arm and cart that depend on it, while an unrelated buffer survives. The
 * cascade is observed both through the factory's primaries list and through the log written to
 * System.err, which is captured while the ticks run.
 */
package prirora.simulation.cart.almandine.mods.vanilla;

import static org.junit.jupiter.api.Assertions.*;
import static prirora.simulation.cart.almandine.HTestAlmandine.*;

import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.factory.Entity;
import prirora.simulation.cart.almandine.mods.vanilla.furnitures.FurnitureBuffer;
import prirora.simulation.cart.almandine.mods.vanilla.furnitures.FurnitureStation;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Arm;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Cart;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Rail;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationThrough;

public class DeleteTest
{

	private GameAlmandine game = createGame();

	@Test
	public void deleteLaterRemovesAfterTheTickAndConnectionsToItGoWithALog() throws Exception
	{
		FurnitureStation a = add(game, new FurnitureStation(game, new Point(0, 0), StationThrough::new));
		FurnitureStation b = add(game, new FurnitureStation(game, new Point(200, 0), StationThrough::new));
		FurnitureBuffer buffer = add(game, new FurnitureBuffer(game, new Point(0, 100)));
		// The rail is 1e9 long, so the cart placed halfway along it cannot reach either station
		// during the test's three ticks.
		Rail rail = add(game, new Rail(game, a.station, b.station, 1e9));
		Arm arm = add(game, new Arm(game, buffer.slot, b.slot, 2));
		Cart cart = add(game, new Cart(game, new Cart.PositionRail(rail.getId(), 0.5, true), 12, 5));

		// System.err is swapped for an in-memory UTF-8 stream so the Japanese log lines can be
		// read back; the finally block restores it so later tests print normally.
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true, "UTF-8"));
		try {
			b.deleteLater();
			// The furniture is still listed right after the call, because removal only happens
			// during a tick.
			assertTrue(game.factory.primaries.contains(b));
			tick(game, 1);
			assertFalse(game.factory.primaries.contains(b));
			assertTrue(game.factory.getEntity(a.station.getId()).isPresent());
			// The furniture's station part is removed with it, while station a stays.
			assertFalse(game.factory.getEntity(b.station.getId()).isPresent());

			// The extra ticks let the dependent rail, arm and cart be removed and logged.
			tick(game, 2);
		} finally {
			System.setErr(err);
		}
		assertFalse(game.factory.primaries.contains(rail));
		assertFalse(game.factory.primaries.contains(arm));
		assertFalse(game.factory.primaries.contains(cart));
		assertTrue(game.factory.primaries.contains(buffer));
		String text = log.toString("UTF-8");
		for (Entity primary : new Entity[] { rail, arm, cart }) {
			assertTrue(text.contains("接続エンティティの末端が削除されました。接続エンティティを削除します: id=" + primary.getId()), text);
		}
	}

}
