/*
 * A pass-through station that holds its primary cart until the cart's slot is empty, then lets the
 * inherited routing send the cart on. It also draws its label above its circle.
 */
package prirora.simulation.cart.almandine.mods.vanilla.stations;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.mods.vanilla.primaries.Cart;

public class StationExport extends StationThrough
{

	@Deprecated
	public StationExport()
	{

	}

	public StationExport(GameAlmandine game, Point point, int radius)
	{
		super(game, point, radius);
	}

	@Override
	protected int getColor()
	{
		return 0x0991;
	}

	@Override
	public void draw(Graphics2D graphics)
	{
		super.draw(graphics);
		graphics.setFont(new Font("SansSerif", Font.PLAIN, 12));
		graphics.setColor(Color.black);
		String s = "Export";
		int width = graphics.getFontMetrics().stringWidth(s);
		// Centres the text on x and places its baseline 6 pixels above the top of the circle.
		graphics.drawString(s, x - width / 2, y - radius - 6);
	}

	@Override
	public void tick(double deltaSecond) throws IllegalEntityIdException
	{
		Cart cart = getCartPrimary().orElse(null);

		if (cart == null) return;
		// A cart whose slot still holds anything stays at the station for this tick, and the check
		// runs again on the next tick.
		if (!cart.slot.isEmpty()) return;

		super.tick(deltaSecond);
	}

}
