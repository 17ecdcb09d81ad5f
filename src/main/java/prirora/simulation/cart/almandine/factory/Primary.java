/*
 * Base for entities that own Parts; children default to none, and both setting the factory and
 * ticking pass on to each child.
 */
package prirora.simulation.cart.almandine.factory;

import java.util.stream.Stream;

import prirora.simulation.cart.almandine.GameAlmandine;

public abstract class Primary extends Entity
{

	public boolean selected;

	@Deprecated
	public Primary()
	{
		super();
	}

	public Primary(GameAlmandine game)
	{
		super(game);
	}

	/**
	 * このPrimaryに属するPartを返します。
	 */
	public Stream<Part> getChildren()
	{
		return Stream.empty();
	}

	@Override
	public void setFactoryAll(GameAlmandine game)
	{
		super.setFactoryAll(game);
		getChildren().forEach(part -> part.setFactoryAll(game));
	}

	@Override
	public void tick(double deltaSecond) throws IllegalEntityIdException
	{
		// Iterating through a method reference lets the checked IllegalEntityIdException leave the
		// loop, which Stream.forEach would not allow.
		for (Part part : (Iterable<Part>) getChildren()::iterator) {
			part.tick(deltaSecond);
		}
	}

	public void deleteLater()
	{
		game.factory.deleteLater(this);
	}

}
