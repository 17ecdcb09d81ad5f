/*
 * Connects two stations dragged between with a rail that takes its distance from the stations.
 */
package prirora.simulation.cart.almandine.mods.vanilla.toolcursors;

import prirora.simulation.cart.almandine.IFrameGameAlmandine;
import prirora.simulation.cart.almandine.mods.vanilla.parts.StationBase;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.RailAutoDistance;

public class ToolCursorPutRailAutoDistance extends ToolCursorPutConnectionBase<StationBase>
{

	public ToolCursorPutRailAutoDistance(IFrameGameAlmandine frameGameAlmandine)
	{
		super(frameGameAlmandine, StationBase.class);
	}

	@Override
	protected void add(StationBase begin, StationBase end)
	{
		// No distance is passed; the rail gets only the two stations.
		getFactory().addLater(new RailAutoDistance(frameGameAlmandine.getGame(), begin, end));
	}

	@Override
	public String getLocalizedName()
	{
		return "設置：自動距離調整レール";
	}

	@Override
	public String getLocalizedDescription()
	{
		return "駅から別の駅へドラッグして、距離が駅間の長さに従うレールを設置";
	}

}
