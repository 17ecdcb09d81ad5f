/*
 * A named action with its shortcut; the panel runs the runnable when a key press matches the
 * shortcut.
 */
package prirora.simulation.cart.almandine.gui.toolcursor;

public class TabItem
{

	public String localizedName;
	public ShortcutKey shortcutKey;
	public Runnable runnable;

	public TabItem(String localizedName, ShortcutKey shortcutKey, Runnable runnable)
	{
		this.localizedName = localizedName;
		this.shortcutKey = shortcutKey;
		this.runnable = runnable;
	}

}
