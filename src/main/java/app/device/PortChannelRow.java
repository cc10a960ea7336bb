/*
 * One table row pairs a local port with its remote peer, and each side has five cells. Edits to
 * one side are pushed into the other. Toggling a port's check mirrors it to the peer's check,
 * switches the mode and priority cells between editable and read-only, and can fill in default
 * modes chosen from both devices' LACP and PAgP features. Changing a mode copies it, or its active
 * counterpart, into the peer's mode cell. The localUpdating and remoteUpdating flags stop these
 * pushes from bouncing back. The per-device getters let callers read a side's values by passing
 * its Device.
 */
package app.device;

@SuppressWarnings("serial")
class PortChannelRow extends TableRowBase {
	/**
	 * Each flag is set while code writes into that side's cells, so the resulting onCellUpdated
	 * call for that side is ignored instead of echoing the change back.
	 */
	boolean localUpdating  = false;
	boolean remoteUpdating = false;

	private final PortContext context;

	/**
	 * Either device may be null. The null checks in applyModeValues and syncCellToPeer handle that
	 * case.
	 */
	public Device localDevice  = null;
	public Device remoteDevice = null;
	
	DeviceInfo2 handler;

	public PortChannelRow(PortContext context, String localPort, Boolean localEchCheck, String localEch, String localMode, String localPriority,
						String remotePort, Boolean remoteEchCheck, String remoteEch, String remoteMode, String remotePriority, 
						Device localDevice, Device remoteDevice, DeviceInfo2 handler) 
	{
		// Cell indexes: 0 port, 1 check, 2 label, 3 mode, 4 priority for the local side, and 5 to
		// 9 in the same order for the remote side. A null or empty priority becomes a null label.
		super(new WDTaskTableCell[] {
			new LabelCell  (localPort),	new CheckItem(),new LabelCell  (localEch),	new LabelCell  (localMode),new LabelCell  (localPriority  != null && !localPriority .equals("") ? localPriority  : null),
			new LabelCell  (remotePort),new CheckItem(),new LabelCell  (remoteEch),	new LabelCell  (remoteMode),new LabelCell  (remotePriority != null && !remotePriority.equals("") ? remotePriority : null)
		});
		
		this.context     = context;
		this.localUpdating  = false;
		this.remoteUpdating = false;

		CheckItem localPortCheck = (CheckItem) getCell(1);
		LabelCell localModeCtl   = (LabelCell) getCell(3);
		LabelCell localPriorCtl  = (LabelCell) getCell(4);
		localPortCheck.setChecked(localEchCheck.booleanValue());

		// A side counts as online when its device exists, is connected or has device type 8, and
		// has a non-empty port name. Only then is its check editable.
		boolean localPortOnline = localDevice != null && (localDevice.isConnected() || localDevice.getDeviceType() == 8) && !localPort.equalsIgnoreCase("");
		localPortCheck.setEditable(localPortOnline);

		localModeCtl .addCellListener(this);
		// The flag passed to setRequired is true when the side is offline, unchecked or not
		// EtherChannel capable.
		localModeCtl .setRequired(!localPortOnline || !localEchCheck.booleanValue() || !context.isEtherChannelCapable(localDevice));
		localPriorCtl.setRequired(!localPortOnline || !localEchCheck.booleanValue() || !context.isEtherChannelCapable(localDevice));
		localPortCheck.addCellListener(this);

		CheckItem remotePortCheck = (CheckItem) getCell(6);
		LabelCell remoteModeCtl   = (LabelCell) getCell(8);
		LabelCell remotePriorCtl  = (LabelCell) getCell(9);
		remotePortCheck.setChecked(remoteEchCheck.booleanValue());

		boolean remotePortOnline = remoteDevice != null && (remoteDevice.isConnected() || remoteDevice.getDeviceType() == 8) && !remotePort.equalsIgnoreCase("");
		remotePortCheck.setEditable(remotePortOnline);

		remoteModeCtl .addCellListener(this);
		remoteModeCtl .setRequired(!remotePortOnline || !remoteEchCheck.booleanValue() || !context.isEtherChannelCapable(remoteDevice));
		remotePriorCtl.setRequired(!remotePortOnline || !remoteEchCheck.booleanValue() || !context.isEtherChannelCapable(remoteDevice));
		remotePortCheck.addCellListener(this);
		
		this.localDevice  = localDevice;
		this.remoteDevice = remoteDevice;
		
		this.handler = handler;
	}
	
	/**
	 * Exactly one branch runs, chosen by which cell changed. A branch is skipped while its own
	 * side's updating flag is set.
	 */
	public void onCellUpdated(BaseComponent2 cp)
	{
		CheckItem localPortCheck = null;
		CheckItem remotePortCheck = null;
		String localMode = null, remoteMode = null;

		if (cp == getCell(3) && !localUpdating)
		{
			WDTaskTableCell tableCell = getCell(3);
			
			if(tableCell.hasError())
				return;
			
			localPortCheck = (CheckItem) getCell(1);
			boolean localPortChecked = ((Boolean)localPortCheck.getValue()).booleanValue();
			
			// The compatibility test runs only for a checked, editable port. It compares the
			// cell's display value with its value, and on failure marks the cell and stops before
			// anything is synced.
			if(!localPortCheck.isReadOnly())
			{
				if(localPortChecked)
				{
					localMode  = (String) tableCell.getDisplayValue();
					remoteMode = (String) tableCell.getValue();
										
					boolean compatible = context.isProtocolCompatible(localMode, remoteMode);
					
					if(!compatible)
					{
						tableCell.setError(true, "Protocol of a port in an etherchannel can not be changed.");
						return;
					}
				}
			}

			// remoteUpdating stays set across the sync, so the write into cell 8 does not start
			// the remote branch.
			remoteUpdating = true;
			syncCellToPeer(tableCell);
			remoteUpdating = false;
		}
		else if (cp == getCell(8) && !remoteUpdating)
		{
			WDTaskTableCell tableCell = getCell(8);
			
			if(tableCell.hasError())
				return;
			
			remotePortCheck = (CheckItem) getCell(6);
			boolean remotePortChecked = ((Boolean)remotePortCheck.getValue()).booleanValue();
			
			if(!remotePortCheck.isReadOnly())
			{
				if(remotePortChecked)
				{
					remoteMode = (String) tableCell.getDisplayValue();
					localMode  = (String) tableCell.getValue();
					
					boolean compatible = context.isProtocolCompatible(remoteMode, localMode);
					
					if(!compatible)
					{
						tableCell.setError(true, "Protocol of a port in an etherchannel can not be changed.");

						return;
					}
				}
			}
			localUpdating = true;
			syncCellToPeer(tableCell);
			localUpdating = false;
		}
		else if (cp == getCell(1) && !localUpdating)
		{
			if(!cp.isEnabled())
				return;
			
			localPortCheck = (CheckItem) cp;
			remotePortCheck = (CheckItem) getCell(6);
			boolean localPortChecked = ((Boolean)localPortCheck.getValue()).booleanValue();
	
			WDTaskTableCell tableCell = getCell(3);
	
			// On a capable device, mode and priority become read-only when the check is cleared
			// and editable when it is set.
			if(context.isEtherChannelCapable(localDevice)) {
				tableCell.setReadOnly(!localPortChecked);
				WDTaskTableCell priCell = getCell(4);
				priCell.setReadOnly(!localPortChecked);
			}
			
			// The peer check is mirrored only when it is enabled, and the peer's mode and priority
			// follow it too.
			if(remotePortCheck.isEnabled())	{
				remoteUpdating = true;
				remotePortCheck.setValue(localPortChecked);
				
				if(context.isEtherChannelCapable(remoteDevice)) {
					getCell(8).setReadOnly(!localPortChecked);
					getCell(9).setReadOnly(!localPortChecked);
				}
				
				remoteUpdating = false;
			}
			
			// Defaults are applied only when the port started unchecked. A port that was already
			// in a channel keeps its modes.
			if(((Boolean)localPortCheck.getOriginalValue()).booleanValue())
				return;
			
			remoteUpdating = true;
			// applyModeValues writes into both sides, so remoteUpdating guards the remote cells
			// against echoing.
			applyModeValues(localPortChecked);
			remoteUpdating = false;
		}	
		else if (cp == getCell(6) && !remoteUpdating)
		{
			if(!cp.isEnabled())
				return;
			
			remotePortCheck = (CheckItem) cp;
			localPortCheck = (CheckItem) getCell(1);
			boolean remotePortChecked = ((Boolean)remotePortCheck.getValue()).booleanValue();
			
			if(context.isEtherChannelCapable(remoteDevice)) {
				getCell(8).setReadOnly(!remotePortChecked);
				getCell(9).setReadOnly(!remotePortChecked);
			}
			
			if(localPortCheck.isEnabled())
			{
				localUpdating = true;
				localPortCheck.setValue(remotePortChecked);
				
				if(context.isEtherChannelCapable(localDevice)) {
					getCell(3).setReadOnly(!remotePortChecked);
					getCell(4).setReadOnly(!remotePortChecked);
				}
				
				localUpdating = false;
			}
			
			if(((Boolean)remotePortCheck.getOriginalValue()).booleanValue())
				return;
						
			localUpdating = true;
			applyModeValues(remotePortChecked);
			localUpdating = false;
		}
	}

	/**
	 * Chooses default modes and priorities from the features of both devices. When set is true it
	 * writes them, and when set is false it writes each cell's display value back into it. Local
	 * cells get the pagp values and remote cells get the lacp values.
	 */
	void applyModeValues(boolean set) {
		String pagpMode  = "";
		String pagpPri   = "";
		String lacpMode  = "";
		String lacpPri   = "";
		
		WDTaskTableCell localMode = getCell(3);
		WDTaskTableCell localPri  = getCell(4);

		// The first matching branch wins, so LACP on both sides takes precedence over PAgP. For
		// example, a local device with both features and a connected remote with PAgP only fails
		// the first branch and matches the second, giving Desirable/128 on both sides. If no
		// branch matches, every value stays "".
		if (localDevice != null && localDevice.hasFeature("ether_channel_lacp") && (remoteDevice != null && remoteDevice.isConnected()) && remoteDevice.hasFeature("ether_channel_lacp"))
		{
			lacpMode = "Active";
			lacpPri  =  "32768";
			
			pagpMode = "Active";
			pagpPri  =  "32768";
		}
		else if (localDevice != null && localDevice.hasFeature("ether_channel_pagp") && (remoteDevice != null && remoteDevice.isConnected()) && remoteDevice.hasFeature("ether_channel_pagp"))
		{
			pagpMode = "Desirable";
			pagpPri  =   "128";
			
			lacpMode = "Desirable";
			lacpPri  =   "128";
		}
		else if (localDevice != null && localDevice.hasFeature("ether_channel_lacp") && (remoteDevice != null && remoteDevice.isConnected()) && remoteDevice.hasFeature("ether_channel_pagp") ||
				 localDevice != null && localDevice.hasFeature("ether_channel_pagp") && (remoteDevice != null && remoteDevice.isConnected()) && remoteDevice.hasFeature("ether_channel_lacp"))
		{
			pagpMode = "On";
			pagpPri  = "";
			
			lacpMode = "On";
			lacpPri  = "";
		}
		else if (context.isEtherChannelCapable(localDevice) && (remoteDevice != null && remoteDevice.isConnected()) && !context.isEtherChannelCapable(remoteDevice))
		{
			pagpMode = "On";
			pagpPri  = "";
			
			lacpMode = "";
			lacpPri  = "";
		}
		else if ((localDevice != null && !context.isEtherChannelCapable(localDevice)) && (remoteDevice != null && remoteDevice.isConnected()) && context.isEtherChannelCapable(remoteDevice))
		{
			pagpMode = "";
			pagpPri  = "";
			
			lacpMode = "On";
			lacpPri  = "";
		}
		else if (remoteDevice == null && localDevice != null && localDevice.hasFeature("ether_channel_lacp"))
		{
			pagpMode = "Active";
			pagpPri  =  "32768";
			
			lacpMode = "";
			lacpPri  = "";
		}
		else if (remoteDevice == null && localDevice != null && localDevice.hasFeature("ether_channel_pagp"))
		{
			pagpMode = "Desirable";
			pagpPri  = "128";
			
			lacpMode = "";
			lacpPri  = "";
		}
		else if (localDevice == null && (remoteDevice != null && remoteDevice.hasFeature("ether_channel_lacp")))
		{
			pagpMode = "";
			pagpPri  = "";
			
			lacpMode = "Active";
			lacpPri  = "32768";
		}
		else if (localDevice == null && (remoteDevice != null && remoteDevice.hasFeature("ether_channel_pagp")))
		{
			pagpMode = "";
			pagpPri  = "";
			
			lacpMode = "Desirable";
			lacpPri  = "128";
		}
		
		// The local side is written only when it is capable. The remote side is written only when
		// it is also connected.
		if (context.isEtherChannelCapable(localDevice))
		{
			String lMode = (String) localMode.getDisplayValue();
			localMode.setEditedValue(set ?  pagpMode : lMode);
			
			String lPri = (String) localPri.getDisplayValue();	
			localPri.setEditedValue(set ? pagpPri : lPri);
		}
		
		if(remoteDevice != null && remoteDevice.isConnected() && context.isEtherChannelCapable(remoteDevice))
		{
			WDTaskTableCell remoteMode = getCell(8);
			WDTaskTableCell remotePri = getCell(9);
			
			String rMode = (String) remoteMode.getDisplayValue();
			remoteMode.setEditedValue(set ? lacpMode : rMode); 
			
			String rPri = (String) remotePri.getDisplayValue();
			remotePri.setEditedValue(set ? lacpPri  : rPri);	
		}
	}


	/**
	 * Copies a changed mode cell into the same row's opposite mode cell. Setting local to
	 * "Passive" writes "Active" on the remote side, and other values are copied as they are.
	 */
	private void syncCellToPeer(WDTaskTableCell tableCell)
	{
		String value     = (String) tableCell.getValue();
		String peerValue = value;
		
		// a passive mode on one side is mirrored as the matching active mode on the peer
		if ("Auto".equals(value))
			peerValue = "Desirable";
		else if ("Passive".equals(value))
			peerValue = "Active";

		// The row that owns the cell is asked for the peer cell and is the row passed to
		// updateRow.
		PortChannelRow ftr = (PortChannelRow) tableCell.getRow();

		if (tableCell == getCell(3)) {
			LabelCell remoteModeCell = (LabelCell) ftr.getCell(8);

			// Nothing is copied when the peer device is null or the peer mode cell already shows
			// an error.
			if(ftr.remoteDevice != null) {
				if (remoteModeCell.hasError()) {
					return;
				}
				
				// A capable peer must list the mapped mode among its supported modes. Otherwise
				// the error goes on the edited cell and the peer is left unchanged.
				if(context.isEtherChannelCapable(ftr.remoteDevice))
					if(!context.getSupportedModes(ftr.remoteDevice).contains(peerValue)) {
						tableCell.setError(true, "Other side device does not support this mode.");
						return;
					}
				
				remoteModeCell.setEditedValue((Object) peerValue);
				
				getTable().updateRow(ftr);
			}

		} else if (tableCell == getCell(8)) {

			LabelCell localModeCell = (LabelCell) ftr.getCell(3);

			if(ftr.localDevice != null) {
				if (localModeCell.hasError()) {
					return;
				}
				
				if(context.isEtherChannelCapable(ftr.localDevice))
					if(!context.getSupportedModes(ftr.localDevice).contains(peerValue)) {
						tableCell.setError(true, "Other side device does not support this mode.");
						return;
					}
				
				localModeCell.setEditedValue((Object) peerValue);
				getTable().updateRow(ftr);
			}
		}
	}

	/**
	 * Each per-device getter tests the local device first, so the local side answers when both
	 * sides hold the same device. A null device or one matching neither side gives null.
	 */
	public String getPortName(Device device)
	{
		String portName = null;
		
		if(device != null && device.equals(localDevice))
			portName = (String) (getCell(0)).getValue();
		else if (device != null && device.equals(remoteDevice))
			portName = (String) (getCell(5)).getValue();
		
		return portName;
	}
	
	public Boolean isEnabled(Device device)
	{
		Boolean enabled = null;
		
		if(device != null && device.equals(localDevice))
			enabled = (Boolean) (getCell(1)).getValue();
		else if(device != null && device.equals(remoteDevice))
			enabled = (Boolean) (getCell(6)).getValue();
		
		return enabled;
	}
	
	public void setEnabled(Device device, Boolean enabled)
	{
		if(device != null && device.equals(localDevice))
			getCell(1).setEditedValue(enabled);
		else if(device != null && device.equals(remoteDevice))
			getCell(6).setEditedValue(enabled);
	}
	
	public String getAlternateValue(Device device)
	{
		String altVal = null;

		if(device != null && device.equals(localDevice))
			altVal = (String) (getCell(2)).getValue();
		else if (device != null && device.equals(remoteDevice))
			altVal = (String) (getCell(7)).getValue();
		
		return altVal;
	}
	
	public String getMode(Device device)
	{
		String mode = null;
		
		if(device != null && device.equals(localDevice))
			mode = (String) (getCell(3)).getValue();
		else if (device != null && device.equals(remoteDevice))
			mode = (String) (getCell(8)).getValue();
		
		return mode;
	}
	
	public String getPriority(Device device)
	{
		String priority = null;
		
		if(device != null && device.equals(localDevice))
			priority = (String) (getCell(4)).getValue();
		else if (device != null && device.equals(remoteDevice))
			priority = (String) (getCell(9)).getValue();
		
		return priority;
	}
	
	/**
	 * Only the check, mode and priority cells count as changes. The port name and cells 2 and 7 do
	 * not.
	 */
	public boolean hasChanges(Device device)
	{
		boolean hasChanges = false;
		
		if(device != null && device.equals(localDevice))
		{
			hasChanges = ((getCell(1)).isChanged() || (getCell(3)).isChanged() || (getCell(4)).isChanged());
		}
		else if (device != null && device.equals(remoteDevice))
		{
			hasChanges = ((getCell(6)).isChanged() || (getCell(8)).isChanged()|| (getCell(9)).isChanged());
		}
		
		return hasChanges;
	}

	/**
	 * The same status is set on the six editable cells, and the four label cells are left alone.
	 */
	public void showStatus(boolean isError, String msg)
	{
		(getCell(1)).setError(isError, msg);
		(getCell(3)).setError(isError, msg);
		(getCell(4)).setError(isError, msg);
		(getCell(6)).setError(isError, msg);
		(getCell(8)).setError(isError, msg);
		(getCell(9)).setError(isError, msg);
	}
}
