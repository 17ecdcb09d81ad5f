/*
 * Global list of tool tabs, searched in insertion order to map a key press to the first TabItem
 * whose shortcut matches; an empty Optional means no match.
 */
package prirora.simulation.cart.almandine.gui.toolcursor;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Optional;

public class RegistryToolCursor
{

	public static RegistryToolCursor instance = new RegistryToolCursor();

	public ArrayList<Tab> tabs = new ArrayList<>();

	public void addTab(Tab tab)
	{
		tabs.add(tab);
	}

	/**
	 * キー入力にショートカットキーが一致するTabItemを返します。
	 */
	public Optional<TabItem> getTabItem(KeyEvent event)
	{
		return tabs.stream()
			.flatMap(tab -> tab.tabItems.stream())
			.filter(tabItem -> tabItem.shortcutKey.matches(event))
			.findFirst();
	}

}
