package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Creates an LRE rate sequence (no selection) or modifies the selected one: its name and its
 * rates, entered as a comma list. The result goes into the sequence table, which the sequence
 * page saves to the switch.
 */
class SequenceEditPage extends BasePage
{
    private final AclManager sequenceTable;
    private final List selected;
    private final List sequenceNames;
    private StringTextCell nameField;
    private StringTextCell ratesField;

    SequenceEditPage(SequencePage parent, AppContext context, AclManager sequenceTable, List selected, List sequenceNames)
    {
        super(context);
        this.sequenceTable = sequenceTable;
        this.selected = selected;
        this.sequenceNames = sequenceNames;
    }

    protected void buildComponents()
    {
        setTitle(selected == null ? "Create Sequence" : "Modify Sequence");
        setHelpId("ratewin");
        FieldGroup fields = new FieldGroup(2);
        nameField = new StringTextCell("Sequence Name:", 20);
        ratesField = new StringTextCell("Rates:", 40);
        fields.add(nameField);
        fields.add(ratesField);
        addComponent(fields);
        nameField.addSequenceListener(this);
    }

    public void onSequenceLoad(BaseComponent2 c)
    {
        if (c != nameField || selected == null) {
            return;
        }
        NamedGroup group = (NamedGroup)selected.get(0);
        nameField.setText(group.getName());
        nameField.setEditable(false);
        StringBuffer rates = new StringBuffer();
        for (int i = 0; i < group.getMembers().size(); i++) {
            rates.append(i > 0 ? "," : "").append(group.getMembers().get(i));
        }
        ratesField.setText(rates.toString());
    }

    /** A new name must be unique on the switch; the rates replace the members of the sequence. */
    public boolean onSequenceSave(BaseComponent2 c)
    {
        if (c != nameField) {
            return true;
        }
        String name = nameField.getText().trim();
        if (name.length() == 0 || name.indexOf(' ') != -1) {
            showError("Enter a sequence name without spaces.");
            return false;
        }
        List rates = new ArrayList();
        for (StringTokenizer st = new StringTokenizer(ratesField.getText(), ", "); st.hasMoreTokens();) {
            rates.add(st.nextToken());
        }
        if (selected == null) {
            if (sequenceNames != null && sequenceNames.contains(name)) {
                showError("Sequence " + name + " already exists.");
                return false;
            }
            NamedGroup group = new NamedGroup(1, name);
            group.setMembers(rates);
            sequenceTable.addEntry(group);
        } else {
            ((NamedGroup)selected.get(0)).setMembers(rates);
            sequenceTable.save();
        }
        return true;
    }
}
