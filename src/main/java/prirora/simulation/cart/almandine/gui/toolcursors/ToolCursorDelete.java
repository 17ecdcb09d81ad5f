/*
 * Click tool that removes a primary entity from the factory, taking the first primary found under
 * the cursor.
 */
package prirora.simulation.cart.almandine.gui.toolcursors;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.entities.Primary;
import prirora.simulation.cart.almandine.gui.FrameMain;

public class ToolCursorDelete extends ToolCursorClickPrimaryBase<Primary> {

	public ToolCursorDelete(FrameMain frameMain) {
		super(frameMain);
	}

	@Override
	public String toString() {
		return "削除";
	}

	@Override
	protected void action(MouseEvent e, Primary entity) {
		frameMain.getFactory().delete(entity);
	}

	@Override
	protected ArrayList<? extends Primary> getEntities(Factory factory, int x, int y) {
		// Only primaries are candidates, so other entities at the point are ignored by this tool.
		return factory.getPrimaries(x, y);
	}

}
