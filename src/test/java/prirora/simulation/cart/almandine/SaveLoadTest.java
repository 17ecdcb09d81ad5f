/*
 * Saves a game with stations, a rail, a supplier and a cart carrying cargo and an enchant, reloads
 * it, and compares entities and key fields. It also checks that the loaded game can still tick and
 * that saving over an existing file keeps the old copy as ".orig". Files that are not games, or
 * that are missing, load as null.
 */
package prirora.simulation.cart.almandine;

import static org.junit.jupiter.api.Assertions.*;
import static prirora.simulation.cart.almandine.HTestAlmandine.*;

import java.awt.Point;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import prirora.simulation.cart.almandine.factory.Entity;
import prirora.simulation.cart.almandine.mods.vanilla.enchant.EnchantCartCover;
import prirora.simulation.cart.almandine.mods.vanilla.furnitures.FurnitureSupplier;
import prirora.simulation.cart.almandine.mods.vanilla.parts.StationBase;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Cart;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Rail;
import prirora.simulation.cart.almandine.mods.vanilla.stackslabs.thermo.StackSlabThermo;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationThrough;

public class SaveLoadTest
{

	@TempDir
	Path directory;

	private String describe(GameAlmandine game)
	{
		// The description lists class simple name, id and point for each entity, in the order
		// getEntities returns them, so a different order also fails the comparison.
		return game.factory.getEntities()
			.map(entity -> entity.getClass().getSimpleName() + "#" + entity.getId() + describePoint(entity))
			.collect(Collectors.joining(","));
	}

	private String describePoint(Entity entity)
	{
		// Entities whose getPoint throws are described as "@?", so one such entity does not stop
		// the comparison.
		try {
			return "@" + entity.getPoint();
		} catch (Exception e) {
			return "@?";
		}
	}

	@Test
	public void savedGameLoadsTheSame() throws Exception
	{
		GameAlmandine game = createGame();
		StationBase a = station(game, 0, 0, StationThrough::new);
		StationBase b = station(game, 200, 0, StationThrough::new);
		Rail rail = add(game, new Rail(game, a, b, 80));
		add(game, new FurnitureSupplier(game, new Point(0, 100), 10));
		Cart cart = add(game, new Cart(game, new Cart.PositionRail(rail.getId(), 0.25, true), 12, 5));
		cart.slot.tryPush(new StackSlabThermo(3, 700));
		EnchantCartCover cover = new EnchantCartCover();
		cover.enabled = true;
		cart.enchants.add(cover);
		// Tick per frame 3 is saved and read back, and is also the factor 3 in the position check
		// after the tick.
		game.getTickPerFrame().value = 3;

		File file = directory.resolve("game.alm").toFile();
		assertTrue(game.save(file));
		GameAlmandine loaded = GameAlmandine.load(file);

		// Identical descriptions mean the same classes, ids and points, in the same order.
		assertEquals(describe(game), describe(loaded));
		Cart cartLoaded = (Cart) loaded.factory.getEntity(cart.getId()).get();
		assertEquals(0.25, ((Cart.PositionRail) cartLoaded.position).position);
		assertEquals(700, ((StackSlabThermo) cartLoaded.slot.stack).temperature);
		assertEquals(3, cartLoaded.slot.getAmount());
		assertTrue(((EnchantCartCover) cartLoaded.enchants.get(0)).enabled);
		assertEquals(3, loaded.getTickPerFrame().value);
		assertEquals("vanilla:default", loaded.getIdDialogProperty().value);

		// 読み込んだゲームも進行する
		loaded.tick();
		// Expected position is 0.25 + 3 × 10 / 80 = 0.625; 80 matches the value passed to Rail
		// above.
		assertEquals(0.25 + 3 * 10 / 80.0, ((Cart.PositionRail) cartLoaded.position).position, 1e-9);

		// The first save writes no ".orig" file. Saving the same file again leaves one beside it.
		assertFalse(new File(file.getPath() + ".orig").exists());
		assertTrue(loaded.save(file));
		assertTrue(new File(file.getPath() + ".orig").exists());
	}

	@Test
	public void fileThatIsNotAGameIsRefused() throws Exception
	{
		Path text = directory.resolve("text.alm");
		Files.writeString(text, "this is not a game");
		assertNull(GameAlmandine.load(text.toFile()));

		Path other = directory.resolve("other.alm");
		// Text that is not a saved game still gives null rather than an exception.
		Files.writeString(other, "<string>game</string>");
		assertNull(GameAlmandine.load(other.toFile()));

		// A missing file gives null as well.
		assertNull(GameAlmandine.load(directory.resolve("missing.alm").toFile()));
	}

}
