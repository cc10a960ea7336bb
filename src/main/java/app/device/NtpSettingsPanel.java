/*
 * Loads and saves the switch's one NTP server through its CLI session. The device comes from the
 * constructor or, if that is null, from the owning SystemTimePage on the first load. `loaded`
 * holds the server last read from or written to the switch, so save can tell whether the field was
 * edited and which server to remove.
 */
package app.device;

import java.util.StringTokenizer;

/** The NTP server the switch takes its time from; none when the field is empty. */
public class NtpSettingsPanel extends BasePage
{
    private final SystemTimePage owner;
    private Device device;
    private StringTextCell serverField;
    private String loaded = "";

    public NtpSettingsPanel(SystemTimePage owner, AppContext context, Device device)
    {
        super(context, false);
        this.owner = owner;
        this.device = device;
    }

    public void buildComponents()
    {
        setTitle("NTP");
        serverField = new StringTextCell("NTP Server:", 15);
        addContent(serverField);
        serverField.setSequenceListener(this);
    }

    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        if (device == null) {
            owner.onSequenceLoad(this);   // the page finds the switch after its tabs have loaded
            device = SystemTimePage.getClusterData(owner);
        }
        if (device == null) {
            return;
        }
        String[] out = device.getSession().execute("/exec/show/running-config/|/include/ntp server/CR");
        int at = out[0] == null ? -1 : out[0].indexOf("ntp server");
        loaded = at == -1 ? "" : new StringTokenizer(out[0].substring(at + 10)).nextToken();
        serverField.setValue(loaded);
    }

    public boolean onSequenceSave(BaseComponent2 c) throws Exception
    {
        String server = serverField.getText2().trim();
        // An unchanged field, or no device, sends nothing and counts as saved.
        if (device == null || server.equals(loaded)) {
            return true;
        }
        // An emptied field removes the loaded server; otherwise the new server is added.
        String[] out = device.getSession().execute(server.length() == 0
            ? "/configure/no/ntp/server/" + CliSession.encode(loaded) + "/CR"
            : "/configure/ntp/server/" + CliSession.encode(server) + "/CR");
        boolean ok = checkResult(out[0]);
        // Once the new server is added, the old one is removed, leaving a single server on the
        // switch.
        if (ok && server.length() != 0 && loaded.length() != 0) {
            out = device.getSession().execute("/configure/no/ntp/server/" + CliSession.encode(loaded) + "/CR");
            ok = checkResult(out[0]);
        }
        serverField.setStatus(ok, out[0]);
        // `loaded` moves only on success, so a failed save is retried against what the switch
        // still holds.
        if (ok) {
            loaded = server;
        }
        return ok;
    }
}
