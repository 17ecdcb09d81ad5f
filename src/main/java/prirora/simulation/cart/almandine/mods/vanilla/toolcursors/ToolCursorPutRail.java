/*
 * Connects two stations dragged between with a rail of fixed distance.
 */
package prirora.simulation.cart.almandine.mods.vanilla.toolcursors;

import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.mods.vanilla.parts.StationBase;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Rail;

public class ToolCursorPutRail extends ToolCursorPutConnectionBase<StationBase>
{

	public ToolCursorPutRail(IFrameGameAlmandine frameGameAlmandine)
	{
		super(frameGameAlmandine, StationBase.class);
	}

	@Override
	protected void add(StationBase begin, StationBase end)
	{
		// The distance is fixed at 1000, as the tool's description states.
		getFactory().addLater(new Rail(frameGameAlmandine.getGame(), begin, end, 1000));
	}

	@Override
	public String getLocalizedName()
	{
		return "設置：レール";
	}

	@Override
	public String getLocalizedDescription()
	{
		return "駅から別の駅へドラッグして距離1000mのレールを設置";
	}

}
