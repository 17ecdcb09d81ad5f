/*
 * Declares how something reports its location point and its angle, both resolved through a
 * factory, and either lookup may throw IllegalEntityIdException.
 */
package prirora.simulation.cart.almandine.factory.entities.primaries;

import java.awt.geom.Point2D;

import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;

public interface IPosition
{

	public Point2D.Double getPoint(Factory factory)
		throws IllegalEntityIdException;

	public double getAngle(Factory factory)
		throws IllegalEntityIdException;

}
