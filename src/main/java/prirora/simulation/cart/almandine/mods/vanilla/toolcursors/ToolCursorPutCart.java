/*
 * Places a cart where a station or rail is left-clicked. A ModuleClickEntity finds the station or
 * rail under the pointer and calls put with it.
 */
package prirora.simulation.cart.almandine.mods.vanilla.toolcursors;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.stream.Collectors;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.factory.Entity;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.gui.toolcursor.ToolCursor;
import prirora.simulation.cart.almandine.mods.vanilla.parts.StationBase;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Cart;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.RailBase;
import prirora.swing.helium.logging.HLog;

public class ToolCursorPutCart extends ToolCursor
{

	public ToolCursorPutCart(IFrameGameAlmandine frameGameAlmandine)
	{
		super(frameGameAlmandine);

		// The getter takes the hovered entities and keeps only stations and rails, which also
		// makes them the hover highlight.
		new ModuleClickEntity<Entity>(
			frameGameAlmandine,
			button -> button == MouseEvent.BUTTON1,
			this::put,
			(factory, point) -> Factory.filterHover(factory.getEntities(), point).stream()
				.filter(entity -> entity instanceof StationBase || entity instanceof RailBase)
				.collect(Collectors.toCollection(ArrayList::new)))
					.apply(this);
	}

	private void put(MouseEvent e, Entity entity)
	{
		GameAlmandine game = frameGameAlmandine.getGame();
		try {
			if (entity instanceof StationBase) {
				StationBase station = (StationBase) entity;
				// The cart starts in the station's next free order slot.
				getFactory().addLater(new Cart(game, new Cart.PositionStation(station.getId(), station.freeOrder()), 12, 5));
			} else {
				// Any entity that is not a StationBase must be a RailBase, since the getter keeps
				// only these two types.
				RailBase rail = (RailBase) entity;
				// Turns the click's world coordinates into a position along the rail.
				double position = rail.getPosition(frameGameAlmandine.getXCoord(e), frameGameAlmandine.getYCoord(e));
				// The flag passed is true when that position is beyond 0.5.
				getFactory().addLater(new Cart(game, new Cart.PositionRail(rail.getId(), position, position > 0.5), 12, 5));
			}
		} catch (IllegalEntityIdException e1) {
			// If an id lookup fails, the error is logged and no cart is added.
			HLog.processException(e1);
		}
	}

	@Override
	public String getLocalizedName()
	{
		return "設置：貨車";
	}

	@Override
	public String getLocalizedDescription()
	{
		return "駅かレールをクリックして貨車を設置";
	}

}
