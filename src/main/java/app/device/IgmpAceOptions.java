/*
 * Edits the IGMP option of one ACE, held in a Vector that the caller shares with this page.
 * onSequenceLoad maps the first stored value, given as a keyword or a number, onto a combo label
 * through selectMessage. onSequenceSave writes back either the bare keyword, a numeric type for
 * "other", or nothing for "none", and marks the owning link as modified. onCellUpdated enables the
 * type field only for "other".
 */
package app.device;

import java.util.Vector;

/**
 * Editor for the IGMP message option of an ACE.
 */
public class IgmpAceOptions extends BasePage
    implements SequenceListener, CellEventListener, NodeVisitor
{

    protected FieldGroup panel;
    protected ComboField messageList;
    protected LongTextCell typeField;

    protected ShowCliLink owner;

    protected Vector options;

    /**
     * Each label carries its numeric form in parentheses. selectMessage maps a keyword or number
     * to a label, and toProtocolValue strips the label back to the keyword.
     */
    protected String[] messageNames =
        new String[]{ "none", "host-query(1)", "host-report(2)", 
                      "dvmrp(3)", "pim(4)", "trace(5)", "other" 
        };

    public IgmpAceOptions(AppContext p, ShowCliLink b, Vector opts) {
        super(p);
        this.options = opts;
        this.owner = b;
    }
    
    public void buildComponents() {
        setTitle("ACE - IGMP Options");
        initHelp("acligmp");

        panel = new FieldGroup(2);
        panel.setBordered(true);
        panel.setCaption("ACL Configuration");
        addGroup(panel);

        messageList = new ComboField("IGMP Message:", 
                                      messageNames);
        messageList.addCellListener((CellEventListener)this);
        messageList.addSequenceListener((SequenceListener)this);
        panel.add(messageList);

        // Type is consulted only when "other" is selected; onCellUpdated keeps it locked
        // otherwise.
        typeField = new LongTextCell("IGMP Type[0-15]:", 0, 15);
        typeField.setOptional(true);
        typeField.addCellListener((CellEventListener)this);
        panel.add(typeField);

    }    

    protected void applyHelp() {
        panel.setHelpId("igmp1");

    }

    public void onSequenceLoad(BaseComponent2  b)  throws ValidationException {
        // Only the first stored value is used; an empty list locks the type field and leaves the
        // combo as it is.
        if (options.size() > 0) {
            selectMessage((String)options.get(0));
        }
        else {
            typeField.setEditable(false);
        }
    }

    /**
     * For example, "2" and "host-report" both select "host-report(2)". "7" selects "other" with
     * type 7, and "abc" selects "other" while leaving the type field unchanged.
     */
    private void selectMessage(String item) {
        if (item.equals("host-query") ||
            item.equals("1")) {
            messageList.setSelectedItem("host-query(1)");
        }
        else if (item.equals("host-report") ||
                 item.equals("2")) {
            messageList.setSelectedItem("host-report(2)");
        }
        else if (item.equals("dvmrp") ||
                 item.equals("3")) {
            messageList.setSelectedItem("dvmrp(3)");
        }
        else if (item.equals("pim") ||
                 item.equals("4")) {
            messageList.setSelectedItem("pim(4)");
        }
        else if (item.equals("trace") ||
                 item.equals("5")) {
            messageList.setSelectedItem("trace(5)");
        }
        else {
            messageList.setSelectedItem("other");
            try {
                // This parses options.get(0) directly rather than item; the two are the same value
                // when called from onSequenceLoad.
                long i = Long.parseLong((String)options.get(0));
                typeField.setValue(i);
            }
            catch (NumberFormatException ex){
            }               
            typeField.setEditable(true);
        }
    }

    /**
     * Any label outside the five named ones, including "none" and "other", maps to "none".
     * onSequenceSave calls this only for the named labels.
     */
    private String toProtocolValue(String selected) {
        if (selected.equals("host-query(1)")) {
            return "host-query";
        }
        else if (selected.equals("host-report(2)")) {
            return "host-report";
        }
        else if (selected.equals("dvmrp(3)")) {
            return "dvmrp";
        }
        else if (selected.equals("pim(4)")) {
            return "pim";
        }
        else if (selected.equals("trace(5)")) {
            return "trace";
        }
        return "none";
    }

    public boolean onSequenceSave(BaseComponent2  b)  throws ValidationException {
        if (messageList.getSelectedItem().equals("none")) {
            options.clear();
        }
        else if (messageList.getSelectedItem().equals("other")) {
            options.clear();

            if (typeField.getOriginalValue() == null ||
                typeField.getOriginalValue().equals("")) {
                showError("Invalid IGMP Message type");
                return false;
            }

            // The numeric type is stored as a string; for example, type 9 saves as ["9"].
            options.add(typeField.getOriginalValue().toString());
        }
        else {
            options.clear();
            // For example, "pim(4)" saves as ["pim"], which a later load maps back through
            // selectMessage's keyword branch.
            options.add(toProtocolValue((String)messageList.getSelectedItem()));
        }
       
        owner.setModified(true);
        return true;
    }


    public void onCellUpdated(BaseComponent2  b) {
        if (b == messageList) {
            if (messageList.getSelectedItem().equals("other")) {
                typeField.setEditable(true);
            }
            else {
                typeField.setEditable(false);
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
