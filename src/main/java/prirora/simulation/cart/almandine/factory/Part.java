/*
 * Base for child entities held by a primary; it makes the overlay drawing step do nothing.
 */
package prirora.simulation.cart.almandine.factory;

import java.awt.Graphics2D;

import prirora.simulation.cart.almandine.GameAlmandine;

abstract public class Part extends Entity
{

	@Deprecated
	public Part()
	{
		super();
	}

	public Part(GameAlmandine game)
	{
		super(game);
	}

	@Override
	public void drawOverlay(Graphics2D g) throws IllegalEntityIdException
	{
		;
	}

}
