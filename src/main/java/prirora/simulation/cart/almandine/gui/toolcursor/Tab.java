/*
 * A named group of TabItems kept in the order they were added; RegistryToolCursor searches them in
 * that order.
 */
package prirora.simulation.cart.almandine.gui.toolcursor;

import java.util.ArrayList;

public class Tab
{

	public String localizedName;
	public ArrayList<TabItem> tabItems = new ArrayList<>();

	public Tab(String localizedName)
	{
		this.localizedName = localizedName;
	}

	public void addTabItem(TabItem tabItem)
	{
		tabItems.add(tabItem);
	}

}
