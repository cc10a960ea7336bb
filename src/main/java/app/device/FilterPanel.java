package app.device;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * FilterPanel shows the row count of a WDTaskTable together with
 * buttons to filter the table or modify the filter criteria.
 */
class FilterPanel extends JPanel implements TableModelListener {

    /**
     * Construct a FilterPanel for the given table.
     * @param table The WDTaskTable for which this panel will display
     * filter information and prompts.
     */
    public FilterPanel(WDTaskTable table) {
        this.table = table;
        this.summaryLabel = new JLabel();
        this.filterButton = new JButton("Filter");
        // Filter starts disabled until tableChanged sees a row. Modify stays disabled until
        // setModifyEnabled is called.
        this.filterButton.setEnabled(false);
        this.modifyButton = new JButton("Modify");
        this.modifyButton.setEnabled(false);
        
        this.setLayout(new BorderLayout());
        this.add(this.summaryLabel, BorderLayout.WEST);

        this.buttonPanel = new JPanel();
        this.buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 2, 2 ) );
        this.buttonPanel.add(this.filterButton);
        this.filterButton.addActionListener(new MpAddListener(this));
        this.buttonPanel.add(this.modifyButton);
        this.modifyButton.addActionListener(new TaskAddListener(this));
        this.add(buttonPanel, BorderLayout.CENTER);
        // Listening to the table model keeps the Filter button in step with the row count.
        WDTaskTable.getTableModel(table).addTableModelListener(this);
    }
    
    /**
     * Determine whether or not the filter button is visible.
     * @param isVisible If true the filter button is set visible, otherwise
     * it is hidden.
     */
    public void setFilterVisible(boolean isVisible) {
        this.filterButton.setVisible(isVisible);
    }

    /**
     * Set whether or not the modify button should be enabled.
     * @param isEnabled If true the button is set to enabled state,
     * otherwise it is disabled.
     */
    public void setModifyEnabled(boolean isEnabled) {
        this.modifyButton.setEnabled(isEnabled);
    }

    /**
     * Determine whether or not the modify button is visible.
     * @param isVisible If true the modify button is set visible, otherwise
     * it is hidden.
     */
    public void setModifyVisible(boolean isVisible) {
        this.modifyButton.setVisible(isVisible);
    }

    /**
     *  Display the number of rows matching the filter.
     * @param count The number of rows matching the currently
     * selected filter criteria. 
     * @param totalRows The number of rows in the WDTaskTable.
     */
    public void showFilteredCount(int count, int totalRows) {
        // For example, 3 of 10 gives "Filtered: 3 of 10 Rows".
        StringBuffer buf = new StringBuffer(50);
        buf.append("Filtered: ");
        buf.append(count);
        buf.append(" of ");
        buf.append(totalRows);
        buf.append(" Rows");
        this.summaryLabel.setText(buf.toString());
    }

    /**
     *  Display the total number of rows in the table
     * @param totalRows The number of rows in the table.
     */
    public void showTotalCount(int totalRows) {
        this.summaryLabel.setText("Total Rows: " + totalRows);
    }
    
    /**
     * Null rows are ignored. A row added before the model is bound is kept and shown later by
     * refreshRows.
     */
    public void addRow(BaseComponent2 aRow) {
    	if (aRow == null) 
    		return;
    	
		if ( this.rows == null )
			this.rows = new ArrayList();
		
    	this.rows.add(aRow);

        // the table is already bound, so show the row now
    	if (table.model != null)
    		addRowView( aRow );
    }
    
    private void addRowView( BaseComponent2 aRow ) {
    	if (aRow == null)
    		return;
		
		if (this.filteredRows == null )
			this.filteredRows = new HashMap();
		
		// Views are keyed by row, so each row gets only one view, even if it was added twice.
		if (this.filteredRows.containsKey(aRow))
			return;
		
		// create a layout for the row 
    	FieldGroup rowView = new FieldGroup( 2 );
		rowView.bindModel( table.model);
		aRow.onModelChanged(table.model, table.page);
		aRow.layoutIn( rowView );
		
		// add the row to the map of row controls
		this.filteredRows.put(aRow, rowView);
    	
		// add the row layout to the panel
		if( isRowVisible( aRow) ) {
			// Row views go into the same panel as the Filter and Modify buttons.
			this.buttonPanel.add( rowView.getComponent() );
		}
    }
    
    public void refreshRows() {
    	// Does nothing until a model is bound and at least one row has been added.
    	if ((table.model == null) || 
    		(this.rows == null))
    		return;
    	
    	// add views for rows not yet shown
    	for (Iterator rowIter = this.rows.iterator(); rowIter.hasNext();) {
    		BaseComponent2 aRow = (BaseComponent2)rowIter.next();
    		addRowView(aRow);
    	}              	
    }
    
    /**
     * A denied access check, a null strategy or an unlisted mode all leave the row visible. Mode 0
     * hides the row, and modes 1 and 4 show it. Mode 2 (read-only users) shows it only while the
     * table is read-only, and mode 3 (users who write) only while it is editable.
     */
    boolean isRowVisible( BaseComponent2 aRow ) {
        MenuStrategy access = null;
        
        try {
    			access = aRow.requireAccess();
		} catch( AccessDeniedException e ) {
			return( true);
		}
        
		if( access == null ) {
			return( true);
		}
		
		switch( access.getMode() ) {
            case 0:
                return( false);
            case 1:
            case 4:
            	return( true);
            case 2:
                if( table.isEditDisabled()) {
                    return( true);
                } else {
                    return( false);
                }
			case 3:
                if( table.isEditDisabled()) {
                    return( false);
                } else {
                    return( true);
                }
		}

		return( true);		
    }

	/**
	 * Listen to when the WDTaskTable content has changed. The filter
	 * button is enabled when the table has at least one row.
	 */
    public void tableChanged(TableModelEvent tableevent){
    	// The event itself is ignored. Filter is enabled whenever the table has at least one row.
    	int model = table.getRows().size();
    	boolean enable = (model > 0);
    	this.filterButton.setEnabled(enable);
    }

    private final WDTaskTable table;
    private JLabel summaryLabel;
    private JButton filterButton;
    private JButton modifyButton;
    private JPanel  buttonPanel;
    
    // each filter criteria will display as a row
    private List rows;
    private Map filteredRows;
    
	static WDTaskTable getTable( FilterPanel fp ) {
		return( fp.table);
	}
}
