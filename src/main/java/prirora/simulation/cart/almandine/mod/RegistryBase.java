/*
 * Maps ids of the form modId:name to values; registering an id again replaces the value, and a
 * missing id gives an empty Optional.
 */
package prirora.simulation.cart.almandine.mod;

import java.util.Hashtable;
import java.util.Optional;

public class RegistryBase<T>
{

	private Hashtable<String, T> hashtable = new Hashtable<>();

	public void register(String modId, String name, T value)
	{
		hashtable.put(modId + ":" + name, value);
	}

	/**
	 * @param id
	 *            "modId:name"
	 */
	public Optional<T> get(String id)
	{
		return Optional.ofNullable(hashtable.get(id));
	}

}
