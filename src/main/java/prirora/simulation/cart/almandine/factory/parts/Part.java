/*
 * Abstract entity base that adds nothing but a constructor forwarding the factory to its parent.
 */
package prirora.simulation.cart.almandine.factory.parts;

import prirora.simulation.cart.almandine.factory.Entity;
import prirora.simulation.cart.almandine.factory.Factory;

public abstract class Part extends Entity
{

	@Deprecated
	public Part()
	{

	}

	public Part(Factory factory)
	{
		super(factory);
	}

}
