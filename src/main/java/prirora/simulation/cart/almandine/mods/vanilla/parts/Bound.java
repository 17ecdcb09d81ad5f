/*
 * Holds a mutable integer rectangle that serves as the position and size of parts and primaries.
 * It converts to a java.awt.Rectangle for hit tests and drawing, and grow builds an enlarged copy
 * without changing this one.
 */
package prirora.simulation.cart.almandine.mods.vanilla.parts;

import java.awt.Rectangle;

/**
 * 矩形の領域です。
 */
public class Bound
{

	public int x;
	public int y;
	public int width;
	public int height;

	@Deprecated
	public Bound()
	{

	}

	public Bound(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getHeight()
	{
		return height;
	}

	public Rectangle createShape()
	{
		return new Rectangle(x, y, width, height);
	}

	/**
	 * 各辺を外側へ広げた領域を返します。
	 */
	public Bound grow(int left, int top, int right, int bottom)
	{
		// Example: x=10, y=10, width=20, height=20 grown by (2, 2, 1, 1) gives x=8, y=8, width=23,
		// height=23. Negative arguments shrink the area instead.
		return new Bound(x - left, y - top, width + left + right, height + top + bottom);
	}

	/**
	 * この領域が指定の矩形に含まれるかを返します。
	 */
	public boolean contained(Rectangle rectangle)
	{
		// Uses Rectangle.contains(Rectangle), so edges may coincide with the outer rectangle and
		// still count as contained.
		return rectangle.contains(createShape());
	}

}
