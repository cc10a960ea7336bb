/*
 * Page for reloading several devices at once. buildComponents puts a multi-select device selector
 * in the header and an empty field group as the content. saveChanges asks for confirmation once,
 * then calls prepareReload and reload with each selected device's CLI prefix, and shows a notice.
 */
package app.device;

import java.util.Iterator;

public class ReloadDialog extends BasePage implements PageEventListener {
    private MultiDeviceSelector devices;

    public ReloadDialog(AppContext context) {
        super(context);
    }

    protected void buildComponents() {
        setTitle("System Reload");
        setHelpId("reloaddg");
        setButtonFlags(49);
        setOkButtonLabel("Reload");
        devices = new MultiDeviceSelector(super.context);
        setHeader(devices);
        devices.setMultiSelect(true);
        FieldGroup b = new FieldGroup();
        setContent(b);
        b.addPageListener((PageEventListener) this);
    }

    public void loadSettings(BaseComponent2 b) throws ValidationException {
        // Does nothing.
    }

    public boolean saveChanges(BaseComponent2 b)
            throws ValidationException {
        // define local variables
        Iterator tmpIterator = devices.getSelectedEntries().iterator();
        DeviceEntry tmpEntry;
        Device tmpDevice;
        // ask for confirmation when devices are selected
        if (devices.getSelectedEntries().size() > 0) {
            if (!confirm("Do you really want to reload the switches ?")) {
                return true;
            }
        }
        // after that, reload for each device
        while (tmpIterator.hasNext()) {
            tmpEntry = (DeviceEntry) tmpIterator.next();
            tmpDevice = tmpEntry.device;
            DeviceBase cli = tmpDevice.getCli();
            // Devices without a CLI are skipped silently.
            if (cli == null) { continue; }
            String tmp_Cli_Prefix = tmpDevice.getCliPrefix();
            cli.prepareReload(tmp_Cli_Prefix);
            cli.reload(tmp_Cli_Prefix, 1);
        }
        String op = "The selected devices will reload in 1 minute.";
        showMessage(op);
        return true;
    }
}
