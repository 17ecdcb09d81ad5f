/*
 * Checked exception for an entity id that is absent, or whose entity is of an unexpected type.
 */
package prirora.simulation.cart.almandine.factory;

public class IllegalEntityIdException extends Exception
{

	public IllegalEntityIdException(int id)
	{
		super("id: " + id);
	}

	public IllegalEntityIdException(int id, Class<?> classActual, Class<?> classExpected)
	{
		super("entity(id: " + id + ", class: " + classActual.getSimpleName() + ") is not " + classExpected.getSimpleName());
	}

}
