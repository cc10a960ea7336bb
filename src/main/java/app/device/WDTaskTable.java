package app.device;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

/**
 * A table of task rows (TableRowBase), each column holding one cell per row. It keeps the rows
 * added and removed since the last commit, so a page can save only what changed; cells of the
 * editable columns are edited in place. Changes made off the event thread are queued onto it.
 */
public class WDTaskTable extends EditableCell
{
    private final AppContext appContext;
    private String[] columnNames;
    private final List rows = new ArrayList();
    private final List newRows = new ArrayList();
    private final List removedRows = new ArrayList();
    private final TwoStateTableModel tableModel;
    private final JTable table;
    private final JScrollPane scroller;
    private final JPanel panel = new JPanel(new BorderLayout());
    private JPanel buttons;
    private final List pageListeners = new ArrayList();
    private boolean[] editableColumns;
    private boolean[] keyColumns;
    private boolean[] fixedColumns;
    private TableColumn[] allColumns;
    private boolean editDisabled;
    private boolean sortable = true;
    private boolean autoRefresh = true;
    private int editMode;
    private int firstEditableColumn;
    private NodeVisitor[] validators;
    private EditableCell focusedCell;
    TableSelectionListener listener;
    private final JPanel south = new JPanel(new BorderLayout());
    private final FilterPanel filterBar;
    private int searchColumn;
    private String filterText = "";
    private String editTitle;
    private TaskAddItem taskAddItem;
    private TaskDetailItem taskDetailItem;
    private final java.util.Map columnEditors = new java.util.HashMap();

    public WDTaskTable(AppContext context, String[] columns)
    {
        appContext = context;
        columnNames = columns;
        tableModel = new TwoStateTableModel(this);
        table = new HeaderTaskTable(this, tableModel);
        table.setDefaultRenderer(Object.class, new TaskTableCellRenderer(1));
        table.setDefaultEditor(Object.class, new TaskCellEditor());
        table.getTableHeader().setDefaultRenderer(new HeaderCellRenderer(this));
        table.getTableHeader().addMouseListener(new TableHeaderSortListener(this));
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e)
            {
                if (!e.getValueIsAdjusting()) {
                    filterBar.setModifyEnabled(!editDisabled && getSelectedCount() > 0);
                    fireSelectionChanged();
                }
            }
        });
        scroller = new JScrollPane(table);
        panel.add(scroller, BorderLayout.CENTER);
        // The Filter/Modify bar under the table; Modify shows once an edit title is set.
        filterBar = new FilterPanel(this);
        filterBar.setModifyVisible(false);
        south.add(filterBar, BorderLayout.NORTH);
        panel.add(south, BorderLayout.SOUTH);
        keepColumns();
    }

    public WDTaskTable(AppContext context, List columns)
    {
        this(context, (String[]) columns.toArray(new String[columns.size()]));
    }

    /** A table whose columns are headed in groups: a row of group titles above the column headers. */
    public WDTaskTable(AppContext context, String[] columns, PortTableGroup groups)
    {
        this(context, columns);
        JPanel titles = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        for (Iterator it = groups.getGroups().iterator(); it.hasNext();) {
            PortTableGroup group = (PortTableGroup) it.next();
            // The columns start equally wide, so each title is as wide as its columns together.
            c.gridwidth = group.getIndexes().size();
            c.weightx = c.gridwidth;
            JLabel title = new JLabel(group.getTitle(), SwingConstants.CENTER);
            title.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
            titles.add(title, c);
        }
        panel.add(titles, BorderLayout.NORTH);
    }

    static JTable getInnerTable(WDTaskTable t)
    {
        return t.table;
    }

    static TwoStateTableModel getSorter(WDTaskTable t)
    {
        return t.tableModel;
    }

    static TwoStateTableModel getTableModel(WDTaskTable t)
    {
        return t.tableModel;
    }

    static boolean[] getEditableColumns(WDTaskTable t)
    {
        return t.editableColumns;
    }

    // ---- columns

    String[] getColumnNames()
    {
        return columnNames;
    }

    /** Off the event thread the new columns are queued, before the rows set after them (a paint met them half built). */
    public void setColumnNames(final String[] names)
    {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    setColumnNames(names);
                }
            });
            return;
        }
        columnNames = names;
        tableModel.fireTableStructureChanged();
        keepColumns();
    }

    /** New column names, with the header's chooser that shows and hides columns. */
    public void setColumns(String[] names, ColumnMenu chooser)
    {
        setColumnNames(names);
        chooser.install(this, table.getTableHeader());
    }

    /** Remembers the columns so hidden ones can be shown again. */
    private void keepColumns()
    {
        allColumns = new TableColumn[table.getColumnCount()];
        for (int i = 0; i < allColumns.length; i++) {
            allColumns[i] = table.getColumnModel().getColumn(i);
        }
    }

    /** Shows the columns flagged true; fixed columns always stay. */
    public void setColumnVisibility(final boolean[] visible)
    {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    setColumnVisibility(visible);
                }
            });
            return;
        }
        for (int i = 0; i < allColumns.length; i++) {
            table.removeColumn(allColumns[i]);
        }
        for (int i = 0; i < allColumns.length; i++) {
            boolean fixed = fixedColumns != null && i < fixedColumns.length && fixedColumns[i];
            if (fixed || i >= visible.length || visible[i]) {
                table.addColumn(allColumns[i]);
            }
        }
    }

    boolean isColumnShown(int column)
    {
        return table.convertColumnIndexToView(column) >= 0;
    }

    /** Shows or hides one column; the others stay as the changes queued before it leave them (off the event thread it is queued too). */
    public void showColumn(final int column, final boolean show)
    {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    showColumn(column, show);
                }
            });
            return;
        }
        boolean[] visible = new boolean[allColumns.length];
        for (int i = 0; i < visible.length; i++) {
            visible[i] = i == column ? show : isColumnShown(i);
        }
        setColumnVisibility(visible);
    }

    public void setFixedColumns(boolean[] fixed)
    {
        fixedColumns = fixed;
    }

    /**
     * The column of the rows' check boxes (EtherChannelEditor's "In Group"): one click on an
     * editable box toggles it and hands the new value to the row at once, as a finished edit does,
     * without opening an editor or changing the selection.
     */
    public void setCheckColumn(final int column)
    {
        table.getColumnModel().getColumn(table.convertColumnIndexToView(column)).setCellEditor(new TaskCellEditor() {
            public boolean isCellEditable(java.util.EventObject e)
            {
                return false;
            }
        });
        table.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent e)
            {
                int row = table.rowAtPoint(e.getPoint());
                int col = table.columnAtPoint(e.getPoint());
                if (row < 0 || col < 0 || table.convertColumnIndexToModel(col) != column
                    || !tableModel.isCellEditable(row, column)) {
                    return;
                }
                CheckItem cell = (CheckItem) tableModel.getValueAt(row, column);
                if (cell.isEnabled()) {
                    tableModel.setValueAt(Boolean.valueOf(!cell.isChecked()), row, column);
                    tableModel.fireTableRowsUpdated(row, row);
                }
            }
        });
    }

    public void setEditableColumns(boolean[] editable)
    {
        editableColumns = editable;
        table.getTableHeader().repaint();
    }

    /** Key columns name their row; which columns are edited is setEditableColumns' (the video wizard keys its rate). */
    public void setKeyColumns(boolean[] keys)
    {
        keyColumns = keys;
    }

    public void setKeyColumn(int column)
    {
        boolean[] keys = new boolean[columnNames.length];
        keys[column] = true;
        setKeyColumns(keys);
    }

    /** Edits of a column go through the given cell, which checks each value. */
    public void setColumnEditor(final int column, final WDTaskTableCell cell)
    {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    setColumnEditor(column, cell);
                }
            });
            return;
        }
        allColumns[column].setCellEditor(new TaskCellEditor(cell));
        columnEditors.put(new Integer(column), cell);
    }

    /** The cell that edits a column, or null when the column's cells edit themselves. */
    static WDTaskTableCell getColumnEditor(WDTaskTable t, int column)
    {
        return (WDTaskTableCell) t.columnEditors.get(new Integer(column));
    }

    /** Changes the header text of a column. */
    public void setColumnLabel(final int column, final String label)
    {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    setColumnLabel(column, label);
                }
            });
            return;
        }
        columnNames[column] = label;
        allColumns[column].setHeaderValue(label);
        table.getTableHeader().repaint();
    }

    public void setColumnResizable(boolean resizable)
    {
        table.getTableHeader().setResizingAllowed(resizable);
    }

    public void setColumnsMovable(boolean movable)
    {
        table.getTableHeader().setReorderingAllowed(movable);
    }

    public void setShowHeader(boolean show)
    {
        scroller.setColumnHeaderView(show ? table.getTableHeader() : null);
    }

    public void setAutoResizeMode(int mode)
    {
        table.setAutoResizeMode(mode);
    }

    boolean isSortable()
    {
        return sortable;
    }

    public void setSortable(boolean sortable)
    {
        this.sortable = sortable;
        tableModel.refresh();
    }

    public void setSortColumn(int column)
    {
        tableModel.setSortColumn(column);
    }

    // ---- editing

    /** Off, the whole table is read-only. */
    public void setEditable(boolean editable)
    {
        super.setEditable(editable);
        editDisabled = !editable;
        if (table != null) {
            table.getTableHeader().repaint();
        }
    }

    public boolean isEditDisabled()
    {
        return editDisabled;
    }

    /**
     * The table has no add or delete of rows of its own (its page adds rows and removes the
     * selected ones through removeSelected), so there is nothing to turn off.
     */
    public void setRowAddingEnabled(boolean enabled)
    {
    }

    public void setRowDeletingEnabled(boolean enabled)
    {
    }

    boolean isCellEditable(TableRowBase row, int column)
    {
        WDTaskTableCell cell = row.getCell(column);
        return !editDisabled && cell != null && cell.isEditable()
            && editableColumns != null && column < editableColumns.length && editableColumns[column];
    }

    public boolean isEditing()
    {
        return table.isEditing();
    }

    /** How a cell edit spreads to the other selected rows: 0 not at all, 1 copies the value, 2 clears. */
    public void setMode(int mode)
    {
        editMode = mode;
    }

    public int getEditMode()
    {
        return editMode;
    }

    /** One validator per column (null: none); each edited cell is checked by its column's. */
    public void setValidators(NodeVisitor[] validators)
    {
        this.validators = validators;
    }

    void validateCell(WDTaskTableCell cell, int column)
    {
        if (validators != null && column < validators.length && validators[column] != null
            && validators[column].accepts()) {
            validators[column].visit((BaseComponent2) cell);
        }
    }

    /** The column edited in a row while no column is chosen. */
    public void setFirstEditableColumn(int column)
    {
        firstEditableColumn = column;
    }

    public void setFocusedCell(EditableCell cell)
    {
        focusedCell = cell;
    }

    /** The model column of the cell being edited or last focused. */
    int getFocusedColumn()
    {
        if (table.isEditing()) {
            return table.convertColumnIndexToModel(table.getEditingColumn());
        }
        if (focusedCell != null) {
            RowValues row = ((WDTaskTableCell) focusedCell).getRow();
            for (int c = 0; row instanceof TableRowBase && c < ((TableRowBase) row).getCellCount(); c++) {
                if (((TableRowBase) row).getCell(c) == focusedCell) {
                    return c;
                }
            }
        }
        int column = table.getSelectedColumn();
        return column < 0 ? firstEditableColumn : table.convertColumnIndexToModel(column);
    }

    /** The cell of a display row in the column being edited. */
    public WDTaskTableCell getCell(int row)
    {
        return tableModel.getCell(row);
    }

    /** Sets, as an edit, the cell of a display row in the column being edited. */
    public void setCellValue(int row, String value)
    {
        WDTaskTableCell cell = getCell(row);
        cell.setEditedValue(value);
        validateCell(cell, getFocusedColumn());
    }

    /** Sets, as edits, the cells of a display row from the values in column order. */
    public void setRowValues(int row, List values)
    {
        TableRowBase r = tableModel.getRow(row);
        for (int c = 0; c < values.size() && c < r.getCellCount(); c++) {
            if (r.getCell(c) != null) {
                r.getCell(c).setEditedValue(values.get(c));
                validateCell(r.getCell(c), c);
            }
        }
    }

    /** Puts values.get(i), as loaded, into the given column of row i; off the event thread after the rows set before. */
    public void setColumnValues(final int column, final List values)
    {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    setColumnValues(column, values);
                }
            });
            return;
        }
        for (int i = 0; i < values.size() && i < rows.size(); i++) {
            WDTaskTableCell cell = ((TableRowBase) rows.get(i)).getCell(column);
            if (cell != null) {
                cell.setCommittedValue(values.get(i));
            }
        }
        refresh();
    }

    public CellContainer getCellModel()
    {
        return tableModel;
    }

    // ---- rows

    public List getRows()
    {
        return new ArrayList(rows);
    }

    public List getDisplayedRows()
    {
        return tableModel.getDisplayedRows();
    }

    public int getRowCount()
    {
        return rows.size();
    }

    /** Replaces the rows; the new ones count as loaded, not added. */
    public void setRows(List list)
    {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new TableSetRowsRunnable(this, list));
            return;
        }
        if (table.isEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
        for (Iterator i = rows.iterator(); i.hasNext();) {
            ((TableRowBase) i.next()).setTable(null);
        }
        rows.clear();
        newRows.clear();
        removedRows.clear();
        for (Iterator i = list.iterator(); i.hasNext();) {
            TableRowBase row = (TableRowBase) i.next();
            row.setTable(this);
            rows.add(row);
        }
        changed = false;
        refresh();
    }

    /** Replaces the rows, which come with their own column names. */
    public void setRows(List list, TableRowData data)
    {
        setColumnNames(data.columnNames);
        setRows(list);
    }

    public void clearRows()
    {
        setRows(new ArrayList());
    }

    /** Adds a row the user made; it is listed by getNewRows until committed. Off the event thread, after a pending setRows. */
    public void addRow(final TableRowBase row)
    {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    addRow(row);
                }
            });
            return;
        }
        row.setTable(this);
        rows.add(row);
        newRows.add(row);
        refresh();
        valueUpdated();
    }

    /** Adds loaded rows after the rows set before (off the event thread, after a pending setRows). */
    public void addRows(final List list)
    {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    addRows(list);
                }
            });
            return;
        }
        List all = new ArrayList(rows);
        all.addAll(list);
        setRows(all);
    }

    /** Removes a row; a loaded one is listed by getRemovedRows until committed. */
    public void removeRow(TableRowBase row)
    {
        if (!rows.remove(row)) {
            return;
        }
        if (!newRows.remove(row)) {
            removedRows.add(row);
        }
        row.setTable(null);
        refresh();
        valueUpdated();
    }

    public void removeRows(List list)
    {
        for (Iterator i = new ArrayList(list).iterator(); i.hasNext();) {
            removeRow((TableRowBase) i.next());
        }
    }

    public void removeSelected()
    {
        removeRows(getSelectedRows());
    }

    public List getNewRows()
    {
        return new ArrayList(newRows);
    }

    public List getRemovedRows()
    {
        return new ArrayList(removedRows);
    }

    /** The loaded rows whose cells were edited. */
    public List getChangedRows()
    {
        List result = new ArrayList();
        for (Iterator i = rows.iterator(); i.hasNext();) {
            TableRowBase row = (TableRowBase) i.next();
            if (!newRows.contains(row) && row.isChanged()) {
                result.add(row);
            }
        }
        return result;
    }

    public boolean isChanged()
    {
        return !newRows.isEmpty() || !removedRows.isEmpty() || !getChangedRows().isEmpty();
    }

    public boolean hasError()
    {
        for (Iterator i = rows.iterator(); i.hasNext();) {
            if (((TableRowBase) i.next()).hasError()) {
                return true;
            }
        }
        return super.hasError();
    }

    // ---- selection

    public void setSelectionMode(int mode)
    {
        table.setSelectionMode(mode == 1 ? ListSelectionModel.SINGLE_SELECTION
            : ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    public List getSelectedRows()
    {
        List result = new ArrayList();
        int[] sel = table.getSelectedRows();
        for (int i = 0; i < sel.length; i++) {
            result.add(tableModel.getRow(sel[i]));
        }
        return result;
    }

    public TableRowBase getSelectedRecord()
    {
        int row = table.getSelectedRow();
        return row < 0 ? null : tableModel.getRow(row);
    }

    public int getSelectedCount()
    {
        return table.getSelectedRowCount();
    }

    /** Selects the display rows flagged true. */
    public void applySelection(boolean[] selection)
    {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new SelectionUpdater(this, selection));
            return;
        }
        table.clearSelection();
        for (int i = 0; i < selection.length && i < tableModel.getRowCount(); i++) {
            if (selection[i]) {
                table.addRowSelectionInterval(i, i);
            }
        }
    }

    /** The listener also hears of double-clicks on the rows. */
    public void addSelectionListener(TableSelectionListener l)
    {
        table.addMouseListener(new TableDoubleClickListener(this));
        listener = l;
        addSelectionListener((SelectionListener) l);
    }

    // ---- results of a save

    /**
     * Marks one cell after its change was sent (or a page's check passed it): committed on success, in error
     * otherwise. Success keeps an error of the cell's own check (a video server address 10.1.1.300).
     */
    public void setCellResult(TableRowBase row, boolean success, int column, String message)
    {
        WDTaskTableCell cell = row.getCell(column);
        if (cell == null) {
            return;
        }
        if (success) {
            boolean error = cell.hasError();
            cell.setCommittedValue(cell.getValue());
            ((EditableCell) cell).setStatus(true, null);
            if (error) {
                ((EditableCell) cell).checkValue();
            }
        } else {
            cell.setError(true, message);
        }
        updateRow(row);
    }

    /** Marks every cell of a row after the row was sent. */
    public void setRowResult(TableRowBase row, boolean success, String message)
    {
        for (int c = 0; c < row.getCellCount(); c++) {
            setCellResult(row, success, c, message);
        }
    }

    /** After a save: on success the table holds no more changes; otherwise the message is shown. */
    public void setResult(boolean success, String message)
    {
        if (success) {
            for (Iterator i = rows.iterator(); i.hasNext();) {
                TableRowBase row = (TableRowBase) i.next();
                for (int c = 0; c < row.getCellCount(); c++) {
                    WDTaskTableCell cell = row.getCell(c);
                    if (cell != null && cell.isChanged()) {
                        cell.setCommittedValue(cell.getValue());
                        ((EditableCell) cell).setStatus(true, null);
                    }
                }
            }
            newRows.clear();
            removedRows.clear();
            changed = false;
        }
        failed = !success;
        setError(!success, message);
        refresh();
    }

    // ---- display

    /** Redraws one row. */
    public void updateRow(RowValues row)
    {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new TableRefreshTask(this, row));
            return;
        }
        int index = tableModel.indexOf(row);
        if (index >= 0 && autoRefresh) {
            tableModel.fireTableRowsUpdated(index, index);
        }
    }

    /** Redraws a cell of a display row. */
    public void refreshCell(int row, WDTaskTableCell cell)
    {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new CellRefresher(this, row, cell));
            return;
        }
        if (row < tableModel.getRowCount()) {
            tableModel.fireTableRowsUpdated(row, row);
        }
    }

    /** Rebuilds the display order and redraws; queued when called off the event thread. */
    public void refresh()
    {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new TableRepaintTask(this));
            return;
        }
        tableModel.refresh();
        if (filterText.length() == 0) {
            filterBar.showTotalCount(rows.size());
        } else {
            filterBar.showFilteredCount(tableModel.getRowCount(), rows.size());
        }
    }

    // ---- the Filter/Modify bar

    /** Off, the bar has no Filter button. */
    public void setFilterable(boolean on)
    {
        filterBar.setFilterVisible(on);
    }

    /** The column whose text the filter matches. */
    public void setSearchColumn(int column)
    {
        searchColumn = column;
    }

    String getFilterText()
    {
        return filterText;
    }

    /** Shows only the rows whose search column contains the text, ignoring case; empty shows all. */
    public void setFilterText(String text)
    {
        filterText = text == null ? "" : text.trim();
        refresh();
    }

    /** The rows the filter lets through, in the order they were added. */
    List getShownRows()
    {
        List result = new ArrayList();
        for (Iterator i = rows.iterator(); i.hasNext();) {
            TableRowBase row = (TableRowBase) i.next();
            Object value = row.getValue(searchColumn);
            if (filterText.length() == 0
                || (value != null && TextSearch.indexOfIgnoreCase(value.toString(), filterText) >= 0)) {
                result.add(row);
            }
        }
        return result;
    }

    /** The title of the window that modifies the selected rows; setting one shows the Modify button. */
    public void setEditTitle(String title)
    {
        editTitle = title;
        filterBar.setModifyVisible(true);
    }

    String getEditTitle()
    {
        return editTitle;
    }

    static TaskAddItem getTaskAddItem(WDTaskTable t)
    {
        return t.taskAddItem;
    }

    static void setTaskAddItem(WDTaskTable t, TaskAddItem item)
    {
        t.taskAddItem = item;
    }

    static TaskDetailItem getTaskDetailItem(WDTaskTable t)
    {
        return t.taskDetailItem;
    }

    static void setTaskDetailItem(WDTaskTable t, TaskDetailItem item)
    {
        t.taskDetailItem = item;
    }

    /** Shows the item's window for the selected rows; the window is modal, so false has nothing to close. */
    public void setRowSelected(TaskAddItem item, boolean shown)
    {
        if (shown && getSelectedCount() > 0) {
            item.open(getSelectedRows());
        }
    }

    /** Off, row updates are not drawn; back on, the table is redrawn once. */
    public void setAutoRefresh(boolean on)
    {
        autoRefresh = on;
        if (on) {
            refresh();
        }
    }

    public void repaintTable()
    {
        table.repaint();
    }

    public void revalidateTable()
    {
        table.revalidate();
    }

    public void setVisibleRowCount(int count)
    {
        Dimension d = table.getPreferredScrollableViewportSize();
        table.setPreferredScrollableViewportSize(new Dimension(d.width, count * table.getRowHeight()));
    }

    public void setPreferredSize(int width, int height)
    {
        scroller.setPreferredSize(new Dimension(width, height));
    }

    public void setHelpId(String id)
    {
        panel.putClientProperty("helpId", id);
    }

    /** A button shown under the table. */
    public void addButton(BaseComponent2 button)
    {
        if (buttons == null) {
            buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            south.add(buttons, BorderLayout.SOUTH);
        }
        buttons.add(button.getComponent());
    }

    public void addPageListener(PageEventListener l)
    {
        pageListeners.add(l);
    }

    // ---- as a cell of a page

    JComponent getComponent()
    {
        return panel;
    }

    void layoutIn(FieldGroup group)
    {
        group.addComponent(panel, GridBagConstraints.WEST, GridBagConstraints.BOTH, 0);
    }

    void addTo(FieldGroup group)
    {
        group.registerComponent(panel);
    }

    /** The page loads: the page listeners, then the sequence listeners fill the table. */
    public void onLoad()
    {
        for (Iterator i = pageListeners.iterator(); i.hasNext();) {
            try {
                ((PageEventListener) i.next()).loadSettings(this);
            } catch (Exception e) {
                setError(true, e.getMessage());
            }
        }
        super.onLoad();
    }

    public void handleEvent(Object event)
    {
        refresh();
    }

    /** Saves through the page listeners, then the sequence listeners. */
    public boolean commitEdit()
    {
        if (table.isEditing()) {
            if (!table.getCellEditor().stopCellEditing()) {
                return false;
            }
        }
        for (Iterator i = pageListeners.iterator(); i.hasNext();) {
            try {
                if (!((PageEventListener) i.next()).saveChanges(this)) {
                    return false;
                }
            } catch (Exception e) {
                setError(true, e.getMessage());
                return false;
            }
        }
        return super.commitEdit();
    }
}
