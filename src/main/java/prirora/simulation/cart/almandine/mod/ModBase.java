/*
 * Base type for mods; each subclass must report its identifying mod id.
 */
package prirora.simulation.cart.almandine.mod;

public abstract class ModBase
{

	public ModBase()
	{
		super();
	}

	public abstract String getModId();

}
