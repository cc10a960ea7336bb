package app.device;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

class PasswordCellRenderer
        extends JPasswordField
        implements TableCellRenderer
{
    
    protected Border emptyBorder;

    private final CellHelper cellHelper;
    private Color customForeground;
    private Color customBackground;

    /**
     * Only reached through the constructor that also takes a ColumnHelper.
     */
    private PasswordCellRenderer(CellHelper owner)
    {
        cellHelper = owner;
        // One pixel top and bottom, two pixels left and right.
        emptyBorder = new EmptyBorder(1,2,1,2);
        setOpaque(true);
        setBorder(cellHelper.getDefaultBorder());
    }

    /**
     * Set the foreground color for the component.  This method specifies
     * the color to use for normal (not focused or selected) cells.  The
     * color may be overridden to differentiate focused and selected cells.
     *
     * @param newCol The new foreground color.
     */
    public void setForeground(Color newCol)
    {
        super.setForeground(newCol);
        // The colour is remembered as the unselected default, and rendering restores it when a
        // cell is not selected.
        customForeground = newCol;
    }

    /**
     * Set the background color for the component.  This method specifies
     * the color to use for normal (not focused or selected) cells.  The
     * color may be overridden to differentiate focused and selected cells.
     *
     * @param newCol The new background color.
     */
    public void setBackground(Color newCol)
    {
        super.setBackground(newCol);
        customBackground = newCol;
    }

    public Component getTableCellRendererComponent(JTable t,
                                                   Object value,
                                                   boolean isSelected, 
                                                   boolean hasFocus,
                                                   int row,
                                                   int col)
    {
        
        // Set colors based on selection status
        if (isSelected)
        {
            // super setters are used so selection colours do not overwrite the remembered custom
            // colours.
            super.setForeground(t.getSelectionForeground());
            super.setBackground(t.getSelectionBackground());
        }
        else
        {
            super.setForeground((customForeground != null) ?
                                customForeground : t.getForeground());
            super.setBackground((customBackground != null) ?
                                customBackground : t.getBackground());
        }

        setFont(t.getFont());
        
        // Set a border to indicate if the cell is editable
        if (!hasFocus)
        {

            setBorder(cellHelper.getCellBorder(row,
                                        col,
                                        isSelected));

        }
        else      
        {
            setBorder( emptyBorder );
            // The focused cell gets a plain border and reports its row and column to the helper.
            cellHelper.setFocusCell( row, col );

            // An editable, unselected focused cell takes the focus-cell colours, replacing the
            // custom colours set above.
            if (!isSelected && t.isCellEditable(row, col))
            {
              super.setForeground(UIManager.getColor("Table.focusCellForeground"));
              super.setBackground(UIManager.getColor("Table.focusCellBackground"));
            }
        }

        setCellText(value);

        return this;
        
    }

    /**
     * Set the text to the component.
     * This method changes the text to the component.
     *
     * @param text The new text of component.
     */
    protected void setCellText( Object text )
    {
        // A null value shows as empty. JPasswordField masks whatever text is set.
        setText( (text == null) ? "" : text.toString() );
    }

    PasswordCellRenderer(CellHelper owner, ColumnHelper columns)
    {
        this(owner);
    }
}
