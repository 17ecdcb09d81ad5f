/*
 * Base for a named setting that is edited as text. The boolean from setString tells whether the
 * text was accepted, and the property table uses it to undo rejected edits.
 */
package prirora.swing.helium.property;

public abstract class Property<T>
{

	public String id;
	public String name;

	public Property(String id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public abstract String getString();

	public abstract boolean setString(String string);

	public abstract String getType();

}
