package app.device;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a statistics table with one row: the primary statistics' values, then one value per
 * secondary source. A column shows only when its value was read.
 */
public class StatsCollector
{
    private final WDTaskTable table;
    private PrimaryStats primary;
    private ValueSource2[] secondary;

    public StatsCollector(WDTaskTable table)
    {
        this.table = table;
    }

    public void setPrimary(PrimaryStats primary)
    {
        this.primary = primary;
    }

    public void setSecondary(ValueSource2[] secondary)
    {
        this.secondary = secondary;
    }

    /** Reads the sources (after the page refreshed them) into a new row of the table. */
    public void finish()
    {
        List values = new ArrayList();
        if (primary != null) {
            Object[] row = primary.getRow();
            for (int i = 0; row != null && i < row.length; i++)
                values.add(row[i]);
        }
        for (int i = 0; secondary != null && i < secondary.length; i++)
            values.add(secondary[i].getValue());
        WDTaskTableCell[] cells = new WDTaskTableCell[values.size()];
        for (int i = 0; i < cells.length; i++) {
            Object v = values.get(i);
            cells[i] = new LabelCell(v == null ? "" : v.toString());
            table.showColumn(i, v != null);
        }
        List rows = new ArrayList();
        rows.add(new TableRowBase(cells));
        table.setRows(rows);   // one step: off the event thread a clear is queued, and would come after an added row
    }
}
