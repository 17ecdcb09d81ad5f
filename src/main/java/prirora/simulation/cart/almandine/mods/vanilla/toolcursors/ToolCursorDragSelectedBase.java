/*
 * Turns a drag into a series of small deltas that subclasses apply to the selected primaries. It
 * draws a red line from the press point to the current point.
 */
package prirora.simulation.cart.almandine.mods.vanilla.toolcursors;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.stream.Stream;

import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.Primary;

/**
 * 選択中のPrimaryに、ドラッグした量だけ操作を行うツールカーソルです。
 */
public abstract class ToolCursorDragSelectedBase extends ToolCursorDragBase
{

	public ToolCursorDragSelectedBase(IFrameGameAlmandine frameGameAlmandine)
	{
		super(frameGameAlmandine);
	}

	@Override
	protected void dragged(Point now)
	{
		// end is still the previous point here. For example, from (10,10) to (13,8) gives
		// drag(3,-2), and the steps add up to the whole movement.
		drag(now.x - end.x, now.y - end.y);
	}

	protected abstract void drag(int dx, int dy);

	@Override
	protected void render(Graphics2D graphics)
	{
		graphics.setColor(new Color(0xFF0000));
		graphics.drawLine(begin.x, begin.y, end.x, end.y);
	}

	protected <T> Stream<T> getSelecteds(Class<T> classSuper)
	{
		// Gives the selected Primary entities that are instances of classSuper, already cast to
		// it.
		return Factory.filterSelected(Factory.filterClass(getFactory().getEntities(), Primary.class))
			.filter(primary -> classSuper.isInstance(primary))
			.map(primary -> classSuper.cast(primary));
	}

}
