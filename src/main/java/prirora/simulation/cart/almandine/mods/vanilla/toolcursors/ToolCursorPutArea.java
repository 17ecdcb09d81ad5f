/*
 * Creates an area over the rectangle dragged out with the left button. The creator function builds
 * it from the game and a Bound, and it is queued through addLater.
 */
package prirora.simulation.cart.almandine.mods.vanilla.toolcursors;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.function.BiFunction;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.mods.vanilla.parts.Bound;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.AreaBase;

public class ToolCursorPutArea extends ToolCursorDragBase
{

	/**
	 * Builds the area from the game and the dragged bound.
	 */
	private BiFunction<GameAlmandine, Bound, AreaBase> creatorArea;

	public ToolCursorPutArea(IFrameGameAlmandine frameGameAlmandine, BiFunction<GameAlmandine, Bound, AreaBase> creatorArea)
	{
		super(frameGameAlmandine);
		this.creatorArea = creatorArea;
	}

	@Override
	protected void released(MouseEvent e)
	{
		Rectangle area = getArea();
		// A rectangle with zero width or height, such as a plain click, creates nothing.
		if (area.isEmpty()) return;
		getFactory().addLater(creatorArea.apply(frameGameAlmandine.getGame(), new Bound(area.x, area.y, area.width, area.height)));
	}

	@Override
	protected void render(Graphics2D graphics)
	{
		graphics.setColor(new Color(0xFF0000));
		graphics.draw(getArea());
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
