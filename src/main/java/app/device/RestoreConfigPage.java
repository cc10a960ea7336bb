/*
 * Restores a switch's configuration from a TFTP server. The page shows a device selector above a
 * server address and a file name. On OK it sends the copy through a CLI connection to the chosen
 * switch and reports the switch's reply as an error or a success message.
 */
package app.device;

import java.net.URL;

/**
 * Administration > Restore Configuration: copies a configuration file from a TFTP server onto the
 * chosen switch, by the copy that SwitchCliDevice.copyFromTftp sends.
 */
public class RestoreConfigPage extends BasePage implements PageEventListener
{
    Network devices;
    IpAddressCell serverField;
    StringTextCell fileField;

    public RestoreConfigPage(AppContext context)
    {
        super(context);
    }

    protected void buildComponents()
    {
        setTitle("Restore Configuration");
        setHelpId("restorecfg");
        setButtonFlags(49);
        setOkButtonLabel("Restore");
        setSize(460, 240);
        devices = new Network(context, null, this);
        setHeader(devices);
        FieldGroup fields = new FieldGroup(2);
        serverField = new IpAddressCell("TFTP Server:");
        fileField = new StringTextCell("Configuration File:", 20);
        // The file name must not be empty; the server field gets no such setting here.
        fileField.emptyValueOk = false;
        fields.add(serverField);
        fields.add(fileField);
        setContent(fields);
        fields.addPageListener(this);
    }

    /**
     * Nothing is read from the switch, so the fields start empty.
     */
    public void loadSettings(BaseComponent2 c)
    {
    }

    public boolean saveChanges(BaseComponent2 c)
    {
        Device device = devices.getDevice();
        if (device == null) {
            showError("Select the switch whose configuration is restored.");
            return false;
        }
        URL base = context.getCodeBase();
        // The CLI connection is opened against the host, port and file of the page's code base, on
        // behalf of the chosen device.
        SwitchCliDevice cli = new SwitchCliDevice(base.getHost(), base.getPort(), base.getFile(), device);
        String reply = cli.copyFromTftp(device.getCliPrefix(), serverField.getAddress(), fileField.getText2().trim());
        // A reply starting with "%" is the switch's error text and is shown as it stands; no reply
        // at all gets its own message.
        if (reply == null || reply.trim().startsWith("%")) {
            showError(reply == null ? "The switch did not answer." : reply.trim());
            return false;
        }
        showMessage("The configuration of " + device.getName() + " was restored from " + fileField.getText2().trim() + ".");
        return true;
    }
}
