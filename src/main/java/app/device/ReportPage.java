package app.device;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * A report window (Inventory, Port Statistics, Alarm Status, System Messages): what the report
 * shows, read when the window opens and again by Refresh, and for a report of one switch the
 * device selector above it, whose choice reads the report again.
 */
public abstract class ReportPage extends BasePage implements PageEventListener
{
    Network devices;
    private final FieldGroup report = new FieldGroup();

    protected ReportPage(AppContext context)
    {
        super(context);
        setButtonFlags(REFRESH | CANCEL | HELP);
    }

    /** Rows that the user reads and doesn't edit. */
    static DefaultTableModel readOnlyRows(String[] columns)
    {
        return new DefaultTableModel(columns, 0)
        {
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };
    }

    protected void addDeviceSelector(Network selector)
    {
        devices = selector;
        devices.addListener(this);
        addGroup(devices);
    }

    /** The report itself, scrolled, under what is already on the page. */
    protected void addReport(JComponent view)
    {
        report.add(new PanelWrapper(new JScrollPane(view)));
        addComponent(report);
        report.addPageListener(this);
    }

    /** The report as a table of the rows, shown at the given size. */
    protected void addReport(TableModel rows, int width, int height)
    {
        JTable table = new JTable(rows);
        table.setPreferredScrollableViewportSize(new java.awt.Dimension(width, height));
        addReport(table);
    }

    /** Another switch chosen: its report is read. */
    public void onCellUpdated(BaseComponent2 c)
    {
        if (c == devices) {
            report.startAsync();
        }
    }

    public boolean saveChanges(BaseComponent2 c)
    {
        return true;
    }
}
