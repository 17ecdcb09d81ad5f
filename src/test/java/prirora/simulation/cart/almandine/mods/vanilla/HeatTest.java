/*
 * Exercises the heat behaviour of thermo stacks: spawn temperature, halving of the gap to an
 * ambient 25 degrees per half-life, slower cooling under a cart cover, per-area thermal values and
 * provider switching, and the thermometer's running count and temperature sum. setUp makes
 * "vanilla:thermo" the default environment provider and stretches one tick to 3 hours, so each
 * tick is one default half-life. Some tests switch the default back to "vanilla:basic".
 */
package prirora.simulation.cart.almandine.mods.vanilla;

import static org.junit.jupiter.api.Assertions.*;
import static prirora.simulation.cart.almandine.HTestAlmandine.*;

import java.awt.Point;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.mods.vanilla.enchant.EnchantCartCover;
import prirora.simulation.cart.almandine.mods.vanilla.furnitures.FurnitureSupplier;
import prirora.simulation.cart.almandine.mods.vanilla.furnitures.FurnitureThermometer;
import prirora.simulation.cart.almandine.mods.vanilla.parts.Bound;
import prirora.simulation.cart.almandine.mods.vanilla.parts.StationBase;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.AreaEnvironmentThermo;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.AreaProviderEnvironment;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Cart;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Rail;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.ManagerEnvironment;
import prirora.simulation.cart.almandine.mods.vanilla.stackslabs.basic.StackSlabBasic;
import prirora.simulation.cart.almandine.mods.vanilla.stackslabs.thermo.StackSlabThermo;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationCovering;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationDecovering;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationThrough;

public class HeatTest
{

	private GameAlmandine game = createGame();

	@BeforeEach
	public void setUp()
	{
		game.managerProperty.getProperty("stackslab.providerEnvironmentDefault").setString("vanilla:thermo");
		// 1Tickを熱伝達半減期の3時間とする
		game.getSecondPerTick().value = 3600 * 3;
	}

	/**
	 * Reads the temperature field; a stack that is not a StackSlabThermo makes the cast throw, so
	 * callers also implicitly check the stack type.
	 */
	private double temperature(Object stack)
	{
		return ((StackSlabThermo) stack).temperature;
	}

	@Test
	public void stacksAreMadeHotAndCoolWithTheirHalfLife() throws Exception
	{
		// The 1800 s gauge fills within the first 3-hour tick, so a stack appears after one tick.
		FurnitureSupplier supplier = add(game, new FurnitureSupplier(game, new Point(0, 0), 1800));

		tick(game, 1);
		// A freshly spawned stack starts at 1000 degrees.
		assertEquals(1000, temperature(supplier.slot.slotSlab.stack), 1e-9);
		tick(game, 1);
		// One half-life halves the 975-degree gap to 25: 25 + 487.5 = 512.5.
		assertEquals(25 + 975 / 2.0, temperature(supplier.slot.slotSlab.stack), 1e-9);
	}

	@Test
	public void coveredCartTurnsGreenAndCoolsMoreSlowlyUntilUncovered() throws Exception
	{
		StationBase covering = station(game, 0, 0, (g, p, r) -> new StationCovering(g, p, r, 480));
		StationBase decovering = station(game, 200, 0, (g, p, r) -> new StationDecovering(g, p, r, 480));
		add(game, new Rail(game, covering, decovering, 1e12));
		// The 1e12 rail keeps the covered cart from reaching the decovering station by travel; the
		// test moves it there directly.
		Cart covered = add(game, new Cart(game, new Cart.PositionStation(covering.getId(), 0), 12, 5));
		// The bare cart waits at its own station, which no rail in this test touches, and serves
		// as a control for cooling without a cover.
		Cart bare = add(game, new Cart(game, new Cart.PositionStation(station(game, 0, 300, StationThrough::new).getId(), 0), 12, 5));
		covered.slot.tryPush(new StackSlabThermo(1, 1000));
		bare.slot.tryPush(new StackSlabThermo(1, 1000));

		tick(game, 1);
		EnchantCartCover cover = (EnchantCartCover) covered.enchants.get(0);
		assertTrue(cover.enabled);
		assertEquals(0x51A355, covered.getEnvironment().getInteger("colorBackground").get());
		// The cover makes the half-life ten times longer: 10800 / 0.1 = 108000 s, so one tick is
		// 0.1 of a half-life.
		assertEquals(3600 * 3 / 0.1, covered.getEnvironment().getDouble("durationHeatHalfLife").get(), 1e-6);
		assertTrue(covered.position instanceof Cart.PositionStation);

		tick(game, 1);
		assertTrue(covered.position instanceof Cart.PositionRail);
		// Both ticks count at the covered rate, 0.2 half-lives in all: 975 * 0.5^0.2 is about
		// 848.8, giving about 873.8. The bare stack has had two full half-lives: 25 + 243.75 =
		// 268.75.
		assertEquals(25 + 975 * Math.pow(0.5, 0.2), temperature(covered.slot.stack), 1e-6);
		assertEquals(25 + 975 / 4.0, temperature(bare.slot.stack), 1e-6);

		// Placing the cart straight at the decovering station skips the long rail.
		covered.position = new Cart.PositionStation(decovering.getId(), 0);
		tick(game, 1);
		assertFalse(cover.enabled);
		assertFalse(covered.getEnvironment().getInteger("colorBackground").isPresent());
	}

	@Test
	public void areasSetThermalValuesAndSwitchTheProviderInside() throws Exception
	{
		// With "vanilla:basic" as the default, stacks outside every area are basic ones with no
		// temperature.
		game.managerProperty.getProperty("stackslab.providerEnvironmentDefault").setString("vanilla:basic");
		AreaEnvironmentThermo thermo = add(game, new AreaEnvironmentThermo(game, new Bound(0, 0, 100, 100)));
		thermo.temperature = 300;
		thermo.temperatureSpawn = 600;
		// The provider area overlaps the right half of the thermo area and, as the assertions
		// show, also covers x = 120.
		AreaProviderEnvironment provider = add(game, new AreaProviderEnvironment(game, new Bound(50, 0, 100, 100)));

		assertEquals(StackSlabBasic.class, ManagerEnvironment.getEnvironment(game, new Point(-10, 10)).createStackSlab(1).getClass());
		assertFalse(ManagerEnvironment.getEnvironment(game, new Point(-10, 10)).getDouble("temperature").isPresent());
		// Inside the thermo area only, its temperature is reported and new stacks spawn at its
		// temperatureSpawn of 600.
		assertEquals(300, ManagerEnvironment.getEnvironment(game, new Point(10, 10)).getDouble("temperature").get());
		assertEquals(600, temperature(ManagerEnvironment.getEnvironment(game, new Point(10, 10)).createStackSlab(1)));

		// 後から適用される領域が上書きする
		assertEquals(25, ManagerEnvironment.getEnvironment(game, new Point(60, 10)).getDouble("temperature").get());
		// Outside the thermo area but inside the provider area, a stack spawns at the default
		// 1000.
		assertEquals(1000, temperature(ManagerEnvironment.getEnvironment(game, new Point(120, 10)).createStackSlab(1)));

		// The new id takes effect on the next lookup, with no tick in between.
		provider.idProviderEnvironment = "vanilla:basic";
		assertEquals(StackSlabBasic.class, ManagerEnvironment.getEnvironment(game, new Point(120, 10)).createStackSlab(1).getClass());
	}

	@Test
	public void thermometerCountsStacksPassingFromAToBAndTheirMeanTemperature() throws Exception
	{
		game.managerProperty.getProperty("stackslab.providerEnvironmentDefault").setString("vanilla:basic");
		FurnitureThermometer thermometer = add(game, new FurnitureThermometer(game, new Point(0, 0)));

		// The 300-degree stack moves from slotA to slotB in one tick and is counted on the
		// following tick.
		thermometer.slotA.slotSlab.tryPush(new StackSlabThermo(1, 300));
		tick(game, 1);
		assertEquals(1, thermometer.slotB.slotSlab.getAmount());
		tick(game, 1);
		assertEquals(1, thermometer.count);

		// slotB is emptied before the second stack goes in. The mean (300 + 500) / 2 = 400 shows
		// that both temperatures were summed unchanged.
		thermometer.slotB.slotSlab.tryPop(1);
		thermometer.slotA.slotSlab.tryPush(new StackSlabThermo(1, 500));
		tick(game, 1);
		assertEquals(2, thermometer.count);
		assertEquals(400, thermometer.sumTemperature / thermometer.count, 1e-9);
	}

}
