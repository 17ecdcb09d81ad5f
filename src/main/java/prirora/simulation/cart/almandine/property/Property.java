/*
 * Base for a numeric setting with a public ID and display name; subclasses store the value.
 */
package prirora.simulation.cart.almandine.property;

public abstract class Property
{

	public String id;
	public String name;

	public Property(String id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public abstract Number getValue();

	public abstract void setValue(Number value);

}
