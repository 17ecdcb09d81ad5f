/*
 * Station that lets a cart go on once its cover is enabled. Otherwise, after the wait, it enables
 * the cart's first cover enchant, or adds a new one if there is none.
 */
package prirora.simulation.cart.almandine.mods.vanilla.stations;

import java.awt.Point;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.mods.vanilla.enchant.EnchantCartCover;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Cart;

/**
 * 待機中の貨車に時間をかけてカバーを取り付ける駅です。
 */
public class StationCovering extends StationCoverBase
{

	@Deprecated
	public StationCovering()
	{

	}

	public StationCovering(GameAlmandine game, Point point, int radius, double duration)
	{
		super(game, point, radius, duration);
	}

	@Override
	protected int getColor()
	{
		return 0x85c693;
	}

	@Override
	protected boolean shouldAction(double deltaSecond, Cart cart)
	{
		// A cart with no cover counts as uncovered.
		return getCover(cart).map(cover -> cover.enabled).orElse(false);
	}

	@Override
	protected void action(double deltaSecond, Cart cart)
	{
		// The first existing cover is reused; only when none exists is a new one created and
		// appended to the cart's enchants.
		EnchantCartCover cover = getCover(cart).orElseGet(() -> {
			EnchantCartCover cover2 = new EnchantCartCover();
			cart.enchants.add(cover2);
			return cover2;
		});
		cover.enabled = true;
	}

}
