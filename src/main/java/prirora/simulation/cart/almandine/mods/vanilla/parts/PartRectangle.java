/*
 * Gives a Part a hit area based on a shared Bound. Hover tests, box-selection tests, the hover
 * outline and the centre point all read that bound. move shifts it in place, so every later test
 * sees the new position.
 */
package prirora.simulation.cart.almandine.mods.vanilla.parts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.factory.Part;

/**
 * 矩形の領域を持つPartです。
 */
public abstract class PartRectangle extends Part
{

	public Bound bound;

	@Deprecated
	public PartRectangle()
	{

	}

	public PartRectangle(GameAlmandine game, Bound bound)
	{
		super(game);
		this.bound = bound;
	}

	@Override
	public boolean isHover(int x, int y)
	{
		return bound.createShape().contains(x, y);
	}

	@Override
	public boolean isContained(Rectangle rectangle)
	{
		return bound.contained(rectangle);
	}

	@Override
	public void drawHover(Graphics2D graphics)
	{
		// The previous stroke is restored afterwards, but the colour is left as set here.
		Stroke stroke = graphics.getStroke();
		graphics.setStroke(new BasicStroke(2f));
		graphics.setColor(new Color(0x7BFC82));
		// Grows the left and top by 2 and the right and bottom by 1, so the 2px stroke, centred on
		// its path, lies outside the part's own area.
		graphics.draw(bound.grow(2, 2, 1, 1).createShape());
		graphics.setStroke(stroke);
	}

	@Override
	public Point getPoint()
	{
		// Integer division truncates: a bound at x=0 with width=5 gives a centre x of 2.
		return new Point(bound.x + bound.width / 2, bound.y + bound.height / 2);
	}

	public void move(int dx, int dy)
	{
		bound.x += dx;
		bound.y += dy;
	}

}
