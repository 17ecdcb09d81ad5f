/*
 * Click tool that places a cart on the station or rail under the cursor. getEntities narrows the
 * candidates to those two kinds, and action builds the cart's starting position from the kind
 * picked: an order slot on the station from freeOrder, or a position along the rail taken from the
 * click point.
 */
package prirora.simulation.cart.almandine.gui.toolcursors;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.stream.Collector;
import java.util.stream.Collectors;

import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.factory.entities.Entity;
import prirora.simulation.cart.almandine.factory.entities.parts.StationBase;
import prirora.simulation.cart.almandine.factory.entities.primaries.Cart;
import prirora.simulation.cart.almandine.factory.entities.primaries.Rail;
import prirora.simulation.cart.almandine.gui.FrameMain;
import prirora.swing.helium.logging.HLog;

public class ToolCursorPutCart extends ToolCursorClickPrimaryBase<Entity> {

	public ToolCursorPutCart(FrameMain frameMain) {
		super(frameMain);
	}

	@Override
	public String toString() {
		return "設置：貨車";
	}

	@Override
	protected void action(MouseEvent e, Entity entity) {
		Factory factory = frameMain.getFactory();
		if (entity instanceof StationBase) {
			factory.carts.add(new Cart(
				factory,
				new Cart.PositionStation(entity.getId(), ((StationBase) entity).freeOrder(factory)),
				12,
				5,
				60 * 60 * 3));
		} else if (entity instanceof Rail) {
			try {
				// The position comes from the click point; a value above 0.5 sets the last flag of
				// PositionRail, so 0.7 gives true and 0.5 gives false.
				double position = ((Rail) entity).getPosition(frameMain.getFactory(), frameMain.getXCoord(e), frameMain.getYCoord(e));
				factory.carts.add(new Cart(
					factory,
					new Cart.PositionRail(entity.getId(), position, position > 0.5),
					12,
					5,
					60 * 60 * 3));
			} catch (IllegalEntityIdException e1) {
				// A rail id that no longer resolves is logged, and no cart is added.
				HLog.processException(e1);
			}
		} else {
			// Only reached when a picked entity is neither a station nor a rail, which the filter
			// in getEntities keeps out.
			HLog.warning("不正なエンティティが選択されました: " + entity);
		}
	}

	@Override
	protected ArrayList<? extends Entity> getEntities(Factory factory, int x, int y) {
		Collector<Entity, ?, ArrayList<Entity>> collector;
		collector = Collectors.toCollection(() -> new ArrayList<>());

		return factory.getEntities(x, y).stream()
			.filter(entity -> entity instanceof StationBase || entity instanceof Rail)
			.collect(collector);
	}

}
