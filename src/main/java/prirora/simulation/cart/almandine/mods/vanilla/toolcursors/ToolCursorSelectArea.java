package prirora.simulation.cart.almandine.mods.vanilla.toolcursors;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.stream.Stream;

import prirora.applet.nitrogen.events.NitrogenEventMouse;
import prirora.applet.nitrogen.events.NitrogenEventMouseMotion;
import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.factory.Primary;
import prirora.simulation.cart.almandine.gui.toolcursor.NitrogenEventToolCursor;
import prirora.simulation.cart.almandine.gui.toolcursor.ToolCursor;

public class ToolCursorSelectArea extends ToolCursor
{

	private Point begin;
	private Point end;

	public ToolCursorSelectArea(IFrameGameAlmandine frameGameAlmandine)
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
			Rectangle area = getArea();
			begin = null;
			end = null;

			if (e.mouseEvent.isControlDown()) {
				getPrimaries(area).forEach(primary -> primary.selected = !primary.selected);
			} else {
				getFactory().resetSelection();
				getPrimaries(area).forEach(primary -> primary.selected = true);
			}
		});

		eventManager.register(NitrogenEventToolCursor.Render.class, e -> {
			if (begin == null) return;
			Rectangle area = getArea();

			frameGameAlmandine.doTranslate(e.graphics, () -> {
				getPrimaries(area).forEach(primary -> {
					try {
						primary.drawHover(e.graphics);
					} catch (IllegalEntityIdException e1) {
						// 描画中に削除された場合は無視する
					}
				});

				e.graphics.setColor(new Color(0x405EC163, true));
				e.graphics.fill(area);
				e.graphics.setColor(new Color(0xD05EC163, true));
				e.graphics.draw(area);
			});
		});
	}

	private Point getPoint(MouseEvent e)
	{
		return new Point(frameGameAlmandine.getXCoord(e), frameGameAlmandine.getYCoord(e));
	}

	private Rectangle getArea()
	{
		return new Rectangle(
			Math.min(begin.x, end.x),
			Math.min(begin.y, end.y),
			Math.abs(end.x - begin.x),
			Math.abs(end.y - begin.y));
	}

	/**
	 * 領域に含まれるPrimaryを返します。
	 */
	private Stream<Primary> getPrimaries(Rectangle area)
	{
		return Factory.filterClass(getFactory().getEntities(), Primary.class).filter(primary -> {
			try {
				return primary.isContained(area);
			} catch (IllegalEntityIdException e) {
				return false;
			}
		});
	}

	@Override
	public String getLocalizedName()
	{
		return "範囲選択";
	}

	@Override
	public String getLocalizedDescription()
	{
		return "ドラッグした範囲の物を排他的に選択、Ctrlを押しながらで選択切り替え";
	}

}
