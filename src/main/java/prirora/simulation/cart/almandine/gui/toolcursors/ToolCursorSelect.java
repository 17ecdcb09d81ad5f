/*
 * Click tool that selects the primary under the cursor.
 */
package prirora.simulation.cart.almandine.gui.toolcursors;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.entities.Primary;
import prirora.simulation.cart.almandine.gui.FrameMain;

public class ToolCursorSelect extends ToolCursorClickPrimaryBase<Primary> {

	public ToolCursorSelect(FrameMain frameMain) {
		super(frameMain);
	}

	@Override
	public String toString() {
		return "選択";
	}

	@Override
	protected void action(MouseEvent e, Primary entity) {
		// With Ctrl held the click toggles this entity and keeps the rest; without it the
		// selection is cleared, so only this entity ends up selected.
		if (e.isControlDown()) {
			entity.selected = !entity.selected;
		} else {
			frameMain.getFactory().resetSelection();
			entity.selected = true;
		}
	}

	@Override
	protected ArrayList<? extends Primary> getEntities(Factory factory, int x, int y) {
		return factory.getPrimaries(x, y);
	}

}
