/*
 * Turns header clicks into sorting: a single click on a column toggles that column's sort in the
 * table's sorter, then the table is refreshed.
 */
package app.device;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.CellEditor;
import javax.swing.table.TableColumnModel;

class TableHeaderSortListener extends MouseAdapter
{
    private final WDTaskTable table;

    TableHeaderSortListener(WDTaskTable table)
    {
        this.table = table;
    }

    public void mouseClicked(MouseEvent e)
    {
        // Any edit in progress is stopped first, so its value is committed before the rows are
        // reordered.
        CellEditor editor =
            WDTaskTable.getInnerTable(this.table).getCellEditor();
        if(editor != null)
            editor.stopCellEditing();

        TableColumnModel columnModel = WDTaskTable.getInnerTable(this.table)
            .getColumnModel();
        // The click x gives a view column, converted to a model index because the sorter works on
        // model columns; a click right of the last column gives -1, which sorts nothing.
        int viewColumn = columnModel.getColumnIndexAtX(e.getX());
        int column = WDTaskTable.getInnerTable(this.table)
            .convertColumnIndexToModel(viewColumn);

        // Only a click count of 1 toggles, so the second click of a double click does not toggle
        // again.
        if(e.getClickCount() == 1 && column != -1)
        {
            TwoStateTableModel dtm = WDTaskTable.getSorter(this.table);
            dtm.toggleSort(column);
            this.table.refresh();
        }
    }
}
