/*
 * Drives entity property dialogs through a recorder. Each property is read, then a bad value is
 * offered and must be refused with no change, then a good value must be accepted and read back.
 * The entities cover stations, rails, arms, carts, furniture, slots, gauges and areas. A second
 * test checks that moving a furniture by its X property moves its slot too.
 */
package prirora.simulation.cart.almandine.mods.vanilla;

import static org.junit.jupiter.api.Assertions.*;
import static prirora.simulation.cart.almandine.HTestAlmandine.*;

import java.awt.Point;

import org.junit.jupiter.api.Test;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.HTestAlmandine.DialogPropertyRecorder;
import prirora.simulation.cart.almandine.factory.Entity;
import prirora.simulation.cart.almandine.mods.vanilla.furnitures.FurnitureBuffer;
import prirora.simulation.cart.almandine.mods.vanilla.furnitures.FurnitureSupplier;
import prirora.simulation.cart.almandine.mods.vanilla.furnitures.FurnitureThermometer;
import prirora.simulation.cart.almandine.mods.vanilla.parts.Bound;
import prirora.simulation.cart.almandine.mods.vanilla.parts.StationBase;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.AreaEnvironmentThermo;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.AreaProviderEnvironment;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Arm;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Cart;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Rail;
import prirora.simulation.cart.almandine.mods.vanilla.stackslabs.basic.StackSlabBasic;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationCovering;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationIntegrate;
import prirora.simulation.cart.almandine.mods.vanilla.stations.StationThrough;

public class PropertiesTest
{

	private GameAlmandine game = createGame();

	/**
	 * 不正な値が拒否されて値が変わらず、正しい値が適用されることを確かめます。
	 */
	private void check(Entity entity, String name, Object bad, Object good)
	{
		// The good value is compared by assertEquals with the getter's boxed result, so its
		// literal type must match the property's type. Integer 30 never equals Double 30.0, which
		// is why some values are written as -1 and others as -1.0.
		DialogPropertyRecorder recorder = openProperties(game, entity);
		assertTrue(recorder.opened);
		Object before = recorder.getters.get(name).get();
		assertFalse(recorder.set(name, bad), name + "=" + bad);
		assertEquals(before, recorder.getters.get(name).get());
		assertTrue(recorder.set(name, good), name + "=" + good);
		assertEquals(good, recorder.getters.get(name).get());
	}

	@Test
	public void settersApplyGoodValuesAndRefuseBadOnes() throws Exception
	{
		StationBase a = station(game, 0, 0, StationThrough::new);
		StationBase b = station(game, 200, 0, (g, p, r) -> new StationCovering(g, p, r, 480));
		Rail rail = add(game, new Rail(game, a, b, 80));
		FurnitureSupplier supplier = add(game, new FurnitureSupplier(game, new Point(0, 100), 10));
		FurnitureBuffer buffer = add(game, new FurnitureBuffer(game, new Point(100, 100)));
		// The arm is built with 10, so Position 11.0 falls outside its range while 5.0 falls
		// inside.
		Arm arm = add(game, new Arm(game, supplier.slot, buffer.slot, 10));
		Cart cart = add(game, new Cart(game, new Cart.PositionRail(rail.getId(), 0, true), 12, 5));
		// The buffer slot gets one item before its Capacity and Amount are edited.
		buffer.slot.slotSlab.tryPush(new StackSlabBasic(1));

		check(a, "Radius", -1, 30);
		check(b, "Duration", -1.0, 100.0);
		check(rail, "Distance", 0.0, 40.0);
		// The supplier's id is refused as the rail's IdEnd, while station a's id is accepted.
		check(rail, "IdEnd", supplier.getId(), a.getId());
		check(arm, "Position", 11.0, 5.0);
		// Rail positions run from 0 to 1, so 1.5 is refused.
		check(cart, "Position (Rail)", 1.5, 0.5);
		check(cart, "Speed", -1.0, 7.0);
		// A station's id is refused as the cart's rail.
		check(cart, "IdRail (Rail)", a.getId(), rail.getId());
		// While the cart is on a rail, a station id is refused for it.
		assertFalse(openProperties(game, cart).set("IdStation (Station)", a.getId()));
		check(buffer, "Width", 0, 40);
		check(buffer.slot, "Capacity", 0, 5);
		check(buffer.slot, "Amount", 0, 3);
		check(supplier.gauge, "Capacity", 0.0, 20.0);
		check(add(game, new FurnitureThermometer(game, new Point(0, 300))), "Count", -1, 2);
		check(add(game, new AreaEnvironmentThermo(game, new Bound(0, 0, 10, 10))), "DurationHeatHalfLife", 0.0, 60.0);
		// "vanilla:none" is refused as a provider id, while "vanilla:basic" is accepted.
		check(add(game, new AreaProviderEnvironment(game, new Bound(0, 0, 10, 10))), "IdProviderEnvironment", "vanilla:none", "vanilla:basic");
		// The Direction property is set with a StationBase.Direction value, not a string.
		assertTrue(openProperties(game, station(game, 0, 400, StationIntegrate::new)).set("Direction", StationBase.Direction.UP));

		// idは空いているものだけを受け付け、Tickの後に変わる
		DialogPropertyRecorder recorder = openProperties(game, cart);
		assertFalse(recorder.set("Id", a.getId()));
		// A free id is accepted at once but only becomes the cart's id after a tick.
		assertTrue(recorder.set("Id", 12345678));
		tick(game, 1);
		assertEquals(12345678, cart.getId());
	}

	@Test
	public void movingAFurnitureByItsPropertyMovesItsParts() throws Exception
	{
		FurnitureBuffer buffer = add(game, new FurnitureBuffer(game, new Point(0, 0)));
		assertTrue(openProperties(game, buffer).set("X", 90));
		// Setting X to 90 puts the slot at x = 100, 10 to the right of the furniture's X.
		assertEquals(new Point(100, 0), buffer.slot.getPoint());
	}

}
