package prirora.simulation.cart.almandine.mods.vanilla;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Line2D;

public class HRender
{

	/**
	 * 指定間に線を引く。
	 * ただし、paddingBeginずらした区点からpaddingEndだけ短くした区点間の、
	 * ratioBeginからratioEndを結ぶ直線を引く。
	 *
	 * @param begin
	 * @param end
	 * @param paddingBegin 開始ピクセル数
	 * @param paddingEnd 終了ピクセル数
	 * @param ratioBegin 開始比
	 * @param ratioEnd 終了比
	 */
	public static void drawLine(Graphics2D graphics, Point begin, Point end, double paddingBegin, double paddingEnd, double ratioBegin, double ratioEnd)
	{
		// Example: begin (0,0), end (10,0), paddings 2 and 2, ratios 0 to 0.5 give l=10, lX=6,
		// b=2, e=5, a line from (2,0) to (5,0). If begin equals end, l is 0 and the coordinates
		// become NaN.
		double l = begin.distance(end);
		double lX = l - paddingBegin - paddingEnd;
		double b = paddingBegin + ratioBegin * lX;
		double e = paddingBegin + ratioEnd * lX;

		graphics.draw(new Line2D.Double(
			begin.x + b / l * (end.x - begin.x),
			begin.y + b / l * (end.y - begin.y),
			begin.x + e / l * (end.x - begin.x),
			begin.y + e / l * (end.y - begin.y)
		));
	}
}
