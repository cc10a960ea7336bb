/*
 * Builds a read-only properties window for Device>Properties.... launch gathers devices from the
 * front panel controller, falls back to the cluster's commander, and lays out label pairs in a
 * two-column grid. prepare and setLabel do nothing, and isActive always answers false.
 */
package app.device;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Handler of Device>Properties... (and of the device popup's Properties..., through the menu bar):
 * a window with what discovery read of each device selected on the front panel, or of the
 * commander when none is selected.
 */
public class DevicePropertiesDialog implements MenuHandler
{
    private final AppContext context;

    public DevicePropertiesDialog(AppContext context)
    {
        this.context = context;
    }

    public void prepare(String item)
    {
    }

    public ActionRequest launch(String item)
    {
        List devices = new ArrayList();
        FrontPanelController panel = (FrontPanelController)context.getFrontPanelController();
        // Front-panel devices are taken only when the controller exists and reports this item
        // active. Otherwise the list stays empty and the commander is used instead.
        if (panel != null && panel.isActive(item))
            devices.addAll(panel.getDevices());
        try
        {
            if (devices.isEmpty())
                devices.add(((ClusterData)context.getClusterService().getAdapter("clusterdata")).getCommander());
        }
        catch (ClusterException e)
        {
            // A failed commander lookup shows the error and opens no window.
            Dialogs.showError(context.getFrame(), "Properties", e.getMessage());
            return null;
        }
        ActionRequest window = new ActionRequest(context, "Properties");
        JPanel rows = new JPanel(new GridLayout(0, 2, 12, 2));
        for (int i = 0; i < devices.size(); i++)
        {
            Device d = (Device)devices.get(i);
            // Labels and values alternate, so the two-column grid puts each name beside its value:
            // five rows per device, one device's block after another.
            String[] values = {
                "Host Name", d.getName(), "Model", d.getModel(), "IP Address", d.getAddress(),
                "MAC Address", d.macAddress, "Software Version", d.getSoftwareVersion(),
            };
            for (int j = 0; j < values.length; j++)
                rows.add(new JLabel(values[j]));
        }
        window.getContentPane().add(rows);
        window.bringToFront();
        return window;
    }

    public boolean isActive(String item)
    {
        return false;
    }

    public void setLabel(String item, String label)
    {
    }
}
