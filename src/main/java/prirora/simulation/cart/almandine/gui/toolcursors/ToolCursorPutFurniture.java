/*
 * Tool that places furniture at the clicked world point through a supplied creator. It also marks
 * the last hovered point with a red X.
 */
package prirora.simulation.cart.almandine.gui.toolcursors;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;

import prirora.simulation.cart.almandine.factory.entities.primaries.Furniture;
import prirora.simulation.cart.almandine.gui.FrameMain;
import prirora.simulation.cart.almandine.gui.ToolCursor;

public class ToolCursorPutFurniture extends ToolCursor {

	/**
	 * Builds the Furniture for a point; whatever it returns goes straight into the factory's
	 * furniture list.
	 */
	protected ICreator creator;
	protected String nameFurniture;
	/**
	 * Null until the first mouse move, so nothing is drawn before then.
	 */
	private Point point;

	public ToolCursorPutFurniture(FrameMain frameMain, ICreator creator, String nameFurniture) {
		super(frameMain);
		this.creator = creator;
		this.nameFurniture = nameFurniture;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		frameMain.getFactory().furnitures.add(creator.create(frameMain.getXCoord(e), frameMain.getYCoord(e)));
	}

	@Override
	public String toString() {
		return "設置：" + nameFurniture;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		point = new Point(frameMain.getXCoord(e), frameMain.getYCoord(e));
	}

	@Override
	public void render(Graphics2D graphics) {
		if (point == null) return;

		graphics.setColor(new Color(0xFF0000));
		frameMain.pushTanslate(graphics);
		// The two diagonals reach 20 units out each way in x and y and cross at point.
		graphics.drawLine(point.x - 20, point.y - 20, point.x + 20, point.y + 20);
		graphics.drawLine(point.x - 20, point.y + 20, point.x + 20, point.y - 20);
		frameMain.popTanslate(graphics);
	}

	public static interface ICreator {

		public Furniture create(int x, int y);

	}

}
