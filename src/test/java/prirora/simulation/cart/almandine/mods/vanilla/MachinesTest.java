/*
 * Drives the basic machines tick by tick. A supplier's gauge fills at 2 s per tick and spawns one
 * basic stack, and an arm takes one item on one tick and delivers it on the next. A buffer holds
 * at most ten items, a consumer drains items on its own gauge, and an arm feeds the first cart
 * waiting at a station furniture. Assertions check exact gauge amounts and item counts at chosen
 * ticks.
 */
package prirora.simulation.cart.almandine.mods.vanilla;

import static org.junit.jupiter.api.Assertions.*;
import static prirora.simulation.cart.almandine.HTestAlmandine.*;

import java.awt.Point;

import org.junit.jupiter.api.Test;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.mods.vanilla.furnitures.FurnitureBuffer;
import prirora.simulation.cart.almandine.mods.vanilla.furnitures.FurnitureConsumer;
import prirora.simulation.cart.almandine.mods.vanilla.furnitures.FurnitureStation;
import prirora.simulation.cart.almandine.mods.vanilla.furnitures.FurnitureSupplier;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Arm;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Cart;
import prirora.simulation.cart.almandine.mods.vanilla.stackslabs.basic.StackSlabBasic;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationThrough;

public class MachinesTest
{

	private GameAlmandine game = createGame();

	@Test
	public void supplierFillsGaugeThenArmCarriesOneAtATimeIntoBuffer() throws Exception
	{
		FurnitureSupplier supplier = add(game, new FurnitureSupplier(game, new Point(0, 0), 10));
		FurnitureBuffer buffer = add(game, new FurnitureBuffer(game, new Point(100, 0)));

		// 2s/t でゲージ10sが満ちるのは5Tick目
		tick(game, 4);
		// After four ticks the gauge holds 4 * 2 = 8 of its 10 seconds and nothing has spawned
		// yet.
		assertEquals(8, supplier.gauge.amount, 1e-9);
		assertTrue(supplier.slot.slotSlab.isEmpty());
		tick(game, 1);
		assertEquals(1, supplier.slot.slotSlab.getAmount());
		// Spawning a stack resets the gauge to zero.
		assertEquals(0, supplier.gauge.amount, 1e-9);
		assertEquals(StackSlabBasic.class, supplier.slot.slotSlab.stack.getClass());

		Arm arm = add(game, new Arm(game, supplier.slot, buffer.slot, 2));
		tick(game, 1);
		// The arm picks the item up on its first tick, emptying the supplier slot, and drops it
		// into the buffer on the second.
		assertEquals(1, arm.stack.getAmount());
		assertTrue(supplier.slot.slotSlab.isEmpty());
		tick(game, 1);
		assertNull(arm.stack);
		assertEquals(1, buffer.slot.slotSlab.getAmount());
	}

	@Test
	public void bufferHoldsTenAndConsumerTakesOnePerDuration() throws Exception
	{
		FurnitureBuffer buffer = add(game, new FurnitureBuffer(game, new Point(0, 0)));
		FurnitureConsumer consumer = add(game, new FurnitureConsumer(game, new Point(100, 0), 4));
		Arm arm = add(game, new Arm(game, buffer.slot, consumer.slot, 2));

		StackSlabBasic stack = new StackSlabBasic(15);
		// Only ten of the fifteen fit; the other five stay in the pushed stack.
		assertEquals(10, buffer.slot.slotSlab.tryPush(stack));
		assertEquals(5, stack.amount);

		// アームが2Tickごとに1個運び、消費機は4sごとに1個消費する
		tick(game, 21);
		// Ten items at one per two ticks need 20 ticks, so after 21 the buffer, the arm and the
		// consumer slot are all empty.
		assertEquals(0, buffer.slot.slotSlab.getAmount());
		assertNull(arm.stack);
		assertTrue(consumer.slot.slotSlab.isEmpty());
		// The consumer gauge reads 4 at this point and 0 two ticks later.
		assertEquals(4, consumer.gauge.amount, 1e-9);
		tick(game, 2);
		assertEquals(0, consumer.gauge.amount, 1e-9);
	}

	@Test
	public void armLoadsTheFirstCartWaitingAtStationFurniture() throws Exception
	{
		FurnitureBuffer buffer = add(game, new FurnitureBuffer(game, new Point(0, 0)));
		FurnitureStation furniture = add(game, new FurnitureStation(game, new Point(100, 0), StationThrough::new));
		add(game, new Arm(game, buffer.slot, furniture.slot, 2));
		Cart first = add(game, new Cart(game, new Cart.PositionStation(furniture.station.getId(), 0), 12, 5));
		// Order 1 puts the second cart behind the first at the same station.
		Cart second = add(game, new Cart(game, new Cart.PositionStation(furniture.station.getId(), 1), 12, 5));
		buffer.slot.slotSlab.tryPush(new StackSlabBasic(2));

		tick(game, 4);
		// Both items go to the order-0 cart over two arm trips, and the furniture slot resolves to
		// that cart's slot.
		assertEquals(2, first.slot.getAmount());
		assertEquals(0, second.slot.getAmount());
		assertSame(first.slot, furniture.slot.getSlotSlab().get());
	}

}
