/*
 * Supplies the port table's per-row values by port index. Name, description, state, speeds and
 * VLAN codes come from the InterfaceStatus records, formatted through InterfaceStatus. Portfast,
 * tel and 802.1p values come from parallel arrays indexed the same way. selectPort caches the last
 * record read, so the getters called for one row share one list lookup. The list and arrays must
 * be set before the getters run.
 */
package app.device;

import java.util.List;

/**
 * Port table model fed from the device's interface status records (interfaceStatuses), with the
 * portfast states, 802.1p priorities and inline-power (tel) values in the same port order.
 */
abstract class FastPortConfigModelBase extends BasePortTableModel {
    protected List interfaceStatuses;
    protected String[] rawFastStates;
    protected String[] dot1pValues;
    protected String[] telHeaders;
    protected String[] telNames;
    /**
     * -1 means no row is cached yet. Whoever replaces interfaceStatuses must reset this to -1,
     * since selectPort compares only the index.
     */
    protected int currentIndex = -1;
    protected InterfaceStatus currentRow;

    FastPortConfigModelBase(boolean mode) {
        super(mode);
    }

    /** Makes the record of port index current; repeated calls for one index reuse it. */
    protected void selectPort(int index) {
        if (currentIndex == index)
            return;
        currentRow = (InterfaceStatus) interfaceStatuses.get(index);
        currentIndex = index;
    }

    protected int getPortCount() {
        return interfaceStatuses == null ? 0 : interfaceStatuses.size();
    }

    protected String getPortName(int index) {
        selectPort(index);
        return currentRow.portName;
    }

    protected String getPortDescription(int index) {
        selectPort(index);
        return currentRow.description;
    }

    protected boolean isEnabled(int index) {
        selectPort(index);
        // State 0 counts as disabled; any other value counts as enabled.
        return currentRow.state != 0;
    }

    protected String getSpeed(int index) {
        selectPort(index);
        return InterfaceStatus.formatCode(currentRow.speed);
    }

    protected String getPortType(int index) {
        selectPort(index);
        return InterfaceStatus.typeName(currentRow.state);
    }

    protected String getTrunkVlans(int index) {
        selectPort(index);
        return InterfaceStatus.formatCode(currentRow.trunkVlans);
    }

    protected String getAllowedVlans(int index) {
        selectPort(index);
        return InterfaceStatus.formatCode(currentRow.allowedVlans);
    }

    protected String getOperSpeed(int index) {
        selectPort(index);
        return InterfaceStatus.formatCode(currentRow.operSpeed);
    }

    protected String getPortfastState(int index) {
        // Unlike the tel and 802.1p arrays, rawFastStates is read without a null check, so it must
        // hold an entry for every port index.
        return toEnabledText(rawFastStates[index]);
    }

    protected String getDefaultValue(int index) {
        // Without tel data, each port's value is null.
        return telHeaders == null ? null : telHeaders[index];
    }

    protected String getAltDefault(int index) {
        return telNames == null ? null : telNames[index];
    }

    protected String getExtraNote(int index) {
        return dot1pValues == null ? null : dot1pValues[index];
    }

    /** This model has no help texts or notes. */
    protected String getHelpText(int index) {
        return null;
    }

    protected String getNote(int index) {
        return null;
    }
}
