/*
 * Edits the ICMP option list of one ACE, held in a Vector that the caller shares with this page.
 * onSequenceLoad reads that Vector into a message combo plus numeric type and code fields.
 * onSequenceSave rewrites the same Vector in place and marks the owning link as modified.
 * onCellUpdated keeps type and code editable only while "other" is selected, so the named messages
 * and the numeric form are mutually exclusive.
 */
package app.device;

import java.util.Arrays;
import java.util.Vector;

/**
 * Editor for the ICMP message option of an ACE.
 */
public class IcmpAceOptions extends BasePage
    implements SequenceListener, CellEventListener, NodeVisitor
{

    protected ComboField messageList;
    protected LongTextCell typeField;
    protected LongTextCell codeField; 

    protected ShowCliLink owner;

    protected Vector options;

    /**
     * Entries are matched by string, not by position. "none" clears the options and "other"
     * switches to numeric type and code entry.
     */
    protected String[] icmpMessageNames = 
        new String[] {"none", "administratively-prohibited",
                    "alternate-address", "conversion-error",
                    "dod-host-prohibited", "dod-net-prohibited",
                    "echo", "echo-reply", "general-parameter-problem",
                    "host-isolated", "host-precedence-unreachable",
                    "host-redirect", "host-tos-redirect",
                    "host-tos-unreachable", "host-unknown", "host-unreachable",
                    "information-reply", "information-request",
                    "mask-reply", "mask-request", "mobile-redirect",
                    "net-redirect", "net-tos-redirect",
                    "net-tos-unreachable", "net-unreachable",
                    "network-unknown", "no-room-for-option", "option-missing",
                    "packet-too-big", "parameter-problem",
                    "port-unreachable", "precedence-unreachable",
                    "protocol-unreachable", "reassembly-timeout",
                    "redirect", "router-advertisement", "router-solicitation",
                    "source-quench", "source-route-failed", "time-exceeded",
                    "timestamp-reply", "timestamp-request", "traceroute",
                    "ttl-exceeded", "unreachable", "other"
        };

    protected FieldGroup panel;

    public IcmpAceOptions(AppContext p, ShowCliLink b, Vector opts) {
        super(p);
        this.options = opts;
        this.owner = b;
    }
    
    public void buildComponents() {
        setTitle("ACE - ICMP Options");
        initHelp("aclicmp");

        panel = new FieldGroup(2);
        panel.setBordered(true);
        panel.setCaption("ACL Configuration");
        addGroup(panel);

        messageList = new ComboField("ICMP Message:", 
                                      icmpMessageNames);
        messageList.addSequenceListener((SequenceListener)this);
        messageList.addCellListener((CellEventListener)this);
        panel.add(messageList);

        // Input is limited to digits with a range of 0 to 255. The field is optional, so blank
        // input reaches the emptiness checks in onSequenceSave.
        typeField = new LongTextCell("ICMP Type[0-255]:", 0, 255);
        typeField.addCellListener((CellEventListener)this);
        typeField.setAllowedChars("0123456789");
        typeField.setOptional(true);
        panel.add(typeField);

        codeField = new LongTextCell("ICMP Code[0-255]:", 0, 255);
        codeField.setAllowedChars("0123456789");
        codeField.addCellListener((CellEventListener)this);
        codeField.setOptional(true);
        panel.add(codeField);
    }    

    protected void applyHelp() {
        panel.setHelpId("icmp1");
    }

    public void onSequenceLoad(BaseComponent2  b)  throws ValidationException {
        // A single value is either a named message or a bare type number. For example, ["echo"]
        // selects echo and locks both fields, while ["8"] selects "other" and puts 8 in the type
        // field.
        if (options.size() == 1) {
            if (Arrays.asList(icmpMessageNames).contains((String)options.get(0))) {
                messageList.setSelectedItem((String)options.get(0));
                typeField.setEditable(false);
                codeField.setEditable(false);
            }
            else {
                messageList.setSelectedItem("other");
                try {
                    // A value that is not numeric is ignored, and the type field keeps whatever it
                    // held before.
                    long i = Long.parseLong((String)options.get(0));
                    typeField.setValue(i);
                }
                catch (NumberFormatException ex){
                }    
                typeField.setEditable(true);
                codeField.setEditable(true);
            }

        }
        else if (options.size() == 2) {
            messageList.setSelectedItem("other");

            try {
                long i = Long.parseLong((String)options.get(0));
                typeField.setValue(i);
            }
            catch (NumberFormatException ex){
            }
            
            typeField.setEditable(true);

            try {
                long i = Long.parseLong((String)options.get(1));
                codeField.setValue(i);
            }
            catch (NumberFormatException ex){
            }

            codeField.setEditable(true);
            
        }
        else {
            typeField.setEditable(false);
            codeField.setEditable(false);
        }
    }

    /**
     * The shared Vector is modified in place, so the caller sees the result through its own
     * reference. A false return reports a blank type or code.
     */
    public boolean onSequenceSave(BaseComponent2  b)  throws ValidationException {
        if (messageList.getSelectedItem().equals("none")) {
            options.clear();
        }
        else if (messageList.getSelectedItem().equals("other")) {
            options.clear();

            boolean typeNull = false;

            boolean codeNull = false;

            // If the type is blank and the code is "5", the code is added and then the error path
            // returns false. The Vector is left as ["5"] and the owner is not marked modified.
            if (typeField.getOriginalValue() == null ||
                typeField.getOriginalValue().equals("")) {
                typeNull = true;
                options.clear();	
            }
            else {
                options.add(typeField.getOriginalValue().toString());
            }

            if (codeField.getOriginalValue() == null ||
                codeField.getOriginalValue().equals("")) {
                codeNull = true;
                // If the type is "3" and the code is blank, the earlier "3" is cleared here, so a
                // failed save leaves the Vector empty.
                options.clear();              	
            }
            else {
                options.add(codeField.getOriginalValue().toString());
            }

            if (typeNull && codeNull) {
                showError("ICMP Type and ICMP Code cannot be empty.");
                return false;
            }
            else if (typeNull) {
                showError("ICMP Type cannot be empty.");
                return false;
            }
            else if (codeNull) {
                showError("ICMP Code cannot be empty.");
                return false;
            }
        }
        else {
            // A named message is stored by itself, in the same form that onSequenceLoad recognizes
            // as a known name.
            options.clear();
       	    options.add(messageList.getSelectedItem());
        }
       
        // Reached only on success paths; the validation failures above return before the owner is
        // flagged.
        owner.setModified(true);
        return true;
    }


    public void onCellUpdated(BaseComponent2  b) {
        if (b == messageList) {
            if (messageList.getSelectedItem().equals("other")) {
                typeField.setEditable(true);
                codeField.setEditable(true);
            }
            else {
                typeField.setEditable(false);
                codeField.setEditable(false);
            }
        }
    }

    public void onCellRemoved(BaseComponent2  b)  {

    }

    public void onFocusLost(BaseComponent2  b) {

    }

    public boolean accepts() {
        return true;
    }

}
