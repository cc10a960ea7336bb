package app.device;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of a WDTaskTable: its cells by column. The row hears its cells' edits and tells its table.
 */
public class TableRowBase implements RowValues, ValidationRow, CellContainer, CellEventListener
{
    private final List cells = new ArrayList();
    private WDTaskTable table;

    public TableRowBase()
    {
    }

    public TableRowBase(WDTaskTableCell[] cells)
    {
        for (int i = 0; i < cells.length; i++) {
            setCell(i, cells[i]);
        }
    }

    public WDTaskTable getTable()
    {
        return table;
    }

    void setTable(WDTaskTable table)
    {
        this.table = table;
    }

    public int getCellCount()
    {
        return cells.size();
    }

    public WDTaskTableCell getCell(int column)
    {
        return column < cells.size() ? (WDTaskTableCell) cells.get(column) : null;
    }

    /** Puts a cell in a column; the row listens to it. */
    public void setCell(int column, WDTaskTableCell cell)
    {
        while (cells.size() <= column) {
            cells.add(null);
        }
        cells.set(column, cell);
        if (cell != null) {
            cell.setRow(this);
            ((EditableCell) cell).addCellListener(this);
        }
    }

    public void putCell(int column, WDTaskTableCell cell)
    {
        setCell(column, cell);
    }

    public WDTaskTableCell cellAt(int column)
    {
        return getCell(column);
    }

    public void addCell(WDTaskTableCell cell)
    {
        setCell(cells.size(), cell);
    }

    public void setValue(int column, WDTaskTableCell cell)
    {
        setCell(column, cell);
    }

    public Object getValue(int column)
    {
        WDTaskTableCell cell = getCell(column);
        return cell == null ? null : cell.getValue();
    }

    /** The table reports the edits of this row's cells. */
    public EditableCell getEditable()
    {
        return table;
    }

    public EditableCell getEditableCell()
    {
        return getEditable();
    }

    public boolean isChanged()
    {
        for (int i = 0; i < cells.size(); i++) {
            WDTaskTableCell cell = getCell(i);
            if (cell != null && cell.isChanged()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasError()
    {
        for (int i = 0; i < cells.size(); i++) {
            WDTaskTableCell cell = getCell(i);
            if (cell != null && cell.hasError()) {
                return true;
            }
        }
        return false;
    }

    public boolean isSelectable()
    {
        return true;
    }

    public void onCellAdded(BaseComponent2 cell)
    {
    }

    public void onCellRemoved(BaseComponent2 cell)
    {
    }

    /** A cell of this row changed: the table redraws the row and hears of the edit. */
    public void onCellUpdated(BaseComponent2 cell)
    {
        if (table != null) {
            table.updateRow(this);
            table.valueUpdated();
        }
    }
}
