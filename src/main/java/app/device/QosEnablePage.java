/*
 * One checkbox, loaded and saved through the page's sequence callbacks: choosing a switch runs
 * startAsync to reread it, and a save sends the matching configure command only when the user
 * changed the box.
 */
package app.device;

/**
 * The QoS Enable/Disable window (Device > QoS > Enable/Disable...): whether the chosen switch
 * applies QoS ("mls qos"), as "show mls qos" tells it.
 */
public class QosEnablePage extends BasePage
{
    protected Network devices;
    protected CheckItem enableCheckbox;

    public QosEnablePage(AppContext context)
    {
        super(context);
    }

    public void buildComponents()
    {
        setTitle("QoS Enable/Disable");
        setHelpId("qosenable");
        devices = new Network(context, null, this);
        devices.setMenuPath(">Device>QoS>Enable/Disable...");
        devices.addListener((CellEventListener)this);
        addGroup(devices);
        enableCheckbox = new CheckItem("Enable QoS");
        enableCheckbox.setSequenceListener(this);
        addContent(enableCheckbox);
    }

    public void onCellUpdated(BaseComponent2 c)
    {
        if (c == devices) {
            startAsync();
        }
    }

    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        Device device = devices.getDevice();
        if (c == enableCheckbox && device != null) {
            String reply = device.getSession().execute("/exec/show/mls/qos/CR")[0];
            // No reply, or a reply without that text, leaves the box unchecked.
            enableCheckbox.setChecked(reply != null && reply.indexOf("QoS is enabled") != -1);
        }
    }

    /** Sends "mls qos" or "no mls qos" when the box was changed. */
    public boolean onSequenceSave(BaseComponent2 c) throws Exception
    {
        Device device = devices.getDevice();
        // Other components, no switch or an unchanged box count as success, so they never stop the
        // save.
        if (c != enableCheckbox || device == null || !enableCheckbox.isChanged()) {
            return true;
        }
        String reply = device.getSession().execute(enableCheckbox.isChecked() ? "/configure/mls/qos/CR" : "/configure/no/mls/qos/CR")[0];
        // checkResponse judges the switch's reply; setStatus shows the result and reply on the
        // box, and false stops the save.
        boolean ok = checkResponse(reply);
        enableCheckbox.setStatus(ok, reply);
        return ok;
    }
}
