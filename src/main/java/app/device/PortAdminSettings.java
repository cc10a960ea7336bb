/*
 * Port table model with on/off flow-control choices. Its port definitions come from a
 * PowerDataSource component, and each of its rows has the LRE downstream cell marked required.
 */
package app.device;

import app.device.PowerDataSource;

class PortAdminSettings extends PortTableModel {
	// cached component class
	static Class powerDataSourceClass;
	
	public PortAdminSettings(Device device) {
		super(device);
		// Assigned after super(device), so these values replace whatever the superclass
		// constructor set.
		flowControlValues = new String[] { "on", "off" };
	}

	protected FlowState[] loadPortDefinitions() {
		PowerDataSource dataSource = null;

		try {
			dataSource =
				(PowerDataSource) super.device.getComponent(
					powerDataSourceClass == null ? powerDataSourceClass = loadClass("app.device.PowerDataSource") : powerDataSourceClass,
					this);
		} catch (Exception ex) {
			// Any exception from the lookup makes this method return null instead of rows.
			ex.printStackTrace();
			return null;
		}

		return dataSource.getRows();

	}

	protected void applyPortStatus(EditableRow row) {
		// Every row passed in has its LRE downstream cell marked required.
		row.cellAt(portColumns.getLreDownstreamColumn()).setRequired(true);
	}

	/**
	 * The header is ignored: every column gets the on/off values with flagTwo set and flagOne and
	 * flagThree cleared.
	 */
	public SelectionOptions getColumnSpec(String header) {
		SelectionOptions specs = new SelectionOptions();
		specs.items = flowControlValues;
		specs.flagTwo = true;
		specs.flagThree = false;
		specs.flagOne = false;
		return specs;
	}
	
	// helper method for instantiation of components
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
