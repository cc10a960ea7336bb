/*
 * Fills a VLAN edit dialog from the first selected row of its VLAN table and writes changed fields
 * back into that row. onSequenceLoad copies columns 0 to 15 into the dialog's fields, maps status
 * and backup CRF text to the dialog's labels, and locks fields according to the VLAN ID. Which
 * type-specific fields are filled depends on the media type. onSequenceSave maps those labels back
 * and then sets the table range to span every row. The only state is the dialog reference.
 */
package app.device;

class DeviceStatusSync implements SequenceListener {

    public void onSequenceLoad(BaseComponent2 changeEvent2) throws ChangeException {
        // Assumes at least one selected row. Column 0 is the VLAN ID, 1 the name, 2 the status, 3
        // the media type, and 4 to 7 the SAID, MTU and the two bridge values.
        ColumnRecord columnrecord = (ColumnRecord)VlanEditDialog.getVlans(form).getSelectedRows().get(0);
        VlanEditDialog.getVlanIdField(form).setValue(columnrecord.getColumn0());
        VlanEditDialog.getVlanNameField(form).setValue(columnrecord.getColumn1());
        String s = columnrecord.getColumn2();
        // The match ignores case, so any status containing "suspend" shows as "Suspended". That is
        // the label onSequenceSave turns back into "Suspend".
        if(s.toLowerCase().indexOf("suspend") != -1)
            s = "Suspended";
        VlanEditDialog.getStatusBox(form).setSelectedItem((Object)s);
        String s1 = columnrecord.getColumn3();
        VlanEditDialog.getMediaTypeBox(form).setSelectedItem((Object)columnrecord.getColumn3());
        VlanEditDialog.getSaidField(form).setValue(columnrecord.getColumn4());
        VlanEditDialog.getMtuField(form).setValue(columnrecord.getColumn5());
        VlanEditDialog.getBridge1Field(form).setValue(columnrecord.getColumn6());
        VlanEditDialog.getBridge2Field(form).setValue(columnrecord.getColumn7());
        // Column 0 must be a plain integer, or parseInt throws NumberFormatException before any
        // field is locked or unlocked.
        int i = Integer.parseInt(columnrecord.getColumn0());
        // ID 1 and IDs 1002 to 1005 lock name, MTU, status and both bridges. This branch leaves
        // the SAID and media type editability as it was. For example, 1003 takes this branch,
        // while 1001 and 1006 go to the else branch.
        if(i == 1 || i > 1001 && i < 1006) {
            VlanEditDialog.getVlanNameField(form).setEditable(false);
            VlanEditDialog.getMtuField(form).setEditable(false);
            VlanEditDialog.getStatusBox(form).setEditable(false);
            VlanEditDialog.getBridge1Field(form).setEditable(false);
            VlanEditDialog.getBridge2Field(form).setEditable(false);
        } else {
            // Other IDs are editable only up to 1005, so 1006 and above lock name, MTU, SAID,
            // bridges and status; media type is always locked in this branch.
            boolean flag = i <= 1005;
            VlanEditDialog.getVlanNameField(form).setEditable(flag);
            VlanEditDialog.getMtuField(form).setEditable(flag);
            VlanEditDialog.getMediaTypeBox(form).setEditable(false);
            VlanEditDialog.getSaidField(form).setEditable(flag);
            VlanEditDialog.getBridge1Field(form).setEditable(flag);
            VlanEditDialog.getBridge2Field(form).setEditable(flag);
            VlanEditDialog.getStatusBox(form).setEditable(flag);
        }
        // Ring number (column 8) and parent VLAN (column 9) are loaded only for these two media
        // types. SRT mode adds columns 12 to 15 for Token Ring/TRCRF only.
        if(s1.equals("Token Ring/TRCRF") || s1.equals("FDDI")) {
            VlanEditDialog.getRingNumberField(form).setValue(columnrecord.getColumn8());
            VlanEditDialog.getParentVlanField(form).setValue(columnrecord.getColumn9());
            if(s1.equals("Token Ring/TRCRF") && VlanEditDialog.isSrtMode(form)) {
                VlanEditDialog.getBridgeModeBox(form).setSelectedItem((Object)columnrecord.getColumn12());
                VlanEditDialog.getAreHopsField(form).setValue(columnrecord.getColumn13());
                VlanEditDialog.getSteHopsField(form).setValue(columnrecord.getColumn14());
                String s2;
                // After trimming, a column 15 value starting with "Enable" shows as "On". Any
                // other text, such as "Disabled", shows as "Off".
                if(columnrecord.getColumn15().trim().startsWith("Enable"))
                    s2 = "On";
                else
                    s2 = "Off";
                VlanEditDialog.getBackupCrfBox(form).setSelectedItem((Object)s2);
            }
        } else
        if(s1.equals("Token-Ring-Net/TRBRF") || s1.equals("FDDI-Net")) {
            VlanEditDialog.getBridgeNumberField(form).setValue(columnrecord.getColumn10());
            VlanEditDialog.getStpTypeBox(form).setSelectedItem((Object)columnrecord.getColumn11());
        }
    }

    public boolean onSequenceSave(BaseComponent2 changeEvent2) throws ChangeException {
        // Targets the same first selected row that onSequenceLoad read.
        ColumnRecord columnrecord = (ColumnRecord)VlanEditDialog.getVlans(form).getSelectedRows().get(0);
        // Only fields that report a change are copied, so untouched columns keep their row values.
        if(VlanEditDialog.getVlanNameField(form).isChanged())
            columnrecord.setColumn1(VlanEditDialog.getVlanNameField(form).getOriginalValue());
        if(VlanEditDialog.getSaidField(form).isChanged())
            columnrecord.setColumn4(VlanEditDialog.getSaidField(form).getOriginalValue());
        if(VlanEditDialog.getMtuField(form).isChanged())
            columnrecord.setColumn5(VlanEditDialog.getMtuField(form).getOriginalValue());
        if(VlanEditDialog.getBridge1Field(form).isChanged())
            columnrecord.setColumn6(VlanEditDialog.getBridge1Field(form).getOriginalValue());
        if(VlanEditDialog.getBridge2Field(form).isChanged())
            columnrecord.setColumn7(VlanEditDialog.getBridge2Field(form).getOriginalValue());
        if(VlanEditDialog.getStatusBox(form).isChanged()) {
            String s = (String)VlanEditDialog.getStatusBox(form).getSelectedItem();
            if(s.equalsIgnoreCase("Suspended"))
                s = "Suspend";
            columnrecord.setColumn2(s);
        }
        if(VlanEditDialog.getRingNumberField(form).isChanged())
            columnrecord.setColumn8(VlanEditDialog.getRingNumberField(form).getOriginalValue());
        if(VlanEditDialog.getParentVlanField(form).isChanged())
            columnrecord.setColumn9(VlanEditDialog.getParentVlanField(form).getOriginalValue());
        if(VlanEditDialog.getBridgeNumberField(form).isChanged())
            columnrecord.setColumn10(VlanEditDialog.getBridgeNumberField(form).getOriginalValue());
        if(VlanEditDialog.getStpTypeBox(form).isChanged())
            columnrecord.setColumn11((String)VlanEditDialog.getStpTypeBox(form).getSelectedItem());
        if(VlanEditDialog.getBridgeModeBox(form).isChanged())
            columnrecord.setColumn12((String)VlanEditDialog.getBridgeModeBox(form).getSelectedItem());
        if(VlanEditDialog.getAreHopsField(form).isChanged())
            columnrecord.setColumn13(VlanEditDialog.getAreHopsField(form).getOriginalValue());
        if(VlanEditDialog.getSteHopsField(form).isChanged())
            columnrecord.setColumn14(VlanEditDialog.getSteHopsField(form).getOriginalValue());
        if(VlanEditDialog.getBackupCrfBox(form).isChanged()) {
            String s1;
            // "On" in any case is stored as "Enable" and anything else as "Disable", the reverse
            // of the load mapping.
            if(((String)VlanEditDialog.getBackupCrfBox(form).getSelectedItem()).equalsIgnoreCase("On"))
                s1 = "Enable";
            else
                s1 = "Disable";
            columnrecord.setColumn15(s1);
        }
        // The range runs from 0 to size minus one, covering every row of the VLAN table.
        VlanEditDialog.getVlans(form).setRange(0, VlanEditDialog.getVlans(form).size() - 1);
        // Returns true whenever it reaches the end.
        return true;
    }

    private DeviceStatusSync(VlanEditDialog vlaneditdialog) {
        form = vlaneditdialog;
    }

    /**
     * The marker argument is ignored; it only gives package code a way to reach the private
     * constructor.
     */
    DeviceStatusSync(VlanEditDialog vlaneditdialog, AccessMarker markerClass) {
        this(vlaneditdialog);
    }

    /**
     * The dialog whose table and fields both callbacks read and write.
     */
    private final VlanEditDialog form;
}
