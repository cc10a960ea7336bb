package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * The column chooser of a WDTaskTable header: one check item per column (a model column index),
 * some grouped in titled submenus. Checking an item shows its column, clearing it hides it.
 */
public class ColumnMenu
{
	private final String title;
	private final List entries = new ArrayList();

	public ColumnMenu()
	{
		this(null);
	}

	public ColumnMenu(String title)
	{
		this.title = title;
	}

	public void addItem(int column)
	{
		entries.add(new Integer(column));
	}

	public void addSubmenu(ColumnMenu menu)
	{
		entries.add(menu);
	}

	/** The header shows the chooser on the popup trigger, checked as the columns are shown now. */
	void install(final WDTaskTable table, JComponent header)
	{
		header.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e)
			{
				show(e);
			}

			public void mouseReleased(MouseEvent e)
			{
				show(e);
			}

			private void show(MouseEvent e)
			{
				if (e.isPopupTrigger()) {
					JPopupMenu popup = new JPopupMenu();
					fill(popup, table);
					popup.show(e.getComponent(), e.getX(), e.getY());
				}
			}
		});
	}

	private void fill(JComponent menu, final WDTaskTable table)
	{
		for (Iterator i = entries.iterator(); i.hasNext();) {
			Object entry = i.next();
			if (entry instanceof ColumnMenu) {
				ColumnMenu sub = (ColumnMenu) entry;
				JMenu item = new JMenu(sub.title);
				sub.fill(item, table);
				menu.add(item);
				continue;
			}
			final int column = ((Integer) entry).intValue();
			final JCheckBoxMenuItem item = new JCheckBoxMenuItem(table.getColumnNames()[column],
				table.isColumnShown(column));
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					table.showColumn(column, item.isSelected());
				}
			});
			menu.add(item);
		}
	}
}
