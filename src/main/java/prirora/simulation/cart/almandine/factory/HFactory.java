/*
 * Draws part of the segment from begin to end: distances along it skip paddingBegin at the start
 * and paddingEnd at the end, and the ratios pick a range of the length that remains. Each offset
 * is turned into a point by scaling the begin-to-end vector by offset over the full distance.
 */
package prirora.simulation.cart.almandine.factory;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Line2D;

public class HFactory
{

	/**
	 * 両端の余白を除いた区間のうち、指定した割合の範囲に直線を描画します。
	 * 
	 * @param begin
	 *            始点
	 * @param end
	 *            終点
	 * @param paddingBegin
	 *            開始端の余白
	 * @param paddingEnd
	 *            終了端の余白
	 * @param ratioBegin
	 *            描画開始位置の割合
	 * @param ratioEnd
	 *            描画終了位置の割合
	 */
	public static void drawLine(
		Graphics2D g,
		Point begin,
		Point end,
		double paddingBegin,
		double paddingEnd,
		double ratioBegin,
		double ratioEnd)
	{
		double originalDistance = begin.distance(end);

		double calcBaseLength = originalDistance - paddingBegin - paddingEnd;

		// Example: begin (0,0), end (10,0), paddings 1 and 1, ratios 0 and 0.5 give a base length
		// of 8 and offsets 1 and 5, so the line runs from (1,0) to (5,0).
		double limitedCurrentOffsetBegin = paddingBegin + calcBaseLength * ratioBegin;
		double limitedCurrentOffsetEnd = paddingBegin + calcBaseLength * ratioEnd;

		g.draw(new Line2D.Double(
			begin.x + limitedCurrentOffsetBegin / originalDistance * (end.x - begin.x),
			begin.y + limitedCurrentOffsetBegin / originalDistance * (end.y - begin.y),
			begin.x + limitedCurrentOffsetEnd / originalDistance * (end.x - begin.x),
			begin.y + limitedCurrentOffsetEnd / originalDistance * (end.y - begin.y)));
	}

}
