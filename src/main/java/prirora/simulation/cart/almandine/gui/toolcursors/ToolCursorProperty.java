/*
 * Click tool that opens the property window of the first entity of any kind found under the
 * cursor.
 */
package prirora.simulation.cart.almandine.gui.toolcursors;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.entities.Entity;
import prirora.simulation.cart.almandine.gui.FrameMain;

public class ToolCursorProperty extends ToolCursorClickPrimaryBase<Entity> {

	public ToolCursorProperty(FrameMain frameMain) {
		super(frameMain);
	}

	@Override
	public String toString() {
		return "プロパティ";
	}

	@Override
	protected void action(MouseEvent e, Entity entity) {
		entity.openWindowProperty(frameMain);
	}

	@Override
	protected ArrayList<? extends Entity> getEntities(Factory factory, int x, int y) {
		// Uses all entities at the point, while the delete and select tools take only primaries.
		return factory.getEntities(x, y);
	}

}
