/*
 * Edits the source and destination port lists of an ACE. Each list gets an operator combo, a port
 * field and a range-end field. onSequenceLoad copies each list into its fields. onSequenceSave
 * checks and writes both lists back, then marks the owner modified. getProtocolName supplies both
 * the title and the help id.
 */
package app.device;

import java.util.Vector;

/**
 * Editor for the source and destination ports of a UDP (or TCP) ACE. A port list holds an
 * operator and a port ("eq", "53") or "range" and two ports; an empty list matches any port.
 * The lists are shared with the caller and changed in place.
 */
public class UdpOptionsDialog extends BasePage implements SequenceListener
{
    /**
     * "none" stands for an empty list. "range" is the only operator that uses the end field.
     */
    protected static final String[] OPERATORS = { "none", "eq", "gt", "lt", "neq", "range" };
    /** Restricted ACLs match a port only for equality. */
    protected static final String[] RESTRICTED_OPERATORS = { "none", "eq" };

    protected ShowCliLink owner;
    protected Vector sourcePorts;
    protected Vector destinationPorts;
    protected boolean restricted;
    protected FieldGroup panel;
    protected ComboField sourceOperator;
    protected LongTextCell sourcePort;
    protected LongTextCell sourcePortEnd;
    protected ComboField destinationOperator;
    protected LongTextCell destinationPort;
    protected LongTextCell destinationPortEnd;

    public UdpOptionsDialog(AppContext p, ShowCliLink b, Vector sourcePorts, Vector destinationPorts,
        boolean restricted)
    {
        super(p);
        this.owner = b;
        this.sourcePorts = sourcePorts;
        this.destinationPorts = destinationPorts;
        this.restricted = restricted;
    }

    public void buildComponents()
    {
        setTitle("ACE - " + getProtocolName() + " Options");
        // For UDP the help id is "acludp".
        initHelp("acl" + getProtocolName().toLowerCase());
        panel = new FieldGroup(2);
        panel.setBordered(true);
        panel.setCaption("ACL Configuration");
        panel.setSequenceListener(this);
        addGroup(panel);
        // A restricted dialog offers only "none" and "eq", so range ends are never saved there.
        String[] operators = restricted ? RESTRICTED_OPERATORS : OPERATORS;
        sourceOperator = new ComboField("Source Port:", operators);
        panel.add(sourceOperator);
        sourcePort = new LongTextCell("Port[0-65535]:", 0, 65535);
        panel.add(sourcePort);
        sourcePortEnd = new LongTextCell("Range End[0-65535]:", 0, 65535);
        panel.add(sourcePortEnd);
        destinationOperator = new ComboField("Destination Port:", operators);
        panel.add(destinationOperator);
        destinationPort = new LongTextCell("Port[0-65535]:", 0, 65535);
        panel.add(destinationPort);
        destinationPortEnd = new LongTextCell("Range End[0-65535]:", 0, 65535);
        panel.add(destinationPortEnd);
        // a port is needed only for the operator chosen, see save
        sourcePort.setOptional(true);
        sourcePortEnd.setOptional(true);
        destinationPort.setOptional(true);
        destinationPortEnd.setOptional(true);
    }

    protected String getProtocolName()
    {
        return "UDP";
    }

    public void onSequenceLoad(BaseComponent2 b) throws Exception
    {
        load(sourcePorts, sourceOperator, sourcePort, sourcePortEnd);
        load(destinationPorts, destinationOperator, destinationPort, destinationPortEnd);
    }

    public boolean onSequenceSave(BaseComponent2 b) throws Exception
    {
        // The source list is written before the destination list is checked. If only the
        // destination is missing a port, the shared source vector has already changed.
        if (!save(sourcePorts, sourceOperator, sourcePort, sourcePortEnd)
            || !save(destinationPorts, destinationOperator, destinationPort, destinationPortEnd)) {
            showError("A port number is missing.");
            return false;
        }
        // The owner is marked modified only after both lists were saved.
        owner.setModified(true);
        return true;
    }

    private static void load(Vector ports, ComboField operator, LongTextCell port, LongTextCell end)
    {
        // An empty list leaves all three fields untouched. A list of ["eq","53"] fills the port
        // with 53 and leaves the end field as it was.
        if (ports.size() >= 2) {
            operator.setSelectedItem(ports.get(0));
            port.setValue(Long.parseLong((String)ports.get(1)));
            if (ports.size() == 3) {
                end.setValue(Long.parseLong((String)ports.get(2)));
            }
        }
    }

    /** Writes one port list; false when the chosen operator lacks a port. */
    private static boolean save(Vector ports, ComboField operator, LongTextCell port, LongTextCell end)
    {
        String op = operator.getSelectedText();
        // "none" empties the list even when ports were typed.
        if (op.equals("none")) {
            ports.clear();
            return true;
        }
        // && binds tighter than ||. A missing port fails for any operator, and a missing end fails
        // only for "range". For example, "gt" with an empty end still saves.
        if (isEmpty(port) || op.equals("range") && isEmpty(end)) {
            return false;
        }
        // Clearing comes after the check, so a failed save leaves this list as it was.
        ports.clear();
        ports.add(op);
        ports.add(port.getOriginalValue().toString());
        // A value typed in the end field is dropped unless the operator is "range". "eq" with 53
        // and an end of 80 saves ["eq","53"].
        if (op.equals("range")) {
            ports.add(end.getOriginalValue().toString());
        }
        return true;
    }

    private static boolean isEmpty(LongTextCell cell)
    {
        // A cell counts as empty when its value is null or its text is "".
        return cell.getOriginalValue() == null || cell.getOriginalValue().toString().equals("");
    }
}
