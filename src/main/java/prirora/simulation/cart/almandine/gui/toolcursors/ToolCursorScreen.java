/*
 * Tool that pans the view. Dragging with the left button shifts the factory offset by the
 * pointer's motion, while holding the right button scrolls steadily toward the current point, at a
 * speed set by its distance from the press point. It works in raw screen coordinates from the
 * event, not the frame's converted ones, since it edits the offset itself.
 */
package prirora.simulation.cart.almandine.gui.toolcursors;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import prirora.simulation.cart.almandine.factory.HFactory;
import prirora.simulation.cart.almandine.gui.FrameMain;
import prirora.simulation.cart.almandine.gui.ToolCursor;

public class ToolCursorScreen extends ToolCursor {

	private Point beginLeft;
	private Point beginRight;
	private Point endLeft;
	private Point endRight;

	public ToolCursorScreen(FrameMain frameMain) {
		super(frameMain);
	}

	@Override
	public String toString() {
		return "画面";
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON1) {
			beginLeft = new Point(e.getX(), e.getY());
			endLeft = new Point(e.getX(), e.getY());
		} else if (e.getButton() == MouseEvent.BUTTON3) {
			beginRight = new Point(e.getX(), e.getY());
			endRight = new Point(e.getX(), e.getY());
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (beginLeft != null) {
			Point now = new Point(e.getX(), e.getY());
			// Adds the change since the last drag event; e.g. endLeft at (100,50) and now at
			// (110,45) shifts the offset by (10,-5).
			frameMain.getFactory().offsetX += now.x - endLeft.x;
			frameMain.getFactory().offsetY += now.y - endLeft.y;
			endLeft = new Point(e.getX(), e.getY());
		}

		// The right button only tracks the pointer here; the scrolling itself happens in tick.
		if (beginRight != null) {
			endRight = new Point(e.getX(), e.getY());
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON1) {
			beginLeft = null;
			endLeft = null;
		} else if (e.getButton() == MouseEvent.BUTTON3) {
			beginRight = null;
			endRight = null;
		}
	}

	@Override
	public void render(Graphics2D graphics) {

		if (beginLeft != null) {
			graphics.setColor(Color.red);
			graphics.drawLine(beginLeft.x, beginLeft.y, endLeft.x, endLeft.y);
		}

		if (beginRight != null) {
			graphics.setColor(Color.red);

			// The old stroke is put back, so the wider ring does not change later drawing.
			Stroke stroke = graphics.getStroke();

			graphics.setStroke(new BasicStroke(2));
			graphics.drawOval(beginRight.x - 6, beginRight.y - 6, 12, 12);
			graphics.setStroke(stroke);

			HFactory.drawLine(graphics, beginRight, endRight, 7, 0, 0, 1);
		}

	}

	@Override
	public void tick() {
		if (beginRight != null) {
			// Runs on the event thread, and checks the points again there because a release may
			// clear them first. Each tick adds a tenth of the pull, cut to an int: a pull of 55
			// shifts by 5.
			SwingUtilities.invokeLater(() -> {
				if (beginRight == null) return;
				if (endRight == null) return;

				frameMain.getFactory().offsetX += (int) ((endRight.x - beginRight.x) * 0.1);
				frameMain.getFactory().offsetY += (int) ((endRight.y - beginRight.y) * 0.1);
			});
		}
	}

}
