/*
 * Box selection tool: press and drag track a rectangle in world coordinates, render highlights the
 * furniture whose shape lies inside it, and release applies the selection. Only furniture is
 * considered, not other entities.
 */
package prirora.simulation.cart.almandine.gui.toolcursors;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import prirora.simulation.cart.almandine.gui.FrameMain;
import prirora.simulation.cart.almandine.gui.ToolCursor;

public class ToolCursorSelectArea extends ToolCursor {

	private Point begin;
	private Point end;

	public ToolCursorSelectArea(FrameMain frameMain) {
		super(frameMain);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		begin = new Point(frameMain.getXCoord(e), frameMain.getYCoord(e));
		mouseDragged(e);
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		end = new Point(frameMain.getXCoord(e), frameMain.getYCoord(e));
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		mouseDragged(e);
		if (begin == null) return;
		if (end == null) return;
		// min and abs keep the rectangle valid whichever way the drag went; e.g. begin (50,30) and
		// end (20,40) give x 20, y 30, width 30, height 10.
		Rectangle area = new Rectangle(
			Math.min(begin.x, end.x),
			Math.min(begin.y, end.y),
			Math.abs(end.x - begin.x),
			Math.abs(end.y - begin.y));
		// Cleared before the selection is applied, so the preview stops once the release is
		// handled.
		begin = null;
		end = null;

		// With Ctrl each furniture in the area flips its selection; without it the old selection
		// is cleared first, and all furniture in the area becomes selected.
		if (e.isControlDown()) {
			frameMain.getFactory().furnitures.stream()
				.filter(furniture -> area.contains(furniture.bound.createShape()))
				.forEach(furniture -> furniture.selected = !furniture.selected);
		} else {
			frameMain.getFactory().resetSelection();
			frameMain.getFactory().furnitures.stream()
				.filter(furniture -> area.contains(furniture.bound.createShape()))
				.forEach(furniture -> furniture.selected = true);
		}

	}

	@Override
	public String toString() {
		return "範囲選択";
	}

	@Override
	public void render(Graphics2D graphics) {
		if (begin == null) return;
		if (end == null) return;
		Rectangle area = new Rectangle(
			Math.min(begin.x, end.x),
			Math.min(begin.y, end.y),
			Math.abs(end.x - begin.x),
			Math.abs(end.y - begin.y));

		frameMain.pushTanslate(graphics);

		frameMain.getFactory().furnitures.stream()
			.filter(furniture -> area.contains(furniture.bound.createShape()))
			.forEach(furniture -> furniture.renderHover(frameMain.getFactory(), graphics));

		// A translucent fill, then a more opaque outline in the same colour.
		graphics.setColor(new Color(0x405EC163, true));
		graphics.fill(area);
		graphics.setColor(new Color(0xD05EC163, true));
		graphics.draw(area);
		frameMain.popTanslate(graphics);
	}

}
