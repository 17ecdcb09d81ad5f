/*
 * Connection tool that places an Arm between two slots: the drag handling in the base class picks
 * a start slot and an end slot, and add builds the arm in the factory.
 */
package prirora.simulation.cart.almandine.gui.toolcursors;

import java.util.ArrayList;

import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.entities.parts.SlotBase;
import prirora.simulation.cart.almandine.factory.entities.primaries.Arm;
import prirora.simulation.cart.almandine.gui.FrameMain;

public class ToolCursorPutArm extends ToolCursorPutConnectionBase<SlotBase> {

	public ToolCursorPutArm(FrameMain frameMain) {
		super(frameMain);
	}

	@Override
	public ArrayList<SlotBase> getEntities(Factory factory, int x, int y) {
		return factory.getSlots(x, y);
	}

	@Override
	public String toString() {
		return "設置：アーム";
	}

	@Override
	protected void add(SlotBase begin, SlotBase end) {
		// Both numbers are the same for every arm this tool creates; 60 * 60 * 3 evaluates to
		// 10800.
		frameMain.getFactory().arms.add(new Arm(frameMain.getFactory(), begin, end, 120, 60 * 60 * 3));
	}

}
