/*
 * A JTable over the given model whose header is a HeaderRenderer built on this table's own column
 * model, made when Swing asks for a default header.
 */
package app.device;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

class HeaderTaskTableAlt extends JTable
{
    private final WDTaskTable table;

    HeaderTaskTableAlt(WDTaskTable table, TableModel model)
    {
        super(model);
        this.table = table;
    }

    protected JTableHeader createDefaultTableHeader()
    {
        return(new HeaderRenderer(this.columnModel));
    }
}
