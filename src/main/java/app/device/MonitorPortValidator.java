/*
 * Checks the port selected in a MonitorPortHost against a fixed series of rules. On the first rule
 * that fails it shows that rule's error and stops. Only when all checks pass does it build a
 * MonitorPortsDialog and show it through the host.
 */
package app.device;

/**
 * Runnable which validates the selected port for Monitor Port and displays
 * MonitorPortsDialog.
 *
 */
class MonitorPortValidator
    implements Runnable
{
    /**
     * The MonitorPortHost whose selected port is validated.
     */
    private final MonitorPortHost monitorPort;

    /**
     * Constructor
     * @param aPort the MonitorPortHost whose selected port is validated.
     */
    MonitorPortValidator( MonitorPortHost aPort )
    {
        monitorPort = aPort;
    }


    public void run()
    {
        // The type is tested first, by substring, so a port whose type contains "ATM" gets this
        // message whatever its role is.
        if(MonitorPortHost.getPortType(monitorPort).indexOf("ATM") != -1) 
        {
            monitorPort.showError("ATM port cannot be a monitor port.");
            return;
        }
        else if(MonitorPortHost.getPortRole(monitorPort).equals("n")) 
        {
            monitorPort.showError("Network port cannot be a monitor port.");
            return;
        }
        else if(MonitorPortHost.getPortRole(monitorPort).equals("g")) 
        {
            monitorPort.showError("Grouped port cannot be a monitor port.");
            return;
        }
        else if(MonitorPortHost.getPortRole(monitorPort).equals("ng")) 
        {
            // Roles are compared with equals, so only the exact role "ng" reaches this branch,
            // never "n" or "g".
            monitorPort.showError("Network and Grouped  port cannot be a monitor port.");
            return;
        }
        else if(MonitorPortHost.getPortRole(monitorPort).equals("s")) 
        {
            monitorPort.showError("Secured port cannot be a monitor port.");
            return;
        }

        else if(!MonitorPortHost.getAccessMode(monitorPort).equals("Static Access")) 
        {
            // Any access mode other than exactly "Static Access", including a different letter
            // case, is rejected.
            monitorPort.showError("Only Static Access port can be a monitor port.");
            return;
        }

        // The dialog receives the host's owner, device name, port table and the host itself.
        MonitorPortsDialog monitorPortsDialog = 
                      new MonitorPortsDialog( monitorPort.owner,
                                      MonitorPortHost.getDeviceName(monitorPort),
                                      MonitorPortHost.getPortTable(monitorPort),
                                      monitorPort
                                     );
            monitorPort.showDialog(monitorPortsDialog );
    }
}
