/*
 * Rail whose distance is recomputed on every call from the on-screen positions of its stations, so
 * moving a station changes it.
 */
package prirora.simulation.cart.almandine.mods.vanilla.primaries;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.mods.vanilla.parts.StationBase;

/**
 * 距離がステーション間の画面上の長さ[px]に追従するレールです。
 */
public class RailAutoDistance extends RailBase
{

	@Deprecated
	public RailAutoDistance()
	{}

	public RailAutoDistance(GameAlmandine game, StationBase begin, StationBase end)
	{
		super(game, begin, end);
	}

	@Override
	public double getDistance() throws IllegalEntityIdException
	{
		// Centre-to-centre Euclidean distance, including margins: stations at (0,0) and (30,40)
		// give 50.
		return getEntity(idBegin).getPoint().distance(getEntity(idEnd).getPoint());
	}

	@Override
	protected int getColor()
	{
		return 0x4060C0;
	}

}
