package prirora.simulation.cart.almandine.mods.vanilla.toolcursors;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.stream.Stream;

import prirora.applet.nitrogen.events.NitrogenEventMouse;
import prirora.applet.nitrogen.events.NitrogenEventMouseMotion;
import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.Primary;
import prirora.simulation.cart.almandine.gui.toolcursor.NitrogenEventToolCursor;
import prirora.simulation.cart.almandine.gui.toolcursor.ToolCursor;

/**
 * 選択中のPrimaryに、ドラッグした量だけ操作を行うツールカーソルです。
 */
public abstract class ToolCursorDragSelectedBase extends ToolCursor
{

	private Point begin;
	private Point end;

	public ToolCursorDragSelectedBase(IFrameGameAlmandine frameGameAlmandine)
	{
		super(frameGameAlmandine);

		eventManager.register(NitrogenEventMouse.Pressed.class, e -> {
			if (e.mouseEvent.getButton() != MouseEvent.BUTTON1) return;
			begin = getPoint(e.mouseEvent);
			end = begin;
		});

		eventManager.register(NitrogenEventMouseMotion.Dragged.class, e -> {
			if (begin == null) return;
			Point now = getPoint(e.mouseEvent);
			drag(now.x - end.x, now.y - end.y);
			end = now;
		});

		eventManager.register(NitrogenEventMouse.Released.class, e -> {
			begin = null;
			end = null;
		});

		eventManager.register(NitrogenEventToolCursor.Render.class, e -> {
			Point begin = this.begin;
			Point end = this.end;
			if (begin == null) return;

			frameGameAlmandine.doTranslate(e.graphics, () -> {
				e.graphics.setColor(new Color(0xFF0000));
				e.graphics.drawLine(begin.x, begin.y, end.x, end.y);
			});
		});
	}

	private Point getPoint(MouseEvent e)
	{
		return new Point(frameGameAlmandine.getXCoord(e), frameGameAlmandine.getYCoord(e));
	}

	protected abstract void drag(int dx, int dy);

	protected <T> Stream<T> getSelecteds(Class<T> classSuper)
	{
		return Factory.filterSelected(Factory.filterClass(getFactory().getEntities(), Primary.class))
			.filter(primary -> classSuper.isInstance(primary))
			.map(primary -> classSuper.cast(primary));
	}

}
