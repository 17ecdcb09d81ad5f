/*
 * Pins down small rules without a running game loop: rail endpoints and clamped projection onto a
 * rail, a reversed rail's angle, and automatic rail distance. It also covers slot capacity and
 * popping, and amount-weighted temperature mixing of thermo stacks.
 */
package prirora.simulation.cart.almandine.mods.vanilla;

import static org.junit.jupiter.api.Assertions.*;
import static prirora.simulation.cart.almandine.HTestAlmandine.*;

import java.awt.geom.Point2D;

import org.junit.jupiter.api.Test;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.mods.vanilla.parts.StationBase;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Rail;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.RailAutoDistance;
import prirora.simulation.cart.almandine.mods.vanilla.stackslab.SlotSlab;
import prirora.simulation.cart.almandine.mods.vanilla.stackslabs.basic.StackSlabBasic;
import prirora.simulation.cart.almandine.mods.vanilla.stackslabs.thermo.StackSlabThermo;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationThrough;

public class RulesTest
{

	@Test
	public void railPositionsLeaveTheStationsRadiusAsMarginAndClamp() throws Exception
	{
		GameAlmandine game = createGame();
		StationBase a = station(game, 0, 0, StationThrough::new);
		StationBase b = station(game, 100, 0, StationThrough::new);
		Rail rail = add(game, new Rail(game, a, b, 80));

		// 駅の半径20 + 2 の余白
		assertEquals(new Point2D.Double(22, 0), rail.getPoint(0));
		assertEquals(new Point2D.Double(78, 0), rail.getPoint(1));
		// The point projects along the rail: (50 - 22) / (78 - 22) = 28 / 56 = 0.5, and the y
		// offset of 30 does not change the result.
		assertEquals(0.5, rail.getPosition(50, 30), 1e-9);
		// Points beyond either end clamp to 0 and 1.
		assertEquals(0, rail.getPosition(-100, 0));
		assertEquals(1, rail.getPosition(500, 0));
		// Running from b back to a points in the negative x direction, an angle of pi.
		assertEquals(Math.PI, add(game, new Rail(game, b, a, 80)).getAngle(), 1e-9);
		// The automatic distance is the 100 between the station centres, not the 56 between the
		// margin points.
		assertEquals(100, add(game, new RailAutoDistance(game, a, b)).getDistance(), 1e-9);
	}

	@Test
	public void slotTakesWhatFitsAndEmptiesToNothing()
	{
		SlotSlab slot = new SlotSlab(10);
		StackSlabBasic stack = new StackSlabBasic(15);

		assertEquals(10, slot.tryPush(stack));
		assertEquals(5, stack.amount);
		assertTrue(slot.isFull());
		// A full slot takes nothing more.
		assertEquals(0, slot.tryPush(stack));

		assertEquals(4, slot.tryPop(4).getAmount());
		// Asking for more than is held pops the remaining six and leaves the slot's stack null; a
		// further pop returns null.
		assertEquals(6, slot.tryPop(100).getAmount());
		assertNull(slot.stack);
		assertNull(slot.tryPop(1));
	}

	@Test
	public void pushingThermoStacksMixesTemperaturesByAmount()
	{
		StackSlabThermo stack = new StackSlabThermo(1, 100);
		StackSlabThermo other = new StackSlabThermo(3, 500);

		stack.push(other);
		assertEquals(4, stack.amount);
		// Temperatures mix by amount: (1 * 100 + 3 * 500) / 4 = 1600 / 4 = 400.
		assertEquals(400, stack.temperature, 1e-9);
		assertEquals(0, other.amount);

		// Popping more than the amount takes all four at the mixed temperature and leaves the
		// source at zero.
		StackSlabThermo popped = (StackSlabThermo) stack.tryPop(10);
		assertEquals(4, popped.amount);
		assertEquals(400, popped.temperature, 1e-9);
		assertEquals(0, stack.amount);
	}

}
