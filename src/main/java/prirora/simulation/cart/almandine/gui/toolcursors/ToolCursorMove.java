/*
 * Drag tool that shifts every selected Furniture by the pointer's motion in world coordinates, and
 * draws a red line from the press point to the current point while the drag lasts.
 */
package prirora.simulation.cart.almandine.gui.toolcursors;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;

import prirora.simulation.cart.almandine.factory.entities.primaries.Furniture;
import prirora.simulation.cart.almandine.gui.FrameMain;
import prirora.simulation.cart.almandine.gui.ToolCursor;

public class ToolCursorMove extends ToolCursor {

	private Point begin;
	private Point end;

	public ToolCursorMove(FrameMain frameMain) {
		super(frameMain);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		begin = new Point(frameMain.getXCoord(e), frameMain.getYCoord(e));
		end = new Point(frameMain.getXCoord(e), frameMain.getYCoord(e));
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		Point now = new Point(frameMain.getXCoord(e), frameMain.getYCoord(e));
		// Moves by the change since the last event, not since the press, so each step is applied
		// once; e.g. end at (10,10) and now at (13,8) moves by (3,-2).
		frameMain.getFactory().getSelecteds().forEach(primary -> {
			// Selected primaries that are not Furniture stay where they are.
			if (primary instanceof Furniture) {
				((Furniture) primary).move(now.x - end.x, now.y - end.y);
			}
		});
		end = now;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		begin = null;
		end = null;
	}

	@Override
	public String toString() {
		return "移動";
	}

	@Override
	public void render(Graphics2D graphics) {
		if (begin == null) return;
		if (end == null) return;

		frameMain.pushTanslate(graphics);
		graphics.setColor(new Color(0xFF0000));
		graphics.drawLine(begin.x, begin.y, end.x, end.y);
		frameMain.popTanslate(graphics);
	}

}
