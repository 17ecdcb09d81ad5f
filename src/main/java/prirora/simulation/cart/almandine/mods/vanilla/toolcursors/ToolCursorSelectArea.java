/*
 * Selects primaries with a dragged rectangle. On release, holding Ctrl flips the selection of
 * every primary inside the rectangle; without Ctrl the selection is reset first and the primaries
 * inside are selected. While dragging, the primaries inside are highlighted and the rectangle is
 * drawn in translucent green.
 */
package prirora.simulation.cart.almandine.mods.vanilla.toolcursors;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.stream.Stream;

import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.factory.Primary;

public class ToolCursorSelectArea extends ToolCursorDragBase
{

	public ToolCursorSelectArea(IFrameGameAlmandine frameGameAlmandine)
	{
		super(frameGameAlmandine);
	}

	@Override
	protected void released(MouseEvent e)
	{
		Rectangle area = getArea();
		// Ctrl is read from the release event, not the press.
		if (e.isControlDown()) {
			getPrimaries(area).forEach(primary -> primary.selected = !primary.selected);
		} else {
			// A plain click gives a zero-size rectangle, so it clears the selection, then selects
			// only what isContained accepts for that rectangle.
			getFactory().resetSelection();
			getPrimaries(area).forEach(primary -> primary.selected = true);
		}
	}

	@Override
	protected void render(Graphics2D graphics)
	{
		Rectangle area = getArea();
		getPrimaries(area).forEach(primary -> {
			try {
				primary.drawHover(graphics);
			} catch (IllegalEntityIdException e) {
				// 描画中に削除された場合は無視する
			}
		});

		// The top byte is alpha: the fill uses 0x40 and the outline 0xD0, both in the same green.
		graphics.setColor(new Color(0x405EC163, true));
		graphics.fill(area);
		graphics.setColor(new Color(0xD05EC163, true));
		graphics.draw(area);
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
				// A primary whose id lookup fails counts as outside the area.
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
