package app.device;

/**
 * This class builds and contains the column definitions used by the switch table. Columns can be hidden, which
 * shifts the positions of the columns after them.
 */

class PortColumnModel2 implements PortColumns {
	int idxInterface = 0;

	int idxDescription = 1;

	int idxStatus = 2;

	int idxLreUpstream = 3;

	int idxLreDownstream = 4;

	int idxDuplex = 5;

	int idxSpeed = 6;

	int idxPortFast = 7;

	int idxFlowControl = 8;

	int idxPriority = 9;

	int idxPower = 10;

	int maxColumns = 11;

	int columnCount = 11;

	int noValue = -1;

	/**
	 * visibleFlags, visibleEditable, columnIndexes and columnNames are parallel arrays indexed by
	 * the idx ids and must keep the same order and length.
	 */
	private boolean[] visibleFlags = { true, true, true, true, true, true, true, true, true, true, true };

	private boolean[] visibleEditable = { false, true, true, false, false, true, true, true, true, true, true };

	/**
	 * Maps an id to its current table position; a hidden column holds -1.
	 */
	private int[] columnIndexes = { idxInterface, idxDescription, idxStatus, idxLreUpstream, idxLreDownstream, idxDuplex,
			idxSpeed, idxPortFast, idxFlowControl, idxPriority, idxPower };

	private String[] columnNames = { "Interface", "Description", "Status", "LRE Upstream", "LRE Downstream", "Duplex",
			"Speed", "Port Fast", "Flow Control", "802.1p Priority", "Power" };

	/**
	 * This returns the editable flags of the columns exposed through the table.
	 */
	public boolean[] getEditableFlags() {
		// Visible columns are packed in id order; columnCount must equal the number of true
		// visibleFlags or the copy overruns the array.
		boolean[] out = new boolean[columnCount];

		int pos = 0;

		for ( int i = 0; i < visibleEditable.length; i++ ) {
			if ( visibleFlags[i] ) {
				out[pos] = visibleEditable[i];
				pos++;
			} // end if
		} // end for

		return out;
	}

	/**
	 * This returns the list of the column names of the columns to be exposed through the table.
	 */
	public String[] getColumnNames() {
		String[] tmp = new String[columnCount];
		int pos = 0;

		for ( int i = 0; i < columnNames.length; i++ ) {
			if ( visibleFlags[i] ) {
				tmp[pos] = columnNames[i];
				pos++;
			} // end if
		}

		return tmp;
	}

	/**
	 * Only the interface column is flagged as selectable.
	 */
	public boolean[] getSelectableFlags() {
		boolean[] tmp = new boolean[columnCount];

		// Indexed by id, not position; this holds because the interface column is id 0 and is
		// never hidden.
		tmp[idxInterface] = true;

		return tmp;
	}

	public int getVisibleCount() {
		return 1;
	}

	/**
	 * Hides the power column.
	 */
	public void hidePower() {
		visibleFlags[idxPower] = false;
		columnIndexes[idxPower] = -1;
		columnCount--;
	}

	/**
	 * Hides the priority column, shifting the power column down by one.
	 */
	public void hidePriority() {
		visibleFlags[idxPriority] = false;
		columnIndexes[idxPriority] = -1;

		// Power sits after priority, so it moves down one unless already hidden. With both
		// visible, hiding priority moves power from 10 to 9.
		if ( columnIndexes[idxPower] != -1 ) {
			columnIndexes[idxPower]--;
		} // end if

		columnCount--;
	}

	/**
	 * Maps a column id to its current position, or noValue when the id is out of range.
	 */
	private int columnValue(int openValue) {
		// Out-of-range ids yield noValue (-1), the same value a hidden column stores.
		if ( (openValue < 0) || (openValue > maxColumns) ) {
			return noValue;
		} else {
			return columnIndexes[openValue];
		} // end if
	}

	/**
	 * This returns the column with the speed values
	 */
	public int getSpeedColumn() {
		return columnValue(idxSpeed);
	}

	/**
	 * This returns the column with the port fast values
	 */
	public int getPortfastColumn() {
		return columnValue(idxPortFast);
	}

	/**
	 * This returns the column with the duplex values
	 */
	public int getTrunkColumn() {
		return columnValue(idxDuplex);
	}

	/**
	 * This returns the column with the status values
	 */
	public int getDuplexColumn() {
		return columnValue(idxStatus);
	}

	/**
	 * This returns the column with the interface names
	 */
	public int getNameColumn() {
		return columnValue(idxInterface);
	}

	/**
	 * This returns the column with the descriptions
	 */
	public int getEnabledColumn() {
		return columnValue(idxDescription);
	}

	/**
	 * This returns the column with the power values
	 */
	public int getVlanColumn() {
		return columnValue(idxPower);
	}

	/**
	 * This returns the column with the priority values
	 */
	public int getNativeVlanColumn() {
		return columnValue(idxPriority);
	}

	/**
	 * This returns the column with the flow control values
	 */
	public int getFlowControlValue() {
		return columnValue(idxFlowControl);
	}

	/**
	 * This returns the column with the lre upstream values
	 */
	public int getDuplexValue() {
		return columnValue(idxLreUpstream);
	}

	/**
	 * This returns the column with the lre downstream values
	 */
	public int getDownstreamValue() {
		return columnValue(idxLreDownstream);
	}
} // end class
