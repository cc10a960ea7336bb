/*
 * Writes the running configuration to startup as a menu action, without a window. Launch takes the
 * front-panel selection or, when it is empty, the cluster commander, and sends write memory to
 * each device in turn. It gathers the failures and shows one dialog with the outcome. The other
 * MenuHandler methods do nothing, and launch always returns null.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handler of Administration>Save Configuration...: writes the running configuration of the devices
 * selected on the front panel (of the command switch when none is selected) to their startup
 * configuration, then tells the user the result. It opens no window.
 */
public class SaveConfigHandler implements MenuHandler
{
    private static final String TITLE = "Save Configuration";

    private final AppContext context;

    public SaveConfigHandler(AppContext context)
    {
        this.context = context;
    }

    public void prepare(String item)
    {
    }

    public ActionRequest launch(String item)
    {
        // Copied into a new list so the commander can be added when the selection is empty.
        List devices = new ArrayList(new PortDataSource(context).getDevices());
        if (devices.isEmpty())
        {
            try
            {
                // A failure to read the cluster data ends the action with its message before any
                // command is sent.
                Device commander = ((ClusterData)context.getClusterService().getAdapter("clusterdata")).getCommander();
                if (commander != null)
                    devices.add(commander);
            }
            catch (ClusterException e)
            {
                Dialogs.showError(context.getFrame(), TITLE, e.getMessage());
                return null;
            }
        }
        StringBuffer failures = new StringBuffer();
        for (Iterator it = devices.iterator(); it.hasNext();)
        {
            Device device = (Device)it.next();
            // Only the first element of the reply array is examined.
            String reply = device.getConsole().executeCommand(device.getCliPrefix(), "/exec/write/memory/CR")[0];
            // Null, the session's timed-out marker and a reply starting with "%" count as failure.
            // Each failure adds a line "name: reason", and the loop carries on with the remaining
            // devices.
            if (reply == null || reply.equals(CliSession.TIMED_OUT) || reply.trim().startsWith("%"))
                failures.append(device.getName()).append(": ").append(reply == null ? "no answer" : reply.trim()).append('\n');
        }
        // Still empty here only when nothing was selected and the cluster has no commander.
        if (devices.isEmpty())
            Dialogs.showError(context.getFrame(), TITLE, "There is no device to save.");
        else if (failures.length() > 0)
            Dialogs.showError(context.getFrame(), TITLE, "The configuration was not saved:\n" + failures);
        else
            Dialogs.showMessage(context.getFrame(), TITLE, "The configuration was saved.");
        return null;
    }

    public boolean isActive(String item)
    {
        return false;
    }

    public void setLabel(String item, String label)
    {
    }
}
