/*
 * Places an arm when a drag goes from one slot to another.
 */
package prirora.simulation.cart.almandine.mods.vanilla.toolcursors;

import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.mods.vanilla.parts.SlotBase;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Arm;

public class ToolCursorPutArm extends ToolCursorPutConnectionBase<SlotBase>
{

	public ToolCursorPutArm(IFrameGameAlmandine frameGameAlmandine)
	{
		super(frameGameAlmandine, SlotBase.class);
	}

	@Override
	protected void add(SlotBase begin, SlotBase end)
	{
		// The arm links the begin and end slots and is given a fixed value of 120.
		getFactory().addLater(new Arm(frameGameAlmandine.getGame(), begin, end, 120));
	}

	@Override
	public String getLocalizedName()
	{
		return "設置：アーム";
	}

	@Override
	public String getLocalizedDescription()
	{
		return "スロットから別のスロットへドラッグしてアームを設置";
	}

}
