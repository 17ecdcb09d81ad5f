/*
 * Models a rail joining two stations, with a distance that the property dialog keeps above zero.
 * It is drawn as a line between the stations that stops short of each station's circle. The
 * superclass holds the begin and end stations by id, and each render or margin query looks them up
 * in the factory again. castEntity tells the superclass which entities count as stations.
 */
package prirora.simulation.cart.almandine.factory.entities.primaries;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;

import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.FrameProperty;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.factory.entities.Entity;
import prirora.simulation.cart.almandine.factory.entities.parts.StationBase;

/**
 * レールを表します。
 */
public class Rail extends PrimaryConnection<StationBase> {

	/**
	 * 距離を記録します。
	 */
	public double distance;

	/**
	 * デシリアライズ用コンストラクタ
	 */
	@Deprecated
	public Rail() {}

	/**
	 * レールを生成します。
	 * 
	 * @param begin 始点となるステーション
	 * @param end 終点となるステーション
	 * @param distance 距離
	 */
	public Rail(Factory factory, StationBase begin, StationBase end, double distance) {
		super(factory, begin, end);
		this.distance = distance;
	}

	@Override
	protected StationBase castEntity(Entity entity) {
		// Any entity that is not a station maps to null instead of raising a cast error.
		if (entity instanceof StationBase) return (StationBase) entity;
		else return null;
	}

	@Override
	public void renderBody(Factory factory, Graphics2D graphics)
		throws IllegalEntityIdException {
		StationBase begin = getEntity(factory, idBegin);
		Point pointBegin = begin.getPoint(factory);

		StationBase end = getEntity(factory, idEnd);
		Point pointEnd = end.getPoint(factory);

		// The previous stroke is saved here and restored after drawing, so the 3-pixel stroke does
		// not carry over into later rendering.
		Stroke stroke = graphics.getStroke();
		{
			graphics.setStroke(new BasicStroke(3));
			graphics.setColor(new Color(0x991));
			drawMargined(graphics, factory, pointBegin, pointEnd, 0, 1);
		}
		graphics.setStroke(stroke);
	}

	@Override
	protected void addProperty(Factory factory, FrameProperty frameProperty) {
		super.addProperty(factory, frameProperty);

		frameProperty.addPropertyDouble(
			"Distance",
			() -> distance,
			distance -> {
				// Zero or negative input is refused and the old distance is kept.
				if (distance <= 0) return false;
				this.distance = distance;
				return true;
			});
	}

	@Override
	protected double getMarginBegin(Factory factory)
		throws IllegalEntityIdException {
		StationBase begin = getEntity(factory, idBegin);
		// The margin is the station radius plus 2, e.g. radius 20 gives 22, which keeps the line
		// clear of the station's edge.
		return begin.radius + 2;
	}

	@Override
	protected double getMarginEnd(Factory factory)
		throws IllegalEntityIdException {
		StationBase end = getEntity(factory, idEnd);
		return end.radius + 2;
	}

}
