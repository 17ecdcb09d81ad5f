/*
 * Tracks a left-button drag in world points for subclasses. A press sets begin and end to the same
 * point. Each drag event calls dragged with the new point before end moves, so the hook can still
 * see the previous point. The release stores the final point, calls released, then clears both.
 * Rendering runs only while begin is set.
 */
package prirora.simulation.cart.almandine.mods.vanilla.toolcursors;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import prirora.applet.nitrogen.events.NitrogenEventMouse;
import prirora.applet.nitrogen.events.NitrogenEventMouseMotion;
import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.gui.toolcursor.NitrogenEventToolCursor;
import prirora.simulation.cart.almandine.gui.toolcursor.ToolCursor;

/**
 * 左ドラッグの始点と現在の点をワールド座標で追うツールカーソルです。
 */
public abstract class ToolCursorDragBase extends ToolCursor
{

	protected Point begin;
	protected Point end;

	public ToolCursorDragBase(IFrameGameAlmandine frameGameAlmandine)
	{
		super(frameGameAlmandine);

		eventManager.register(NitrogenEventMouse.Pressed.class, e -> {
			// Other buttons do not start a drag. A release of any button still ends it, since the
			// release handler checks only begin.
			if (e.mouseEvent.getButton() != MouseEvent.BUTTON1) return;
			begin = getPoint(e.mouseEvent);
			end = begin;
		});

		eventManager.register(NitrogenEventMouseMotion.Dragged.class, e -> {
			if (begin == null) return;
			Point now = getPoint(e.mouseEvent);
			// Called while end still holds the previous point, so subclasses can take the step
			// delta.
			dragged(now);
			end = now;
		});

		eventManager.register(NitrogenEventMouse.Released.class, e -> {
			if (begin == null) return;
			end = getPoint(e.mouseEvent);
			// begin and end are both valid here and are cleared only after the hook returns.
			released(e.mouseEvent);
			begin = null;
			end = null;
		});

		eventManager.register(NitrogenEventToolCursor.Render.class, e -> {
			if (begin == null) return;
			frameGameAlmandine.doTranslate(e.graphics, () -> render(e.graphics));
		});
	}

	/**
	 * 始点と現在の点を対角とする矩形です。
	 */
	protected Rectangle getArea()
	{
		// Works for any drag direction. For example, begin (10,50) and end (30,20) give x 10, y
		// 20, width 20, height 30. It needs a drag in progress.
		return new Rectangle(
			Math.min(begin.x, end.x),
			Math.min(begin.y, end.y),
			Math.abs(end.x - begin.x),
			Math.abs(end.y - begin.y));
	}

	/**
	 * Hook for each drag step; it does nothing by default.
	 */
	protected void dragged(Point now)
	{

	}

	/**
	 * Hook for the end of a drag; it does nothing by default.
	 */
	protected void released(MouseEvent e)
	{

	}

	protected abstract void render(Graphics2D graphics);

}
