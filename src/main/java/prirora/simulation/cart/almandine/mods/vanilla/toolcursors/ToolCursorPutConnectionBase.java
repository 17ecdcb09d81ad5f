/*
 * Creates a connection by dragging from one entity of the given class to another. Before any
 * press, mouse movement keeps begin set to the hovered entity so it is highlighted. A press picks
 * begin again, and drags update end and the raw end point. On release, add runs only when both
 * ends exist and differ, and a finally block clears all state. Rendering highlights both ends and
 * draws a red line from begin to end, or to the pointer when there is no end.
 */
package prirora.simulation.cart.almandine.mods.vanilla.toolcursors;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import prirora.applet.nitrogen.events.NitrogenEventMouse;
import prirora.applet.nitrogen.events.NitrogenEventMouseMotion;
import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.factory.Entity;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.gui.toolcursor.NitrogenEventToolCursor;
import prirora.simulation.cart.almandine.gui.toolcursor.ToolCursor;

/**
 * Entityから別のEntityへドラッグして接続を設置するツールカーソルです。
 */
public abstract class ToolCursorPutConnectionBase<E extends Entity> extends ToolCursor
{

	/**
	 * Limits both ends to entities of this class.
	 */
	private Class<E> classEntity;

	private E begin;
	private Point pointEnd;
	private E end;

	public ToolCursorPutConnectionBase(IFrameGameAlmandine frameGameAlmandine, Class<E> classEntity)
	{
		super(frameGameAlmandine);
		this.classEntity = classEntity;

		// Hovering without a button sets begin, so a highlight shows before the drag starts.
		eventManager.register(NitrogenEventMouseMotion.Moved.class, e -> begin = getEntity(e.mouseEvent));

		eventManager.register(NitrogenEventMouseMotion.Dragged.class, e -> drag(e.mouseEvent));

		// The press has no button check, so any button can start a connection.
		eventManager.register(NitrogenEventMouse.Pressed.class, e -> {
			begin = getEntity(e.mouseEvent);
			drag(e.mouseEvent);
		});

		eventManager.register(NitrogenEventMouse.Released.class, e -> {
			try {
				if (begin == null) return;
				drag(e.mouseEvent);

				if (end == null) return;
				// Identity check: dropping back on the start entity creates nothing.
				if (begin == end) return;
				add(begin, end);
			} finally {
				begin = null;
				pointEnd = null;
				end = null;
			}
		});

		eventManager.register(NitrogenEventToolCursor.Render.class, e -> {
			// Local copies keep the drawing consistent if the handlers change the fields during
			// it.
			E begin = this.begin;
			E end = this.end;
			Point pointEnd = this.pointEnd;
			if (begin == null) return;

			frameGameAlmandine.doTranslate(e.graphics, () -> {
				try {
					begin.drawHover(e.graphics);
					if (end != null) end.drawHover(e.graphics);

					// When an end entity is hovered, the line goes to its point instead of the
					// pointer.
					Point pointTarget = end != null ? end.getPoint() : pointEnd;
					if (pointTarget != null) {
						Point pointBegin = begin.getPoint();
						e.graphics.setColor(new Color(0xFF0000));
						e.graphics.drawLine(pointBegin.x, pointBegin.y, pointTarget.x, pointTarget.y);
					}
				} catch (IllegalEntityIdException e1) {
					// 描画中に削除された場合は無視する
				}
			});
		});
	}

	private void drag(MouseEvent e)
	{
		// Without a begin entity, dragging sets neither end field.
		if (begin == null) return;

		pointEnd = getPoint(e);
		end = getEntity(e);
	}

	private E getEntity(MouseEvent e)
	{
		// Takes the first hovered entity of the class, in the factory's filter order.
		ArrayList<E> entities = Factory.filterHover(Factory.filterClass(getFactory().getEntities(), classEntity), getPoint(e));
		return entities.stream().findFirst().orElse(null);
	}

	protected abstract void add(E begin, E end);

}
