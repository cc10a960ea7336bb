package app.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The model of a WDTaskTable: its rows in display order, each value being the row's cell. A column
 * is sorted ascending on the first toggle and descending on the next one.
 */
public class TwoStateTableModel extends AbstractTableModel implements CellContainer, Comparator
{
    private final WDTaskTable owner;
    private final List view = new ArrayList();
    private int sortColumn = -1;
    private boolean descending;

    TwoStateTableModel(WDTaskTable owner)
    {
        this.owner = owner;
    }

    public int getSortColumn()
    {
        return sortColumn;
    }

    public boolean isDescending()
    {
        return descending;
    }

    public void setSortColumn(int column)
    {
        sortColumn = column;
        descending = false;
        refresh();
    }

    public void toggleSort(int column)
    {
        if (!owner.isSortable()) {
            return;
        }
        descending = (column == sortColumn) && !descending;
        sortColumn = column;
        refresh();
    }

    /** Rebuilds the display order from the table's rows. */
    public void refresh()
    {
        view.clear();
        view.addAll(owner.getShownRows());
        if (sortColumn >= 0 && owner.isSortable()) {
            Collections.sort(view, this);
        }
        fireTableDataChanged();
    }

    /** Compares two rows by the text of their cells in the sort column. */
    public int compare(Object a, Object b)
    {
        Object va = ((RowValues) a).getValue(sortColumn);
        Object vb = ((RowValues) b).getValue(sortColumn);
        int result;
        if (va == null || vb == null) {
            result = (va == null ? 0 : 1) - (vb == null ? 0 : 1);
        } else if (va instanceof Comparable && va.getClass() == vb.getClass()) {
            result = ((Comparable) va).compareTo(vb);
        } else {
            result = va.toString().compareTo(vb.toString());
        }
        return descending ? -result : result;
    }

    public List getDisplayedRows()
    {
        return new ArrayList(view);
    }

    public TableRowBase getRow(int row)
    {
        return (TableRowBase) view.get(row);
    }

    public int indexOf(RowValues row)
    {
        return view.indexOf(row);
    }

    public int getRowCount()
    {
        return view.size();
    }

    public int getColumnCount()
    {
        return owner.getColumnNames().length;
    }

    public String getColumnName(int column)
    {
        return owner.getColumnNames()[column];
    }

    public Object getValueAt(int row, int column)
    {
        return getRow(row).getCell(column);
    }

    public boolean isCellEditable(int row, int column)
    {
        return owner.isCellEditable(getRow(row), column);
    }

    /** The value read from a cell editor becomes the cell's value. */
    public void setValueAt(Object value, int row, int column)
    {
        WDTaskTableCell cell = getRow(row).getCell(column);
        if (cell != null) {
            cell.setEditedValue(value);
            owner.validateCell(cell, column);
            getRow(row).onCellUpdated((BaseComponent2) cell);
        }
    }

    /** The cell of a display row in the column being edited. */
    public WDTaskTableCell getCell(int row)
    {
        return getRow(row).getCell(owner.getFocusedColumn());
    }

    public EditableCell getEditable()
    {
        return owner;
    }

    public EditableCell getEditableCell()
    {
        return owner;
    }
}
