/*
 * Builds a read-only Port Details table with the same column names as the given port table. It
 * holds one copied row for each row selected there.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

/** Describes the ports selected in a port table: their rows in a read-only table of the same columns. */
class MultiPortDetailPanel extends BasePanel {
    private WDTaskTable ports;

    public MultiPortDetailPanel(AppContext context, WDTaskTable ports) {
        super(context);
        this.ports = ports;
    }

    public void buildComponents() {
        setTitle("Port Details");
        WDTaskTable details = new WDTaskTable(context, ports.getColumnNames());
        details.setEditable(false);
        List rows = new ArrayList();
        List selected = ports.getSelectedRows();
        for (int i = 0; i < selected.size(); i++) {
            TableRowBase row = (TableRowBase) selected.get(i);
            TableRowBase copy = new TableRowBase();
            for (int c = 0; c < row.getCellCount(); c++) {
                Object value = row.getValue(c);
                // Each cell becomes a new label holding its value's text, with null shown as
                // blank. The copies therefore share no cells with the source rows.
                copy.addCell(new LabelCell(value == null ? "" : value.toString()));
            }
            rows.add(copy);
        }
        details.setRows(rows);
        add(details);
    }
}
