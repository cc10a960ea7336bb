/*
 * Lets a graph page pick a switch from the device list it inherits from Network, and then one of
 * that switch's ports from a read-only combo box. A change of selected device replaces the current
 * device, reloads the port list and notifies the registered listeners. A change of port does the
 * same, without the reload. Listeners are told through onCellAdded for both kinds of change, and
 * they read the result back through getSwitch and getPortName.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ListSelectionEvent;

/**
 * Chooses the switch and port a graph shows: the device list of Network and a port list of the
 * chosen device. Its cell listeners hear onCellAdded when the choice changes.
 */
public class GraphChooser extends Network implements CellEventListener
{
    /**
     * Its own cell events come back to this object, because the constructor registers it as the
     * field's listener, and onCellUpdated reads the new choice.
     */
    private final ComboField portField = new ComboField("Port:");
    private final List cellListeners = new ArrayList();
    private Device device;
    private String portName;

    public GraphChooser(AppContext context, DeviceEntry entry, String portName, BasePage owner)
    {
        super(context, null, owner);
        this.device = entry.device;
        this.portName = portName;
        portField.setEditable(false);
        portField.addCellListener(this);
        addComponent(portField);
        loadPorts();
    }

    /** 1 lists one device at a time (single selection); any other mode lets several be chosen. */
    public void setDisplayMode(int mode)
    {
        setMultiSelect(mode != 1);
    }

    public void addCellListener(CellEventListener l)
    {
        cellListeners.add(l);
    }

    public Device getSwitch()
    {
        return device;
    }

    public String getPortName()
    {
        return portName;
    }

    private void loadPorts()
    {
        if (device == null)
            return;
        List names = device.getPortNames();
        portField.setItems(names);
        // A port the new device still has stays chosen; otherwise the first port is taken, or null
        // when the device has no ports, and then nothing is selected.
        if (portName == null || !names.contains(portName))
            portName = names.isEmpty() ? null : (String) names.get(0);
        if (portName != null)
            portField.setSelectedItem(portName);
    }

    private void fireChanged()
    {
        // Iterates over a copy, so a listener that registers another listener while being notified
        // does not disturb the loop.
        for (Iterator i = new ArrayList(cellListeners).iterator(); i.hasNext();)
            ((CellEventListener) i.next()).onCellAdded(this);
    }

    public void valueChanged(ListSelectionEvent e)
    {
        super.valueChanged(e);
        // Skips selections still being adjusted, an empty selection and a reselection of the
        // current device, so ports reload and listeners hear only of a real change of switch.
        if (e.getValueIsAdjusting() || getDevice() == null || getDevice() == device)
            return;
        device = getDevice();
        loadPorts();
        fireChanged();
    }

    public void onCellAdded(BaseComponent2 cell)
    {
    }

    public void onCellRemoved(BaseComponent2 cell)
    {
    }

    public void onCellUpdated(BaseComponent2 cell)
    {
        Object port = portField.getSelectedItem();
        // Choosing the port that is already current fires nothing.
        if (port != null && !port.equals(portName)) {
            portName = (String) port;
            fireChanged();
        }
    }
}
