/*
 * Base for click tools that act on one entity under the cursor. mouseMoved keeps the first entity
 * that a subclass's getEntities returns at the pointer, render draws that entity's hover highlight
 * in world coordinates, and a press picks the entity again before handing it to action.
 */
package prirora.simulation.cart.almandine.gui.toolcursors;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.factory.entities.Entity;
import prirora.simulation.cart.almandine.gui.FrameMain;
import prirora.simulation.cart.almandine.gui.ToolCursor;

public abstract class ToolCursorClickPrimaryBase<E extends Entity> extends ToolCursor {

	private E entity;

	public ToolCursorClickPrimaryBase(FrameMain frameMain) {
		super(frameMain);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Picks again at the press point, so the action hits what is under the cursor now even if
		// no move event came first.
		mouseMoved(e);
		if (entity != null) {
			action(e, entity);
			// Cleared after acting, so an entity the action just removed is neither rendered nor
			// acted on again before the next move.
			entity = null;
		}
	}

	protected abstract void action(MouseEvent e, E entity);

	@Override
	public void mouseMoved(MouseEvent e) {
		// Only the first match counts; an empty list leaves entity null, which disables both press
		// and render.
		entity = getEntities(frameMain.getFactory(), frameMain.getXCoord(e), frameMain.getYCoord(e)).stream()
			.findFirst().orElse(null);
	}

	protected abstract ArrayList<? extends E> getEntities(Factory factory, int x, int y);

	@Override
	public void render(Graphics2D graphics) {
		if (entity != null) {
			frameMain.pushTanslate(graphics);
			try {
				entity.renderHover(frameMain.getFactory(), graphics);
			} catch (IllegalEntityIdException e) {
			}
			frameMain.popTanslate(graphics);
		}
	}

}
