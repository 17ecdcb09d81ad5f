/*
 * Setting that holds text exactly as given. setString accepts any string, including null, and
 * always returns true, so table edits to it are never undone.
 */
package prirora.swing.helium.property;

public class PropertyString extends Property<String>
{

	public String value;

	public PropertyString(String id, String name, String value)
	{
		super(id, name);
		this.value = value;
	}

	@Override
	public String getString()
	{
		return value;
	}

	@Override
	public boolean setString(String string)
	{
		this.value = string;
		return true;
	}

	@Override
	public String getType()
	{
		return "String";
	}

}
