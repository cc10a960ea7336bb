/*
 * Shows and edits the protected-port flag of each interface on one switch. buildColumns must run
 * first, since it creates the two-column table (read-only interface name, checkbox for the flag)
 * that refresh and applyChanges use. refresh loads rows from the switch console through
 * loadSwitchRows, which also stores the device, console and path. applyChanges needs those stored
 * values, so it depends on a prior refresh. It sends each changed row to the console and gathers
 * failures.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ProtectedPortPanel extends BaseDeviceFeature {
	private Device switchInfo;

	private FieldGroup protectedTable;

	private AclTarget portTable;

	/**
	 * The same flags array is passed to every RowData built in loadSwitchRows.
	 */
	private final int[] rowFlags = { 0 };

    private String esn;

	private DeviceBase cliSession;

	private PortDataSource portMapper = null;

	public void buildColumns() {
		// Initialize fields
		setTitle("Protected Port");
		setHelpId("protectw");

		protectedTable = new FieldGroup();
		protectedTable.setLabel("Protected Port Table");
		addGroup(protectedTable);

		// Setup table
		portTable = new AclTarget(new String[] { "Interface", "Protected" });

		portTable.setSelectionMode(1);
		portTable.setSelectionMode(1);

		portTable.setPreferredSize(500, 150);
		portTable.setSortColumn(-1);
		portTable.setEditable(new boolean[] { false, true });

		portTable.setColumnEditors(new PageEditorFactory[] { null, new CheckItem() });
		protectedTable.addComponent(portTable);

		// Add listeners
		portTable.setSequenceListener(this);

		// Load reference data
		portMapper = new PortDataSource(context);
	}

	/**
	 * Queries the CLI of the switch and builds a RowData for each returned row.
	 */
	private List loadSwitchRows() {
		this.switchInfo = (Device) getDevice();
		this.cliSession = switchInfo.getConsole();
		this.esn = switchInfo.getPath();
		List out = new Vector();
		List rawData = cliSession.getRawRows(this.esn);

		for ( Iterator i = rawData.iterator(); i.hasNext(); ) {
			Object[] elems = (Object[]) i.next();
			out.add(new RowData(elems, rowFlags));
		} // end for

		return out;
	}

	public void refresh(BaseComponent2 parent) throws ValidationException {
		// Clear the table's status before loading
		this.portTable.setStatus(true, null);

		// Load table
		List tmp = loadSwitchRows();
		boolean[] checker = new boolean[2];

		// A lone row whose text contains "Invalid input" means the console rejected the query; the
		// table is emptied and a message explains the access needed.
		if ( tmp.size() == 1 ) {
			String col0 = (String) ((RowData) tmp.get(0)).getValue(0);
			String col1 = (String) ((RowData) tmp.get(0)).getValue(1);

			if ( (col0.indexOf("Invalid input") == -1) && (col1.indexOf("Invalid input") == -1) ) {
				portTable.setRows(tmp);
				portTable.setCellValue(0, this.portMapper.getRowsFor(this.switchInfo));
			} // end if else
			else {
				portTable.setRows(new ArrayList());
				showMessage("The software version of the selected switch does not support some of the CLI commands in read-only mode for this window.\n"
						+ " You must have read-write access to this switch to display complete information in this window.");
			} // end else
		} // end if
		else {
			portTable.setRows(tmp);
			portTable.setCellValue(0, this.portMapper.getRowsFor(this.switchInfo));
		} // end else
	}

	/**
	 * Nothing is done on close.
	 */
	public void onClose(BaseComponent2 parent) {
		return;
	}

	public boolean applyChanges(BaseComponent2 parent) throws ValidationException {
		// Apply settings
		List rowList = portTable.getChangedRows();
		StringBuffer errorList = new StringBuffer("");

		for ( Iterator i = rowList.iterator(); i.hasNext(); ) {
			BuPair currRow = (BuPair) i.next();
			String error;
			// Column 1 holds the Boolean from the checkbox editor and column 0 the interface name
			// sent to the console.
			boolean prot = ((Boolean) currRow.second.get(1)).booleanValue();
			error = this.cliSession.applySetting(this.esn, (String) currRow.second.get(0), prot);

			// A null or empty reply counts as success; any other text is shown as that row's
			// error.
			if ( (error != null) && (error.length() > 0) ) {
				errorList.append((String) currRow.second.get(0));
				errorList.append(":");
				errorList.append(error);
				errorList.append("\n");

				portTable.updateRow(currRow, false, 1, error);
			} // end if
			else {
				portTable.updateRow(currRow, true, null);
			} // end else
		} // end for

		// Determine error status
		if ( errorList.length() != 0 ) {
			portTable.setStatus(false, errorList.toString());
			showError(errorList.toString());

			return false;
		} // end if

		portTable.setStatus(true, null);

		return true;
	}
}
