package prirora.simulation.cart.almandine.mods.vanilla.toolcursors;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.function.BiFunction;

import prirora.applet.nitrogen.events.NitrogenEventMouse;
import prirora.applet.nitrogen.events.NitrogenEventMouseMotion;
import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.gui.toolcursor.NitrogenEventToolCursor;
import prirora.simulation.cart.almandine.gui.toolcursor.ToolCursor;
import prirora.simulation.cart.almandine.mods.vanilla.parts.Bound;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.AreaBase;

public class ToolCursorPutArea extends ToolCursor
{

	private Point begin;
	private Point end;

	public ToolCursorPutArea(IFrameGameAlmandine frameGameAlmandine, BiFunction<GameAlmandine, Bound, AreaBase> creatorArea)
	{
		super(frameGameAlmandine);

		eventManager.register(NitrogenEventMouse.Pressed.class, e -> {
			if (e.mouseEvent.getButton() != MouseEvent.BUTTON1) return;
			begin = getPoint(e.mouseEvent);
			end = begin;
		});

		eventManager.register(NitrogenEventMouseMotion.Dragged.class, e -> {
			if (begin != null) end = getPoint(e.mouseEvent);
		});

		eventManager.register(NitrogenEventMouse.Released.class, e -> {
			if (begin == null) return;
			end = getPoint(e.mouseEvent);
			Bound bound = getBound();
			begin = null;
			end = null;

			if (bound.width == 0 || bound.height == 0) return;
			getFactory().addLater(creatorArea.apply(frameGameAlmandine.getGame(), bound));
		});

		eventManager.register(NitrogenEventToolCursor.Render.class, e -> {
			if (begin == null) return;
			Bound bound = getBound();

			frameGameAlmandine.doTranslate(e.graphics, () -> {
				e.graphics.setColor(new Color(0xFF0000));
				e.graphics.draw(bound.createShape());
			});
		});
	}

	private Point getPoint(MouseEvent e)
	{
		return new Point(frameGameAlmandine.getXCoord(e), frameGameAlmandine.getYCoord(e));
	}

	private Bound getBound()
	{
		return new Bound(
			Math.min(begin.x, end.x),
			Math.min(begin.y, end.y),
			Math.abs(end.x - begin.x),
			Math.abs(end.y - begin.y));
	}

	@Override
	public String getLocalizedName()
	{
		return "設置：領域";
	}

	@Override
	public String getLocalizedDescription()
	{
		return "ドラッグした範囲に領域を設置";
	}

}
