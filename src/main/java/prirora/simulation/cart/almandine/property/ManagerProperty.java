/*
 * Keeps a list of numeric properties. Each create method registers a new property and returns a
 * supplier that reads its live value, so later changes are seen by callers. Lookup by ID returns
 * the first match in insertion order, or null.
 */
package prirora.simulation.cart.almandine.property;

import java.util.ArrayList;
import java.util.function.DoubleSupplier;
import java.util.function.IntSupplier;

public class ManagerProperty
{

	public IntSupplier createPropertyInt(int value, String id, String name)
	{
		PropertyInt property = new PropertyInt(id, name, value);
		properties.add(property);
		// Reads property.value on each call instead of copying it when the property is created.
		return () -> property.value;
	}

	public DoubleSupplier createPropertyDouble(double value, String id, String name)
	{
		PropertyDouble property = new PropertyDouble(id, name, value);
		properties.add(property);
		return () -> property.value;
	}

	public int getCount()
	{
		return properties.size();
	}

	private ArrayList<Property> properties = new ArrayList<>();

	public ArrayList<Property> getProperties()
	{
		// Returns the internal list itself rather than a copy.
		return properties;
	}

	public Property getProperty(String id)
	{
		return properties.stream()
			.filter(property -> property.id.equals(id))
			.findFirst()
			.orElse(null);
	}

}
