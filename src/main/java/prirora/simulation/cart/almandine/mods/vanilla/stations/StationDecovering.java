/*
 * Station that lets a cart go on once it has no enabled cover. Otherwise, after the wait, it
 * disables the cart's first cover enchant.
 */
package prirora.simulation.cart.almandine.mods.vanilla.stations;

import java.awt.Point;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Cart;

/**
 * 待機中の貨車から時間をかけてカバーを取り外す駅です。
 */
public class StationDecovering extends StationCoverBase
{

	@Deprecated
	public StationDecovering()
	{

	}

	public StationDecovering(GameAlmandine game, Point point, int radius, double duration)
	{
		super(game, point, radius, duration);
	}

	@Override
	protected int getColor()
	{
		return 0x0c3511;
	}

	@Override
	protected boolean shouldAction(double deltaSecond, Cart cart)
	{
		// This is the inverse of the covering station: a cart with no cover at all may leave at
		// once.
		return !getCover(cart).map(cover -> cover.enabled).orElse(false);
	}

	@Override
	protected void action(double deltaSecond, Cart cart)
	{
		// The cover stays in the enchant list and is only switched off.
		getCover(cart).ifPresent(cover -> cover.enabled = false);
	}

}
