package app.device;

/**
 * One row of the port table. Each setter builds its cell only when the owner reports a position
 * for its column; otherwise the call is ignored and the field keeps its earlier value.
 */
class PortConfigRow extends TableRowBase {
	PortColumnModel owner;

	LabelCell alias;

	LabelCell description;

	LabelCell status;

	LabelCell adminState;

	LabelCell duplex;

	LabelCell speed;

	ComboField power;

	LabelCell priority;

	LabelCell portFast;

	public PortConfigRow(PortColumnModel owner) {
		this.owner = owner;
	}

	public void setAlias(String newAlias) {
		int col = owner.getColumnPosition(owner.interfaceIndex);

		// See if column is viewable
		if ( col == owner.invalidIndex ) {
			return;
		} // end if

		alias = new LabelCell(newAlias);
		setCell(col, alias);
	}

	public String getAlias() {
		// Null until setAlias has stored a cell, for example while the interface column is hidden.
		if ( alias == null ) {
			return null;
		} // end if

		return (String) alias.getEditedValue();
	}

	public void setDescription(String line) {
		int col = owner.getColumnPosition(owner.descriptionIndex);

		// See if column is viewable
		if ( col == owner.invalidIndex ) {
			return;
		} // end if

		description = new LabelCell(line);
		setCell(col, description);
	}

	public void setStatus(String line) {
		int col = owner.getColumnPosition(owner.lreLinkIndex);

		// See if column is viewable
		if ( col == owner.invalidIndex ) {
			return;
		} // end if

		if ( !line.equals("NA") ) {
			line = line.toLowerCase();
		} // end if

		status = new LabelCell(line);
		setCell(col, status);
	}

	public void setAdminState(String line) {
		int col = owner.getColumnPosition(owner.ethernetIndex);

		// See if column is viewable
		if ( col == owner.invalidIndex ) {
			return;
		} // end if

		// The check runs on the lower-cased text, so "AdminDown" in any case is shown as
		// "disabled".
		line = line.toLowerCase();

		if ( line.equals("admindown") ) {
			line = "disabled";
		} // end if

		adminState = new LabelCell(line);
		setCell(col, adminState);
	}

	public void setDuplex(String line) {
		int col = owner.getColumnPosition(owner.duplexIndex);

		// See if column is viewable
		if ( col == owner.invalidIndex ) {
			return;
		} // end if

		duplex = new LabelCell(line);
		setCell(col, duplex);
	}

	public void setSpeed(String line) {
		int col = owner.getColumnPosition(owner.speedIndex);

		// See if column is viewable
		if ( col == owner.invalidIndex ) {
			return;
		} // end if

		speed = new LabelCell(line);
		setCell(col, speed);
	}

	public void setPower(String[] items, String line) {
		int col = owner.getColumnPosition(owner.powerStateIndex);

		// See if column is viewable
		if ( col == owner.invalidIndex ) {
			return;
		} // end if

		boolean defaultFlag = false;

		// Any case of "n/a" is stored as "NA" and the combo is marked required.
		if ( line.equalsIgnoreCase("n/a") ) {
			line = "NA";
			defaultFlag = true;
		} // end if

		power = new ComboField(items);
		power.setEditedValue((Object) line);

		if ( defaultFlag ) {
			power.setRequired(true);
		} // end if

		setCell(col, power);
	}

	public void setPriority(String line) {
		int col = owner.getColumnPosition(owner.powerWattsIndex);

		// See if column is viewable
		if ( col == owner.invalidIndex ) {
			return;
		} // end if

		priority = new LabelCell(line);
		setCell(col, priority);
	}

	public void setPortFast(String line) {
		int col = owner.getColumnPosition(owner.powerDeviceIndex);

		// See if column is viewable
		if ( col == owner.invalidIndex ) {
			return;
		} // end if

		portFast = new LabelCell(line);
		setCell(col, portFast);
	}
}
