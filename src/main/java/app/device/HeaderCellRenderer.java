package app.device;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * HeaderCellRenderer is the table cell renderer that is always used
 * for the table column headers. The renderer draws the default header,
 * then adds an icon beside the header if sorting by that column, and
 * an icon if the column is editable.
 */ 
class HeaderCellRenderer
	implements TableCellRenderer
{

	/**
	 * Up arrow icon used by the sort column.
	 */
	private Icon upIcon;
	
	/**
	 * Down arrow icon used by the sort column.
	 */
	private Icon downIcon;
		
	/**
   * Panel that holds the renderers.
   */
	private JPanel panel;

	/**
	 * Renderer that shows the "editable header" icon.
	 */
	private JLabel editLabel;
	
	/**
	 * Renderer that shows the "sorted header" icon.
	 */
	private JLabel sortLabel;
	
	/**
	 * Renderer that shows the column header text.
	 */  
	private JLabel valueLabel;
		
	/**
	 * WDTaskTable that owns the headers.
	 */
	private final WDTaskTable table;
	
	/**
	 * Create the header cell renderer.
	 * 
	 * @param wdTaskTable The WDTaskTable the renderer is for.
	 */
	HeaderCellRenderer(WDTaskTable wdTaskTable)
	{
	
		table = wdTaskTable;
		
	    // Panel that contains the edit icon, header text, and sorting icon
	    panel = new JPanel();
	    panel.setLayout(new BorderLayout(3,0));
	    // The panel carries the header border because it replaces the default header renderer.
	    panel.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	    
	    // View icon used before editable headers.
	    Icon edtIc = IconLoader.loadIcon("/images/cell_edit.gif");
	    editLabel = new JLabel(edtIc);
	    // Hidden until a call finds the column editable.
	    editLabel.setVisible(false);
	    
	    // Column header text
	    valueLabel = new JLabel("");
	    valueLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    // Header colours and font are copied once, here.
	    Component th = WDTaskTable.getInnerTable(table).getTableHeader();
	    // Without a header, the text label keeps its default colours and font.
	    if (th != null) {
	    	valueLabel.setForeground(th.getForeground());
	    	valueLabel.setBackground(th.getBackground());
	    	valueLabel.setFont(th.getFont());
	    } 
	    
	    // Sorting up/down icons.
	    upIcon = IconLoader.loadIcon("/images/up_arrow_5.gif"); 
	    downIcon = IconLoader.loadIcon("/images/down_arrow_5.gif");
	     
	    // Column sorting icon
		sortLabel = new JLabel(" ");
		sortLabel.setHorizontalAlignment(SwingConstants.CENTER);

		// Add the sub-components to the panel
		panel.add(editLabel, BorderLayout.WEST);
		panel.add(valueLabel, BorderLayout.CENTER);
		panel.add(sortLabel, BorderLayout.EAST);
		  
	}
		
	/**
	 * Get the header renderer component.
	 */
	public Component getTableCellRendererComponent(
		JTable t,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int col) {

		// Column to which the header cell belongs, can be different
		// from the column index if columns are rearranged.
		int tableCol = t.convertColumnIndexToModel(col);
			
        // Set the header value and tooltip
        String valueString = "";
        // A null header value shows as empty text and an empty tooltip.
        if (value != null) {
            valueString = value.toString();
        }
        panel.setToolTipText(valueString); 
        valueLabel.setText(valueString); 
             
        // Indicate if the cell is editable
        if (!table.isEditDisabled() && (WDTaskTable.getEditableColumns(table) != null)) {
            // The editable flags are indexed by model column, so the array needs one entry per
            // model column.
            editLabel.setVisible(WDTaskTable.getEditableColumns(table)[tableCol]);
        } else {
            editLabel.setVisible(false);
        }
	                	
        // Show the sorted column with an arrow.
        if (WDTaskTable.getSorter( table ).getSortColumn() == tableCol) {
	        if (WDTaskTable.getSorter( table ).isDescending()) {
	        	sortLabel.setIcon(downIcon);
	        } else {
	        	sortLabel.setIcon(upIcon);
	        }
	     } else {
	        sortLabel.setIcon(null);
	     }

          
      // One panel is shared by every header cell and reconfigured on each call before it is
      // painted.
      return panel;
		
	}
    

}
