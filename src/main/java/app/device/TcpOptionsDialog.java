/*
 * Extends the UDP ports editor with a single TCP flag. The flag combo is added after the inherited
 * fields. Load selects the first entry of the flags vector it shares with its caller, and save
 * rebuilds that vector before the superclass saves the ports.
 */
package app.device;

import java.util.Vector;

/** Editor for the ports and the flag of a TCP ACE; the flag list is empty or holds one flag. */
public class TcpOptionsDialog extends UdpOptionsDialog
{
    protected static final String[] FLAGS = { "none", "established", "ack", "fin", "psh", "rst", "syn",
        "urg" };

    protected Vector flags;
    protected ComboField flagField;

    public TcpOptionsDialog(AppContext p, ShowCliLink b, Vector flags, Vector sourcePorts,
        Vector destinationPorts, boolean restricted)
    {
        super(p, b, sourcePorts, destinationPorts, restricted);
        this.flags = flags;
    }

    public void buildComponents()
    {
        super.buildComponents();
        // The combo must exist before onSequenceLoad, which selects the stored flag in it.
        flagField = new ComboField("Flag:", FLAGS);
        panel.add(flagField);
    }

    protected String getProtocolName()
    {
        return "TCP";
    }

    public void onSequenceLoad(BaseComponent2 b) throws Exception
    {
        super.onSequenceLoad(b);
        if (!flags.isEmpty()) {
            flagField.setSelectedItem(flags.get(0));
        }
    }

    public boolean onSequenceSave(BaseComponent2 b) throws Exception
    {
        // Clearing first keeps the vector at zero or one flag: choosing syn leaves [syn], and
        // choosing none leaves it empty.
        flags.clear();
        if (!flagField.getSelectedText().equals("none")) {
            flags.add(flagField.getSelectedText());
        }
        return super.onSequenceSave(b);
    }
}
