/*
 * Table page showing each switch port's unicast and multicast flags, letting the user edit both.
 * loadSettings gets the device from the owning FloodingControlPanel, reads port names and two flag
 * arrays from a service object obtained through device.getService, and builds one NamedFlagPair
 * row per port. saveChanges sends a command for each changed cell of the changed rows, marks each
 * cell's result, and stops at the first rejected response. saveChanges uses the device that
 * loadSettings stored, so it must run after it.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class UnknownMacsDialog extends BasePage implements PageEventListener
{
    // UI Components
    private WDTaskTable table;

    // Log Page Variables
    private Device device;

    // Constructor
    private UnknownMacsDialog(FloodingControlPanel creator, AppContext appContext)
    {
        super(appContext);
        this.owner = creator;
    }

    public void buildComponents()
    {
        setTitle("Unknown MACs");

        final String[] columnNames = {
            "Interface", "Receive Unknown Unicast", "Receive Unknown Multicast",
        };
        table = new WDTaskTable(super.context, columnNames);
        table.setSelectionMode(2);
        table.setHelpId("fldctlmd");
        // Only the two flag columns can be edited; the interface column is the key that identifies
        // each row.
        table.setEditableColumns(new boolean[]{ false, true, true });
        table.setKeyColumns(new boolean[]{ true, false, false });
        setContent(table);

        table.addPageListener((PageEventListener) this);
        table.addValueChangeListener((ValueChangeListener) this);
    }

    public void loadSettings(final BaseComponent2 context)
        throws Exception
    {
        // get the currently selected device
        device = FloodingControlPanel.getControlPanel(owner).getDevice();
        // The service class is loaded by name on first use and cached in agrClass; the returned
        // object is cast to that type.
        final agr deviceInfo =
            (agr)device.getService(
                    (agrClass != null) ? agrClass : (agrClass = loadClass("app.device.agr")),
                    this
                );

        final String[] portNames = deviceInfo.getSwitchPortNames();
        table.clearRows();

        // Only the first port name is checked. When it holds "Invalid input", the panel is put
        // into suppressing state and the table stays empty.
        if (portNames[0].indexOf("Invalid input") != -1) {
            FloodingControlPanel.setSuppressing(owner, true);
            return;
        }

        final int numPorts = portNames.length;
        final List entries = new ArrayList(numPorts);

        // Both arrays are indexed by port position, so each must be at least as long as portNames.
        final Boolean[] unicastFlags = deviceInfo.getUnicastBlocked();
        final Boolean[] multicastFlags = deviceInfo.getMulticastBlocked();

        for (int i = 0; i < numPorts; ++i) {
            final NamedFlagPair entry = new NamedFlagPair(portNames[i], unicastFlags[i], multicastFlags[i], null);
            entries.add(entry);
        }
        table.setRows(entries);

        // After the rows are set, column 0 values are taken from the panel's suppression-level
        // table for this device.
        table.setColumnValues(0, FloodingControlPanel.getSuppressionLevelTable(owner).forDevice(device));
    }

    public boolean saveChanges(final BaseComponent2 context) throws Exception
    {
        final agr deviceInfo =
            (agr)device.getService(
                    (agrClass != null) ? agrClass : (agrClass = loadClass("app.device.agr")),
                    this
                );

        final List updatedFlags = table.getChangedRows();
        // A null list of changed rows counts as success with nothing sent.
        if (updatedFlags == null)  return true;

        for (Iterator iterator = updatedFlags.iterator(); iterator.hasNext(); ) {
            final NamedFlagPair entry = (NamedFlagPair)iterator.next();
            final String portName = NamedFlagPair.nameOf(entry);
            // Column 1 is sent only when enabledOf(entry) is true, and column 2 only when
            // advancedOf(entry) is true. Each command receives the negation of that column's
            // value.
            if (NamedFlagPair.enabledOf(entry)) {
                final String cmdText = deviceInfo.unicastBlockCommand(portName, !NamedFlagPair.enabledValueOf(entry));
                // A rejected response marks the cell failed with the response text, shows it, and
                // returns false. Later cells and rows are not sent, and cells already sent keep
                // their success marks.
                if (!checkResponse(cmdText)) {
                    table.setCellResult(entry, false, 1, cmdText);
                    showError(cmdText);
                    return false;
                }
                table.setCellResult(entry, true, 1, null);
            }
            if (NamedFlagPair.advancedOf(entry)) {
                final String cmdText = deviceInfo.multicastBlockCommand(portName, !NamedFlagPair.advancedValueOf(entry));
                if (!checkResponse(cmdText)) {
                    table.setCellResult(entry, false, 2, cmdText);
                    showError(cmdText);
                    return false;
                }
                table.setCellResult(entry, true, 2, null);
            }
        }
        // Overall success is marked and the page refreshed only when every command passed.
        table.setResult(true, null);
        refresh();
        return true;
    }

    UnknownMacsDialog(FloodingControlPanel creator, AppContext appContext, AccessMarker marker)
    {
        this(creator, appContext);
    }

    // Private Variable Definitions

    private final  FloodingControlPanel owner;

    static Class agrClass;

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked error, so the lazy
     * lookups in loadSettings and saveChanges need no try block.
     */
    static Class loadClass(final String className)
    {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
