/*
 * Builds the tool dialog for the main frame: a first row of speed buttons, then for each
 * registered tool tab a label row and a row with one button per tab item. The rows are nested
 * GroupBuilder groups applied to a GroupLayout. The buttons call frameMain.getGame() at click
 * time, so they act on whichever game is current after a load.
 */
package prirora.simulation.cart.almandine.gui;

import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import prirora.simulation.cart.almandine.gui.toolcursor.RegistryToolCursor;
import prirora.simulation.cart.almandine.gui.toolcursor.Tab;
import prirora.simulation.cart.almandine.gui.toolcursor.TabItem;
import prirora.swing.helium.GroupBuilder;

public class FrameTools extends JDialog
{

	public FrameTools(FrameMain frameMain)
	{
		super(frameMain, "ツール");

		GroupLayout layout = new GroupLayout(getContentPane());

		ArrayList<Object> rows = new ArrayList<>();
		// Each button sets how many ticks run per frame; 0 stops the simulation, and the others
		// run it at 1, 3, 10, 30 or 100.
		rows.add(GroupBuilder.group(
			button("■", e -> frameMain.getGame().getTickPerFrame().value = 0),
			button("[>", e -> frameMain.getGame().getTickPerFrame().value = 1),
			button("[>x3", e -> frameMain.getGame().getTickPerFrame().value = 3),
			button("[>x10", e -> frameMain.getGame().getTickPerFrame().value = 10),
			button("[>x30", e -> frameMain.getGame().getTickPerFrame().value = 30),
			button("[>x100", e -> frameMain.getGame().getTickPerFrame().value = 100)));
		// Tabs and items are read once here, so the dialog keeps the set present when it was first
		// built.
		for (Tab tab : RegistryToolCursor.instance.tabs) {
			rows.add(GroupBuilder.group(
				GroupBuilder.group(
					new JLabel("ツール：" + tab.localizedName))));
			ArrayList<Object> buttons = new ArrayList<>();
			for (TabItem tabItem : tab.tabItems) {
				JButton button = button(tabItem.localizedName, e -> tabItem.runnable.run());
				// The tooltip shows the item's shortcut key as its toString text.
				button.setToolTipText(tabItem.shortcutKey.toString());
				buttons.add(button);
			}
			rows.add(GroupBuilder.group(buttons.toArray()));
		}
		GroupBuilder.group(rows.toArray()).apply(layout);

		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);

		setLayout(layout);

		// Hiding rather than disposing lets FrameMain reuse this single instance.
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		pack();
		setLocationByPlatform(true);
	}

	private JButton button(String title, ActionListener listener)
	{
		JButton button = new JButton(title);
		button.addActionListener(listener);
		return button;
	}

}
