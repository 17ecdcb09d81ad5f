/*
 * Moves every selected primary that can be moved by each drag step.
 */
package prirora.simulation.cart.almandine.mods.vanilla.toolcursors;

import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.IPrimaryMovable;

public class ToolCursorMove extends ToolCursorDragSelectedBase
{

	public ToolCursorMove(IFrameGameAlmandine frameGameAlmandine)
	{
		super(frameGameAlmandine);
	}

	@Override
	protected void drag(int dx, int dy)
	{
		// The step delta is applied once per drag event, so the items follow the pointer in
		// stages.
		getSelecteds(IPrimaryMovable.class).forEach(primary -> primary.move(dx, dy));
	}

	@Override
	public String getLocalizedName()
	{
		return "移動";
	}

	@Override
	public String getLocalizedDescription()
	{
		return "ドラッグで選択中の物を移動";
	}

}
