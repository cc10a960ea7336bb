package app.device;

import java.awt.Color;
import java.awt.Component;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws task table cells. One component per cell class is shared by every cell of that class, so
 * each call must fully restyle it.
 */
public class TaskTableCellRenderer implements TableCellRenderer
{
    // Draws components to represent items in a device task table.

    // --- Instance fields ---
    private Map rendererCache = null;
    private JLabel emptyLabel = null;
    private int borderWidth;

    // --- Construction ---
    public TaskTableCellRenderer(int borderWidth)
    {
        this.rendererCache = new Hashtable();
        this.borderWidth = borderWidth;
    }

    // --- TableCellRenderer ---
    public Component getTableCellRendererComponent(JTable table,
        Object value, boolean isSelected, boolean hasFocus, int row,
        int column)
    {
        // The cell being rendered.
        WDTaskTableCell cell = (WDTaskTableCell)value;

        // Only the focused cell updates the owning table's focused cell.
        if(hasFocus && cell != null)
        {
            RowValues dr = cell.getRow();

            if(dr != null)
            {
                WDTaskTable dt = dr.getTable();

                if(dt != null)
                {
                    dt.setFocusedCell((EditableCell)cell);
                }
            }
        }

        // Declare a local variable to represent the custom component that will
        // be used to draw the cell.
        JComponent component = null;

        if(cell == null)
        {
            // A null value gets one shared opaque label, so selection colors still paint.
            if(this.emptyLabel == null)
            {
                this.emptyLabel = new JLabel();
                this.emptyLabel.setOpaque(true);
            }

            component = this.emptyLabel;
        }
        else
        {
            // Attempt to retrieve a component from the cache that can
            // be used to render the cell.
            component =(JComponent)this.rendererCache.get(
                cell.getClass());

            // Remember whether the cache already held a component.
            boolean bResolved = component != null;

            // Create a component that represents the cell.
            component = cell.createComponent((Object)component);

            // The cache is filled only on the first call for a class. Later calls pass the cached
            // component in for reuse, and what they return is not stored.
            if(!bResolved)
            {
                // Populate the cache with the new component.
                this.rendererCache.put(cell.getClass(), component);
            }
        }

        // Check if the cell is selected.
        if(isSelected)
        {
            // Set the foreground and background colors from
            // the table's selection colors.
            component.setForeground(table.getSelectionForeground());
            // Colors are set on every call because the shared component still holds the previous
            // cell's colors.
            component.setBackground(table.getSelectionBackground());
        }
        else
        {
            // Restore the default color scheme from the table.
            component.setForeground(table.getForeground());
            component.setBackground(table.getBackground());
        }

        // Always match the font of the custom component to the
        // font assigned to the table.
        component.setFont(table.getFont());

        // Draw a left border for the cell.
        component.setBorder(BorderFactory.createMatteBorder(
            0, this.borderWidth, 0, 0, Color.black));

        // The border is rebuilt each call. A borderWidth of 1 gives a 1-pixel black line on the
        // left edge.

        // A cell in error shows it as a field does: a red border, and its message as the tool tip.
        boolean error = cell != null && cell.hasError();
        if(error)
            component.setBorder(BorderFactory.createLineBorder(Color.red));
        component.setToolTipText(error ? ((EditableCell)cell).getErrorMessage() : null);

        return(component);
    }
}
