/*
 * Base row for the port table. Each setter asks PortColumns for its column and does nothing when
 * that column is -1. Otherwise it stores a new cell in a field and places it with putCell.
 * Subclasses supply accept for visitors.
 */
package app.device;

abstract class PortTaskBase extends TableRowBase implements ConfigRowSink {
	LabelCell nameCell;
	LabelCell valueCell;
	TextCell nameField;
	TextCell statusField;
	ComboField trunkField;
	ComboField speedField;
	LabelCell nativeVlanCell;
	ComboField vlanField;
	PortColumns columns;

	public PortTaskBase(PortColumns cols) {
		super();
		this.columns = cols;
	}

	public void setName(String name) {
		int col = columns.getNameColumn();
		if (col == -1) {
			return;
		}
		nameCell = new LabelCell(name);
		putCell(col, nameCell);
	}

	public void setValue(String val) {
		int col = columns.getEnabledColumn();
		if (col == -1) {
			return;
		}
		valueCell = new LabelCell(val);

		putCell(col, valueCell);
	}

	/**
	 * Only changes the edited value of the cell made by setValue. The call does nothing before
	 * setValue, or when that column was hidden.
	 */
	public void setLabel(String label) {
		if (valueCell == null) {
			return;
		}
		valueCell.setEditedValue(label);
	}

	public void setEnabled(boolean flag) {
		// Writes "enabled" or "disabled" into the column that getDuplexColumn returns.
		int col = columns.getDuplexColumn();
		if (col == -1) {
			return;
		}
		nameField = new TextCell(flag ? "enabled" : "disabled");
		putCell(col, nameField);
	}

	public void setState(String state) {
		int col = columns.getPortfastColumn();
		if (col == -1) {
			return;
		}
		statusField = new TextCell(state);
		putCell(col, statusField);
	}

	public void setChoices(String[] list, String current) {
		int col = columns.getTrunkColumn();
		if (col == -1) {
			return;
		}
		trunkField = new ComboField(list);
		trunkField.setSelectedItem(current);
		// A list with fewer than two entries leaves nothing to choose, so the combo is made
		// read-only; setOptions does the same.
		if (list.length < 2) {
			trunkField.setReadOnly(true);
		}
		putCell(col, trunkField);
	}

	public void setOptions(String[] list, String current) {
		int col = columns.getSpeedColumn();
		if (col == -1) {
			return;
		}
		speedField = new ComboField(list);
		speedField.setSelectedItem(current);
		if (list.length < 2) {
			speedField.setReadOnly(true);
		}
		putCell(col, speedField);
	}

	public void setTooltip(String string) {
		int col = columns.getNativeVlanColumn();
		if (col == -1) {
			return;
		}
		nativeVlanCell = new LabelCell(string);
		putCell(col, nativeVlanCell);
	}

	public void setDefaults(String[] list, String def) {
		int col = columns.getVlanColumn();
		if (col == -1) {
			return;
		}
		boolean isNa = false;
		// "n/a" in any case is shown as "NA" and locked read-only; for example, "N/A" selects
		// "NA".
		if (def.equalsIgnoreCase("n/a")) {
			def = "NA";
			isNa = true;
		}
		vlanField = new ComboField(list);
		vlanField.setSelectedItem(def);
		if (isNa) {
			vlanField.setReadOnly(true);
		}
		putCell(col, vlanField);
	}

	public String getName() {
		// Requires setName to have placed a cell first; this returns that cell's edited value.
		return (String) nameCell.getEditedValue();
	}

	public String getValue() {
		return (String) valueCell.getEditedValue();
	}

	public abstract void accept(SwitchVisitor visitor);
}
