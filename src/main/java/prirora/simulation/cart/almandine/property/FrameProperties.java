package prirora.simulation.cart.almandine.property;

import java.awt.CardLayout;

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

public class FrameProperties extends FramePrirora
{

	private JTable table;
	private JScrollPane scrollPane;

	public FrameProperties(ManagerProperty managerProperty)
	{
		super("プロパティマネージャ");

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
					menuItem.addActionListener(e -> {
						scrollPane.setViewportView(createTable(managerProperty));
						scrollPane.repaint();
					});
				}
			}
		}

		{
			scrollPane = new JScrollPane();
			add(scrollPane);
			scrollPane.setViewportView(createTable(managerProperty));
		}

		setLayout(new CardLayout());

		prepareFrame();
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
	}

	protected JTable createTable(ManagerProperty managerProperty)
	{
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

		for (Property property : managerProperty.getProperties()) {
			tableModel.addRow(new Object[] {
				property.id,
				property.name,
				property.getValue(),
			});
		}
		tableModel.addTableModelListener(new TableModelListener() {

			@Override
			public void tableChanged(TableModelEvent e)
			{
				for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {
					if (i == -1) continue;

					String id = (String) tableModel.getValueAt(i, 0);
					Property property = managerProperty.getProperty(id);

					String value = (String) tableModel.getValueAt(i, 2);

					if (property instanceof PropertyInt) {
						PropertyInt property2 = (PropertyInt) property;
						property2.value = Integer.parseInt(value, 10);
					} else if (property instanceof PropertyDouble) {
						PropertyDouble property2 = (PropertyDouble) property;
						property2.value = Double.parseDouble(value);
					}

				}
			}
		});
		JTable table = new JTable(tableModel) {

		};

		return table;
	}

}
