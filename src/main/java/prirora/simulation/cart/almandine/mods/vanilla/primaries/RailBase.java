/*
 * Base for connections between stations that carts travel along; subclasses give the trip length
 * through getDistance. It draws a 3px line in getColor() between the stations. Each end is trimmed
 * by that station's radius plus 2px.
 */
package prirora.simulation.cart.almandine.mods.vanilla.primaries;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.mods.vanilla.parts.StationBase;

/**
 * ステーション間を結ぶレールです。
 */
public abstract class RailBase extends PrimaryConnection<StationBase>
{

	@Deprecated
	public RailBase()
	{}

	public RailBase(GameAlmandine game, StationBase begin, StationBase end)
	{
		super(game, begin, end);
	}

	/**
	 * 貨車が走る距離[m]を返します。
	 */
	public abstract double getDistance() throws IllegalEntityIdException;

	@Override
	protected Class<StationBase> getClassEntity()
	{
		return StationBase.class;
	}

	@Override
	protected void drawBody(Graphics2D graphics, Point begin, Point end) throws IllegalEntityIdException
	{
		Stroke stroke = graphics.getStroke();
		graphics.setStroke(new BasicStroke(3f));
		graphics.setColor(new Color(getColor()));
		drawMargined(graphics, begin, end);
		graphics.setStroke(stroke);
	}

	/**
	 * Subclasses may override this to recolour the line; RailAutoDistance does.
	 */
	protected int getColor()
	{
		return 0x0991;
	}

	@Override
	protected double getMarginBegin() throws IllegalEntityIdException
	{
		// Looked up on every call, so changing a station's radius changes the trim. Example:
		// radius 8 trims 10px.
		return getEntity(idBegin).radius + 2;
	}

	@Override
	protected double getMarginEnd() throws IllegalEntityIdException
	{
		return getEntity(idEnd).radius + 2;
	}

}
