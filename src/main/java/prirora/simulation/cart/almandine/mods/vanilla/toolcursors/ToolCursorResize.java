/*
 * Resizes every selected resizable primary by each drag step.
 */
package prirora.simulation.cart.almandine.mods.vanilla.toolcursors;

import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.IPrimaryResizable;

public class ToolCursorResize extends ToolCursorDragSelectedBase
{

	public ToolCursorResize(IFrameGameAlmandine frameGameAlmandine)
	{
		super(frameGameAlmandine);
	}

	@Override
	protected void drag(int dx, int dy)
	{
		// Each step's delta goes to resizeOffset, so sizes change in stages while dragging.
		getSelecteds(IPrimaryResizable.class).forEach(primary -> primary.resizeOffset(dx, dy));
	}

	@Override
	public String getLocalizedName()
	{
		return "リサイズ";
	}

	@Override
	public String getLocalizedDescription()
	{
		return "ドラッグで選択中の物の大きさを変更";
	}

}
