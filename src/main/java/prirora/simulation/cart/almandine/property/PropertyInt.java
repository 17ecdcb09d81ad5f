/*
 * Setting that holds an int. setValue truncates any Number through intValue, so 2.9 is stored as
 * 2.
 */
package prirora.simulation.cart.almandine.property;

public class PropertyInt extends Property
{

	public int value;

	public PropertyInt(String id, String name, int value)
	{
		super(id, name);
		this.value = value;
	}

	@Override
	public Number getValue()
	{
		return value;
	}

	@Override
	public void setValue(Number value)
	{
		this.value = value.intValue();
	}

}
