/*
 * Base for tools that join two entities by dragging from one to the other. Moving the mouse picks
 * the start candidate; pressing picks it again and begins tracking the drag point and the entity
 * under it; releasing takes a final sample and, if both ends exist and differ, passes them to add.
 * render shows a red line to the end entity or to the raw pointer, plus hover highlights.
 */
package prirora.simulation.cart.almandine.gui.toolcursors;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.factory.entities.Entity;
import prirora.simulation.cart.almandine.gui.FrameMain;
import prirora.simulation.cart.almandine.gui.ToolCursor;

public abstract class ToolCursorPutConnectionBase<E extends Entity> extends ToolCursor {

	/**
	 * begin is the start entity, pointEnd the latest drag point, and end the entity under that
	 * point, if any.
	 */
	private E begin;
	private Point pointEnd;
	private E end;

	public ToolCursorPutConnectionBase(FrameMain frameMain) {
		super(frameMain);
	}

	public abstract ArrayList<E> getEntities(Factory factory, int x, int y);

	@Override
	public void mousePressed(MouseEvent e) {
		mouseMoved(e);
		mouseDragged(e);
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		begin = getEntities(frameMain.getFactory(), frameMain.getXCoord(e), frameMain.getYCoord(e)).stream()
			.findFirst().orElse(null);
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// With no start entity a drag records nothing, so dragging from empty space never draws or
		// connects.
		if (begin == null) return;

		pointEnd = new Point(frameMain.getXCoord(e), frameMain.getYCoord(e));
		end = getEntities(frameMain.getFactory(), frameMain.getXCoord(e), frameMain.getYCoord(e)).stream()
			.findFirst().orElse(null);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		try {
			if (begin == null) return;
			mouseDragged(e);

			if (end == null) return;
			// Compared by identity, so dropping back on the start entity adds nothing.
			if (begin == end) return;
			add(begin, end);
		} finally {
			// Runs on every path, the early returns included, so the next gesture starts with no
			// leftover start or end.
			begin = null;
			pointEnd = null;
			end = null;
		}
	}

	protected abstract void add(E begin, E end);

	@Override
	public void render(Graphics2D graphics) {
		if (begin == null) return;

		frameMain.pushTanslate(graphics);
		if (end != null) {
			graphics.setColor(new Color(0xFF0000));
			// An entity whose id no longer resolves only skips its line or highlight; the rest
			// still draws.
			try {
				Point pointBegin = begin.getPoint(frameMain.getFactory());
				Point pointEnd = end.getPoint(frameMain.getFactory());
				graphics.drawLine(pointBegin.x, pointBegin.y, pointEnd.x, pointEnd.y);
			} catch (IllegalEntityIdException e) {
			}

			try {
				begin.renderHover(frameMain.getFactory(), graphics);
				end.renderHover(frameMain.getFactory(), graphics);
			} catch (IllegalEntityIdException e) {
			}
		} else {
			if (pointEnd != null) {
				graphics.setColor(new Color(0xFF0000));
				try {
					Point pointBegin = begin.getPoint(frameMain.getFactory());
					graphics.drawLine(pointBegin.x, pointBegin.y, pointEnd.x, pointEnd.y);
				} catch (IllegalEntityIdException e) {
				}

				try {
					begin.renderHover(frameMain.getFactory(), graphics);
				} catch (IllegalEntityIdException e) {
				}
			} else {
				try {
					begin.renderHover(frameMain.getFactory(), graphics);
				} catch (IllegalEntityIdException e) {
				}
			}
		}
		frameMain.popTanslate(graphics);
	}

}
