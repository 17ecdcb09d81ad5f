/*
 * Shows the properties of a supplied manager in a table with ID, name and value columns, where
 * only the value column can be edited. Each table build asks the supplier for the manager again,
 * so the Reload menu item rebuilds the table from whatever the supplier returns at that moment. An
 * edited value is written back with setString on the property found by the row's ID, and a
 * rejected string is replaced by the property's current string. Closing the window hides it
 * instead of disposing it.
 */
package prirora.simulation.cart.almandine.property;

import java.awt.CardLayout;
import java.util.function.Supplier;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import prirora.swing.helium.FramePrirora;
import prirora.swing.helium.property.ManagerProperty;
import prirora.swing.helium.property.Property;

public class FrameProperties extends FramePrirora
{

	private JScrollPane scrollPane;

	/**
	 * Kept so that reload fetches the manager again instead of reusing the one given at
	 * construction.
	 */
	private Supplier<ManagerProperty> supplierManagerProperty;

	public FrameProperties(Supplier<ManagerProperty> supplierManagerProperty)
	{
		super("プロパティマネージャ");
		this.supplierManagerProperty = supplierManagerProperty;

		{
			JMenuBar menuBar = new JMenuBar();
			setJMenuBar(menuBar);
			{
				JMenu menu = new JMenu("メニュー(M)");
				menuBar.add(menu);
				menu.setMnemonic('M');
				{
					JMenuItem menuItem = new JMenuItem("再読み込み(R)");
					menu.add(menuItem);
					menuItem.setMnemonic('R');
					menuItem.addActionListener(e -> reload());
				}
			}
		}

		{
			scrollPane = new JScrollPane();
			add(scrollPane);
			scrollPane.setViewportView(createTable(supplierManagerProperty.get()));
		}

		setLayout(new CardLayout());

		prepareFrame();
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
	}

	public void reload()
	{
		// Replaces the whole table, so the old model and its listener are dropped together with
		// it.
		scrollPane.setViewportView(createTable(supplierManagerProperty.get()));
		scrollPane.repaint();
	}

	protected JTable createTable(ManagerProperty managerProperty)
	{
		// Starts with zero rows and three columns. Only column 2, the value, is editable, and
		// every column reports String, so the casts in the listener below receive strings.
		DefaultTableModel tableModel = new DefaultTableModel(0, 3) {

			@Override
			public boolean isCellEditable(int row, int column)
			{
				return column == 2;
			}

			@Override
			public Class<?> getColumnClass(int column)
			{
				return String.class;
			}

		};

		tableModel.setColumnIdentifiers(new Object[] { "ID", "名称", "値" });

		for (Property<?> property : managerProperty.getProperties()) {
			tableModel.addRow(new Object[] {
				property.id,
				property.name,
				property.getString(),
			});
		}
		// Added after the rows are filled, so filling the table does not trigger any write-backs.
		tableModel.addTableModelListener(new TableModelListener() {

			@Override
			public void tableChanged(TableModelEvent e)
			{
				// Header or structure events give -1 as the row, and those rows are skipped.
				for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {
					if (i == -1) continue;

					String id = (String) tableModel.getValueAt(i, 0);
					Property<?> property = managerProperty.getProperty(id);

					String value = (String) tableModel.getValueAt(i, 2);

					// 読めない値は元に戻す
					if (!property.setString(value)) tableModel.setValueAt(property.getString(), i, 2);

				}
			}
		});
		return new JTable(tableModel);
	}

}
