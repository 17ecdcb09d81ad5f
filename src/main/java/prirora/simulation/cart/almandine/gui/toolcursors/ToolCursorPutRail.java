/*
 * Connection tool that lays a Rail between two stations, chosen by dragging from one station to
 * another.
 */
package prirora.simulation.cart.almandine.gui.toolcursors;

import java.util.ArrayList;

import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.entities.parts.StationBase;
import prirora.simulation.cart.almandine.factory.entities.primaries.Rail;
import prirora.simulation.cart.almandine.gui.FrameMain;

public class ToolCursorPutRail extends ToolCursorPutConnectionBase<StationBase> {

	public ToolCursorPutRail(FrameMain frameMain) {
		super(frameMain);
	}

	@Override
	public ArrayList<StationBase> getEntities(Factory factory, int x, int y) {
		return factory.getStations(x, y);
	}

	@Override
	public String toString() {
		return "設置：レール";
	}

	@Override
	protected void add(StationBase begin, StationBase end) {
		// Every rail gets the same value 1000; the base class has already turned away a missing
		// end or an end equal to the start.
		frameMain.getFactory().rails.add(new Rail(frameMain.getFactory(), begin, end, 1000));
	}

}
