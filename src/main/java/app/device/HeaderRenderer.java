package app.device;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/** Header of a task table: its tooltip names the column under the mouse. */
class HeaderRenderer extends JTableHeader
{
    HeaderRenderer(TableColumnModel columns)
    {
        super(columns);
    }

    public String getToolTipText(java.awt.event.MouseEvent e)
    {
        int col = columnAtPoint(e.getPoint());
        if (col < 0) {
            return null;
        }
        Object value = getColumnModel().getColumn(col).getHeaderValue();
        return value == null ? null : value.toString();
    }
}
