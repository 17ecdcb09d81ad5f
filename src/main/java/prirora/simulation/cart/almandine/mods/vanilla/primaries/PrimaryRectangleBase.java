/*
 * Base for primaries that occupy a Bound. Drawing, the hover and selection outlines, hit tests,
 * the centre point, moving and resizing all work on the one bound field. Subclasses draw the body.
 * The dialog edits X, Y, Width and Height through move and resize, so overrides of those methods,
 * such as Furniture.move, also apply to dialog edits.
 */
package prirora.simulation.cart.almandine.mods.vanilla.primaries;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.factory.Primary;
import prirora.simulation.cart.almandine.mods.vanilla.parts.Bound;

/**
 * 矩形の領域を持つPrimaryです。
 */
public abstract class PrimaryRectangleBase extends Primary implements IPrimaryMovable, IPrimaryResizable
{

	/**
	 * Changed in place by move and resize. ManagerEnvironment reads it to find the areas that
	 * contain a point.
	 */
	public Bound bound;

	@Deprecated
	public PrimaryRectangleBase()
	{}

	public PrimaryRectangleBase(GameAlmandine game, Bound bound)
	{
		super(game);
		this.bound = bound;
	}

	@Override
	public void draw(Graphics2D graphics) throws IllegalEntityIdException
	{
		drawBody(graphics);
	}

	protected abstract void drawBody(Graphics2D graphics);

	@Override
	public void drawOverlay(Graphics2D graphics) throws IllegalEntityIdException
	{
		// The selected outline uses the same grown rectangle as the hover outline, in a different
		// colour.
		if (selected) drawOutline(graphics, new Color(0xFF8000));
	}

	@Override
	public void drawHover(Graphics2D graphics) throws IllegalEntityIdException
	{
		drawOutline(graphics, new Color(0x7BFC82));
	}

	private void drawOutline(Graphics2D graphics, Color color)
	{
		Stroke stroke = graphics.getStroke();
		graphics.setStroke(new BasicStroke(2f));
		graphics.setColor(color);
		// Grown 3px on the left and top and 2px on the right and bottom, one pixel further out
		// than PartRectangle's hover outline.
		graphics.draw(bound.grow(3, 3, 2, 2).createShape());
		graphics.setStroke(stroke);
	}

	@Override
	public boolean isContained(Rectangle rectangle)
	{
		return bound.contained(rectangle);
	}

	@Override
	public boolean isHover(int x, int y)
	{
		return bound.createShape().contains(x, y);
	}

	@Override
	public Point getPoint()
	{
		return new Point(bound.x + bound.width / 2, bound.y + bound.height / 2);
	}

	@Override
	public void move(int dx, int dy)
	{
		bound.x += dx;
		bound.y += dy;
	}

	@Override
	public void resizeOffset(int dw, int dh)
	{
		// Example: width 10 with dw of -15 asks for -5, and resize raises that to 1.
		resize(bound.width + dw, bound.height + dh);
	}

	@Override
	public void resize(int w, int h)
	{
		// This path never lets the size fall below 1px.
		bound.width = Math.max(1, w);
		bound.height = Math.max(1, h);
	}

	@Override
	protected void addProperty(IDialogProperty dialogProperty)
	{
		super.addProperty(dialogProperty);

		dialogProperty.addPropertyInt("X", "px", () -> bound.x, x -> {
			// The dialog gives an absolute X. It is turned into an offset so that overridden move
			// methods also shift children.
			move(x - bound.x, 0);
			return true;
		});
		dialogProperty.addPropertyInt("Y", "px", () -> bound.y, y -> {
			move(0, y - bound.y);
			return true;
		});
		dialogProperty.addPropertyInt("Width", "px", () -> bound.width, width -> {
			// The dialog rejects non-positive sizes, whereas resize would clamp them to 1.
			if (width <= 0) return false;
			resize(width, bound.height);
			return true;
		});
		dialogProperty.addPropertyInt("Height", "px", () -> bound.height, height -> {
			if (height <= 0) return false;
			resize(bound.width, height);
			return true;
		});
	}

}
