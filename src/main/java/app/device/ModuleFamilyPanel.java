package app.device;

import javax.swing.JComponent;

/**
 * Base of the panels of one module family: the fixed ports first, then a slot per module.
 */
public class ModuleFamilyPanel extends DevicePanelBase {
    int greenX;
    int greenY;
    int mgmtX;
    int mgmtY;
    int shiftZ;
    int[] slotOffsets;
    int spare1;
    int spare2;
    int spare3;
    int spare4;
    int spare5;
    int spare6;
    int spare7;
    int spare8;
    JComponent placeholder;

    public ModuleFamilyPanel(Device device, ViewContext view) {
        super(device, view);
    }
}
