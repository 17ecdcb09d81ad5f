/*
 * A translucent rectangular area. Subclasses supply an RGB colour; the body is filled at alpha
 * 0x40 and outlined at alpha 0xd0.
 */
package prirora.simulation.cart.almandine.mods.vanilla.primaries;

import java.awt.Color;
import java.awt.Graphics2D;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.mods.vanilla.parts.Bound;

public abstract class AreaBase extends PrimaryRectangleBase
{

	@Deprecated
	public AreaBase()
	{}

	public AreaBase(GameAlmandine game, Bound bound)
	{
		super(game, bound);
	}

	@Override
	protected void drawBody(Graphics2D graphics)
	{
		int color = getColor();
		// getColor is ORed under the alpha byte, so its high byte must be zero.
		graphics.setColor(new Color(0x40 << 24 | color, true));
		graphics.fill(bound.createShape());
		graphics.setColor(new Color(0xd0 << 24 | color, true));
		graphics.draw(bound.grow(1, 1, 0, 0).createShape());
	}

	protected abstract int getColor();

}
