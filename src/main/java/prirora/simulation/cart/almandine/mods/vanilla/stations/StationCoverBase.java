/*
 * Base for stations that hold the primary cart for a set time before acting on it. On each tick
 * with a cart present, a true shouldAction hands over to the inherited StationThrough tick.
 * Otherwise elapsed seconds build up in amount until they pass duration; then amount resets and
 * the subclass's action runs. getCover finds a cart's cover enchant for the subclasses, and draw
 * adds a progress bar above the station.
 */
package prirora.simulation.cart.almandine.mods.vanilla.stations;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.Optional;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.mods.vanilla.enchant.EnchantCartCover;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Cart;

public abstract class StationCoverBase extends StationThrough
{

	/**
	 * Seconds built up toward duration. Only tick resets it, when it passes duration.
	 */
	public double amount;
	/**
	 * Seconds a cart must wait before action runs.
	 */
	public double duration;

	/**
	 * XStream用。外部からはコンストラクタを呼び出さないこと。
	 */
	@Deprecated
	public StationCoverBase()
	{

	}

	public StationCoverBase(GameAlmandine game, Point point, int radius, double duration)
	{
		super(game, point, radius);

		this.duration = duration;
	}

	@Override
	protected void addProperty(IDialogProperty frameProperty)
	{
		super.addProperty(frameProperty);

		// Negative durations are rejected and the old value stays.
		frameProperty.addPropertyDouble("Duration", "s", () -> duration, duration -> {
			if (duration < 0) return false;
			this.duration = duration;
			return true;
		});

		// A negative amount is rejected the same way.
		frameProperty.addPropertyDouble("Amount", "s", () -> amount, amount -> {
			if (amount < 0) return false;
			this.amount = amount;
			return true;
		});
	}

	@Override
	public void tick(double deltaSecond) throws IllegalEntityIdException
	{
		Cart cart = getCartPrimary().orElse(null);
		// With no cart present, nothing advances.
		if (cart == null) return;

		// While this is false the timer runs. Once action has made it true, the inherited tick
		// takes over the cart.
		if (shouldAction(deltaSecond, cart)) {
			super.tick(deltaSecond);
		} else {
			amount += deltaSecond;
			// The test is strictly greater. With duration 3 and steps of 1 second, amount goes 1,
			// 2, 3, 4, so action runs on the fourth tick.
			if (amount > duration) {
				amount = 0;
				action(deltaSecond, cart);
			}
		}

	}

	protected abstract void action(double deltaSecond, Cart cart) throws IllegalEntityIdException;

	protected abstract boolean shouldAction(double deltaSecond, Cart cart) throws IllegalEntityIdException;

	/**
	 * 貨車のカバーを返します。
	 */
	protected static Optional<EnchantCartCover> getCover(Cart cart)
	{
		// Returns the first cover enchant in list order, or empty if the cart has none.
		return cart.enchants.stream()
			.filter(enchant -> enchant instanceof EnchantCartCover)
			.map(enchant -> (EnchantCartCover) enchant)
			.findFirst();
	}

	@Override
	public void draw(Graphics2D graphics)
	{
		super.draw(graphics);

		int w = 40;

		graphics.setColor(new Color(0xc0c0c0));
		// A grey track 40 wide and 10 tall sits 16 units above the station's radius.
		graphics.fill(new Rectangle2D.Double(x - w / 2, y - radius - 16, w, 10));
		graphics.setColor(new Color(getColor()));
		// The coloured fill covers the share amount / duration. For example, 1.5 of 3 seconds
		// fills 20 of the 40 units.
		graphics.fill(new Rectangle2D.Double(x - w / 2, y - radius - 16, w * (amount / duration), 10));
	}

}
