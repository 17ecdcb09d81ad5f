/*
 * Holds a double-valued property and exposes it as a Number, converting any Number set back to
 * double.
 */
package prirora.simulation.cart.almandine.property;

public class PropertyDouble extends Property
{

	public double value;

	public PropertyDouble(String id, String name, double value)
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
		this.value = value.doubleValue();
	}

}
