/*
 * Tracks twelve port-table columns by fixed logical index and maps each to its current display
 * position. Each hide method clears a column's visibility, sets its position to -1, shifts later
 * positions left and reduces columnCount. The title and flag getters then pack only the visible
 * columns. positionOf sits behind every column getter and the flow-control menu, so callers get -1
 * for a hidden column.
 */
package app.device;

class PortColumnLayout implements PortColumns
{
	int nameIndex = 0;
	int enabledIndex = 1;
	int statusIndex = 2;
	int lreUpstreamIndex = 3;
	int lreDownstreamIndex = 4;
	int duplexIndex = 5;
	int speedIndex = 6;
	int portFastIndex = 7;
	int receiveIndex = 8;
	int sendIndex = 9;
	int priorityIndex = 10;
	int powerIndex = 11;
	/**
	 * maxColumns bounds the logical indexes. columnCount counts the visible columns and sets the
	 * length of the arrays that getVisibleFlags, getColumnTitles and getDefaultFlags return.
	 */
	int maxColumns = 12;
	int columnCount = 12;
	int noValue = -1;
	private boolean[] visibleColumns =
	{true,true,true,true,true,true,true,true,true,true,true,true};
	/**
	 * Per logical column, this is the value getVisibleFlags reports; only the first column is
	 * false.
	 */
	private boolean[] defaultVisible =
	{false,true,true,true,true,true,true,true,true,true,true,true};
	/**
	 * Display position of each logical column; it becomes -1 once that column is hidden.
	 */
	private int[] columnPositions =
	{	nameIndex,
		enabledIndex,
		statusIndex,
		lreUpstreamIndex,
		lreDownstreamIndex,
		duplexIndex,
		speedIndex,
		portFastIndex,
		receiveIndex,
		sendIndex,
		priorityIndex,
		powerIndex };
	private String[] columnTitles =
	{	"Interface",
		"Description",
		"Status",
		"LRE Upstream", 
		"LRE Downstream", 
		"Duplex",
		"Speed",
		"Port Fast",
		"Receive",
		"Send",
		"802.1p Priority",
		"Power" };
	/**
	 * Example: after hidePriority, columnCount is 11 and index 10 is skipped, so flags[10] holds
	 * defaultVisible[11].
	 */
	public boolean[] getVisibleFlags() {
		boolean[] flags = new boolean[columnCount];
		int count = 0;
		for (int i=0; i<defaultVisible.length; i++) {
			if (visibleColumns[i]) {
				flags[count] = defaultVisible[i];
				count += 1;
			}
		}
		return flags;
	}

	public String[] getColumnTitles() {
		String[] titles = new String[columnCount];
		int count = 0;
		for (int i=0; i<columnTitles.length; i++) {
			if (visibleColumns[i]) {
				titles[count] = columnTitles[i];
				count += 1;
			}
		}
		return titles;
	}

	public boolean[] getDefaultFlags() {
		boolean[] flags = new boolean[columnCount];
		// Only the first position is true; the array length follows columnCount.
		flags[0] = true;
		return flags;
	}

	/**
	 * Receive and Send are grouped under a Flow Control submenu placed after Port Fast. addColumn
	 * skips hidden top-level columns.
	 */
	public ColumnMenu buildFlowControlMenu() {
		ColumnMenu builder = new ColumnMenu();
		ColumnMenu sub1 = new ColumnMenu("Flow Control");
		sub1.addItem(positionOf(receiveIndex));
		sub1.addItem(positionOf(sendIndex));
		addColumn(builder,nameIndex);
		addColumn(builder,enabledIndex);
		addColumn(builder,statusIndex);
		addColumn(builder,lreUpstreamIndex);
		addColumn(builder,lreDownstreamIndex);
		addColumn(builder,duplexIndex);
		addColumn(builder,speedIndex);
		addColumn(builder,portFastIndex);
		builder.addSubmenu(sub1);
		addColumn(builder,priorityIndex);
		addColumn(builder,powerIndex);
		return builder;
	}
	private void addColumn(ColumnMenu builder, int colno) {
		int pos = positionOf(colno);
		if (pos != noValue) {
			builder.addItem(pos);
		}
	}

	/**
	 * Power is the last column, so no other position has to shift.
	 */
	public void hidePower() {
		visibleColumns[powerIndex] = false;
		columnPositions[powerIndex] = -1;
		columnCount -= 1;
	}

	/**
	 * Example: while power is still shown, its position moves from 11 to 10.
	 */
	public void hidePriority() {
		visibleColumns[priorityIndex] = false;
		columnPositions[priorityIndex] = -1;
		// only if power is shown, slide the power column over one
		if (columnPositions[powerIndex] != -1) {
			columnPositions[powerIndex] -= 1;
		}
		columnCount -= 1;
	}

	/**
	 * Every column after the two LRE columns moves left by two; power and priority move only if
	 * they are not already hidden. Example: duplex goes from position 5 to 3.
	 */
	public void hideLreColumns() {
		visibleColumns[lreUpstreamIndex] = false;
		visibleColumns[lreDownstreamIndex] = false;
		columnPositions[lreUpstreamIndex] = -1;
		columnPositions[lreDownstreamIndex] = -1;
		columnPositions[duplexIndex] -= 2;
		columnPositions[speedIndex] -= 2;
		columnPositions[portFastIndex] -= 2;
		columnPositions[receiveIndex] -= 2;
		columnPositions[sendIndex] -= 2;
		if (columnPositions[powerIndex] != -1) {
			columnPositions[powerIndex] -= 2;
		}
		if (columnPositions[priorityIndex] != -1) {
			columnPositions[priorityIndex] -= 2;
		}
		columnCount -= 2;
	}

	/**
	 * Returns noValue for an index below zero or above maxColumns. Otherwise it returns the stored
	 * position, which is -1 for a hidden column.
	 */
	private int positionOf(int column) {
		if (column < 0 || column > maxColumns) {
			return noValue;
		}
		return columnPositions[column];
	}

	public int getSpeedColumn() {
		return positionOf(speedIndex);
	}

	public int getPortfastColumn() {
		return positionOf(portFastIndex);
	}

	public int getTrunkColumn() {
		return positionOf(duplexIndex);
	}

	/**
	 * Returns the position of the Status column. getTrunkColumn returns the Duplex position,
	 * getVlanColumn the Power position, and getNativeVlanColumn the 802.1p Priority position.
	 */
	public int getDuplexColumn() {
		return positionOf(statusIndex);
	}

	public int getNameColumn() {
		return positionOf(nameIndex);
	}

	public int getEnabledColumn() {
		return positionOf(enabledIndex);
	}

	public int getVlanColumn() {
		return positionOf(powerIndex);
	}

	public int getNativeVlanColumn() {
		return positionOf(priorityIndex);
	}

	public int getReceiveColumn() {
		return positionOf(receiveIndex);
	}

	public int getSendColumn() {
		return positionOf(sendIndex);
	}

	/**
	 * A fixed value of two, whatever columns are hidden.
	 */
	public int getSpanWidth() {
		return 2;
	}

	public int getLreUpstreamColumn() {
		return positionOf(lreUpstreamIndex);
	}

	public int getLreDownstreamColumn() {
		return positionOf(lreDownstreamIndex);
	}
}
