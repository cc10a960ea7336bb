package app.device;

/**
 * Port table model that treats gigabit ("Gi") interfaces differently from the other ports.
 */

class PortFilterBase extends PortTableModel {
	public PortFilterBase(Device owner) {
		super(owner);
	}

	/**
	 * Marks the LRE columns of a non-gigabit row as required.
	 */
	protected void applyPortStatus(EditableRow newRow) {
		// The prefix check is case sensitive.
		if ( !newRow.getName().startsWith("Gi") ) {
			newRow.cellAt(portColumns.getLreUpstreamColumn()).setRequired(true);
			newRow.cellAt(portColumns.getLreDownstreamColumn()).setRequired(true);
		} // end if
	}

	/**
	 * Returns the selection options for the editor of the given interface.
	 */
	public SelectionOptions getColumnSpec(String name) {
		SelectionOptions out = new SelectionOptions();

		// Only "Gi" names get the flow control values and flags; other names get the options as
		// freshly constructed.
		if ( name.startsWith("Gi") ) {
			out.items = flowControlValues;
			out.flagTwo = true;
			out.flagThree = false;
			out.flagOne = true;
		}

		return out;
	} // end getColumnSpec
}
