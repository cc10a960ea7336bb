package app.device;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * An editable table of rows (ListAccessor; any other object is a one-cell row). It keeps a copy
 * of each row as loaded, so a page can ask for the added, changed (RowPair: loaded first, edited
 * second) and removed rows, report the outcome of each row, and commit. Cell listeners hear onCellRemoved when the selection changes
 * and onCellAdded on a double click.
 */
public class AclTarget extends EditableCell
{
    protected final JTable table;
    private final JScrollPane scrollPane;
    private final String[] columns;
    private final RowModel model = new RowModel();
    private List rows = new ArrayList();
    private Map loaded = new IdentityHashMap();
    private List removed = new ArrayList();
    private Map rowErrors = new IdentityHashMap();
    private List listeners = new ArrayList();
    private boolean[] editableColumns;
    private int keyColumn = -1;
    private int sortColumn = -1;
    private boolean sortable = true;

    public AclTarget(String[] columns)
    {
        this.columns = columns;
        table = new JTable(model);
        table.setDefaultRenderer(Object.class, new RowRenderer());
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e)
            {
                if (!e.getValueIsAdjusting()) {
                    fireSelection();
                }
            }
        });
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e)
            {
                if (e.getClickCount() == 2) {
                    fireAction();
                }
            }
        });
        scrollPane = new JScrollPane(table);
    }

    public AclTarget(String[] columns, List rows)
    {
        this(columns);
        setRows(rows);
    }

    /**
     * The rows to show; they become the loaded state, nothing is changed. Off the event thread they
     * are set there, as the table paints there (a paint read a row the load had just taken away), and
     * are in place when this returns.
     */
    public void setRows(final List newRows)
    {
        if (!SwingUtilities.isEventDispatchThread()) {
            runOnEventThread(new Runnable() {
                public void run()
                {
                    setRows(newRows);
                }
            });
            return;
        }
        rows = new ArrayList(newRows);
        loaded.clear();
        for (Iterator i = rows.iterator(); i.hasNext();) {
            Object row = i.next();
            loaded.put(row, copyOf(row));
        }
        removed.clear();
        rowErrors.clear();
        changed = false;
        sortRows();
        model.fireTableDataChanged();
    }

    public List getAllRows()
    {
        return new ArrayList(rows);
    }

    public int size()
    {
        return rows.size();
    }

    public List getSelectedRows()
    {
        List selected = new ArrayList();
        int[] index = table.getSelectedRows();
        for (int i = 0; i < index.length; i++) {
            selected.add(rows.get(index[i]));
        }
        return selected;
    }

    public List getEntries()
    {
        return getSelectedRows();
    }

    public List getSelectedItems()
    {
        return getSelectedRows();
    }

    public boolean isSelectionEmpty()
    {
        return table.getSelectionModel().isSelectionEmpty();
    }

    public void selectAll()
    {
        table.selectAll();
    }

    /** Selects one row and shows it; -1 clears the selection. */
    public void setSelectedIndex(int index)
    {
        if (index < 0 || index >= rows.size()) {
            table.clearSelection();
        } else {
            table.setRowSelectionInterval(index, index);
            final Rectangle cell = table.getCellRect(index, 0, true);
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    table.scrollRectToVisible(cell);   // once the window is laid out
                }
            });
        }
    }

    public void clearSelection()
    {
        table.clearSelection();
    }

    public void setSelectionMode(int mode)
    {
        table.setSelectionMode(mode);
    }

    public void addEntry(Object row)
    {
        rows.add(row);
        sortRows();
        edited();
    }

    public void removeRow(Object row)
    {
        int index = indexOf(row);
        if (index == -1) {
            return;
        }
        rows.remove(index);
        Object original = loaded.remove(row);
        if (original != null) {
            removed.add(original);
        }
        rowErrors.remove(row);
        edited();
    }

    public void removeSelected()
    {
        for (Iterator i = getSelectedRows().iterator(); i.hasNext();) {
            removeRow(i.next());
        }
    }

    public void clearAll()
    {
        for (Iterator i = getAllRows().iterator(); i.hasNext();) {
            removeRow(i.next());
        }
    }

    /** Rows first to last were edited in place: they are shown anew and count as changed. */
    public void setRange(int first, int last)
    {
        if (last >= first) {
            model.fireTableRowsUpdated(first, last);
        }
        edited();
    }

    /** Puts values.get(i) into the given column of row i, and of its loaded copy: it is no edit. */
    public void setCellValue(int column, List values)
    {
        for (int i = 0; i < values.size() && i < rows.size(); i++) {
            ((ListAccessor)rows.get(i)).set(column, values.get(i));
            ListAccessor original = (ListAccessor)loaded.get(rows.get(i));
            if (original != null) {
                original.set(column, values.get(i));
            }
        }
        model.fireTableDataChanged();
    }

    public boolean isChanged()
    {
        return !getAddedRows().isEmpty() || !getChangedRows().isEmpty() || !removed.isEmpty();
    }

    public List getAddedRows()
    {
        List added = new ArrayList();
        for (Iterator i = rows.iterator(); i.hasNext();) {
            Object row = i.next();
            if (!loaded.containsKey(row)) {
                added.add(row);
            }
        }
        return added;
    }

    /** RowPairs of the loaded copy and the edited row. */
    public List getChangedRows()
    {
        List pairs = new ArrayList();
        for (Iterator i = rows.iterator(); i.hasNext();) {
            Object row = i.next();
            Object original = loaded.get(row);
            if (original != null && !original.equals(row)) {
                pairs.add(new RowPair((ListAccessor)original, (ListAccessor)row));
            }
        }
        return pairs;
    }

    /** The loaded copies of the rows removed since loading. */
    public List getRemovedRows()
    {
        return new ArrayList(removed);
    }

    /**
     * The outcome of applying one row (a row, or a pair of changed or removed rows). A row that
     * succeeded becomes loaded state; a failed one shows the message.
     */
    public void updateRow(Object entry, boolean ok, String message)
    {
        Object row = entry;
        if (entry instanceof BuPair) {
            BuPair pair = (BuPair)entry;
            row = pair.second != null && indexOf(pair.second) != -1 ? pair.second : pair.first;
        }
        if (!ok) {
            rowErrors.put(row, message == null ? "" : message);
        } else {
            rowErrors.remove(row);
            if (indexOf(row) != -1) {
                loaded.put(row, copyOf(row));
            } else {
                removed.remove(row);
            }
        }
        model.fireTableDataChanged();
    }

    public void updateRow(Object entry, boolean ok, int column, String message)
    {
        updateRow(entry, ok, message);
    }

    /** The end of applying the table: on success all rows become loaded state. */
    public void setStatus(boolean ok, String message)
    {
        if (ok) {
            setRows(rows);
        }
        super.setStatus(ok, message);
    }

    /** In error too while a cell's editor refuses the value typed into it; an accepted one ends its edit. */
    public boolean hasError()
    {
        return super.hasError() || table.isEditing() && !table.getCellEditor().stopCellEditing();
    }

    public void setEditable(boolean[] columnsEditable)
    {
        editableColumns = columnsEditable;
    }

    /** The table's key column; which columns are edited is setEditable's (the wizards key an edited column). */
    public void setKeyColumn(int column)
    {
        keyColumn = column;
    }

    /** One editor per column; a null entry leaves the column's default editor. */
    public void setColumnEditors(PageEditorFactory[] editors)
    {
        for (int i = 0; i < editors.length && i < table.getColumnCount(); i++) {
            if (editors[i] != null) {
                table.getColumnModel().getColumn(i).setCellEditor(editors[i].getEditor(this));
            }
        }
    }

    public void setSortable(boolean sortable)
    {
        this.sortable = sortable;
        sortRows();
    }

    /** Rows are kept sorted on this column; -1 keeps them in load order. */
    public void setSortColumn(int column)
    {
        sortColumn = column;
        sortRows();
    }

    public void setPreferredSize(int width, int height)
    {
        scrollPane.setPreferredSize(new Dimension(width, height));
    }

    public void setVisibleRows(int count)
    {
        Dimension size = table.getPreferredScrollableViewportSize();
        table.setPreferredScrollableViewportSize(new Dimension(size.width, count * table.getRowHeight()));
    }

    /** Redraws the rows; the rows selected stay so (a change of the rows is told where it is made). */
    public void refresh()
    {
        super.refresh();
        if (!rows.isEmpty()) {
            model.fireTableRowsUpdated(0, rows.size() - 1);
        }
    }

    public void addCellListener(CellEventListener l)
    {
        super.addCellListener(l);
        listeners.add(l);
    }

    public void setCellListener(CellEventListener l)
    {
        listeners.clear();
        super.setCellListener(l);
    }

    protected void updateState()
    {
        super.updateState();
        if (table != null) {
            table.setEnabled(editable && isEnabled());
        }
    }

    JComponent getComponent()
    {
        return scrollPane;
    }

    void layoutIn(FieldGroup group)
    {
        group.addComponent(scrollPane, GridBagConstraints.WEST, GridBagConstraints.BOTH, 0);
    }

    void addTo(FieldGroup group)
    {
        group.registerComponent(scrollPane);
    }

    public void onLoad()
    {
        super.onLoad();
        refresh();
    }

    public void handleEvent(Object event)
    {
        refresh();
    }

    private int indexOf(Object row)
    {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == row) {
                return i;
            }
        }
        return -1;
    }

    /** A row that is not a ListAccessor is its own single cell. */
    static Object cellOf(Object row, int column)
    {
        return row instanceof ListAccessor ? ((ListAccessor)row).get(column) : row;
    }

    /** The loaded copy of a row: a clone of a config item, else the (unchanging) row itself. */
    static Object copyOf(Object row)
    {
        return row instanceof ConfigItem ? ((ConfigItem)row).clone() : row;
    }

    private void edited()
    {
        model.fireTableDataChanged();
        valueUpdated();
    }

    private void sortRows()
    {
        if (!sortable || sortColumn < 0) {
            return;
        }
        Collections.sort(rows, new Comparator() {
            public int compare(Object a, Object b)
            {
                Object x = cellOf(a, sortColumn);
                Object y = cellOf(b, sortColumn);
                return String.valueOf(x).compareTo(String.valueOf(y));
            }
        });
        model.fireTableDataChanged();
    }

    private void fireSelection()
    {
        for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();) {
            ((CellEventListener)i.next()).onCellRemoved(this);
        }
    }

    void fireAction()
    {
        for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();) {
            ((CellEventListener)i.next()).onCellAdded(this);
        }
    }

    private class RowModel extends AbstractTableModel
    {
        public int getRowCount()
        {
            return rows.size();
        }

        public int getColumnCount()
        {
            return columns.length;
        }

        public String getColumnName(int column)
        {
            return columns[column];
        }

        public Object getValueAt(int row, int column)
        {
            return cellOf(rows.get(row), column);
        }

        public boolean isCellEditable(int row, int column)
        {
            return isEditable() && editableColumns != null
                && column < editableColumns.length && editableColumns[column];
        }

        public void setValueAt(Object value, int row, int column)
        {
            ((ListAccessor)rows.get(row)).set(column, value);
            rowErrors.remove(rows.get(row));
            fireTableRowsUpdated(row, row);
            valueUpdated();
        }
    }

    /** Shows the rows whose apply failed in red, with the message as tool tip. */
    private class RowRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable t, Object value, boolean selected,
            boolean focus, int row, int column)
        {
            super.getTableCellRendererComponent(t, value, selected, focus, row, column);
            String error = (String)rowErrors.get(rows.get(row));
            setForeground(error != null ? Color.red : (selected ? t.getSelectionForeground() : t.getForeground()));
            setToolTipText(error == null || error.equals("") ? null : error);
            return this;
        }
    }
}
