/*
 * Lists the selected sequences as label lines in a two-column group: each NamedGroup gives one
 * label, its name with a colon beside its members joined by ", ". The parent page passed in is not
 * kept.
 */
package app.device;

import java.util.List;

/** Shows the rates of the selected LRE sequences, one line per sequence. */
class SequenceDetailsPage extends BasePage
{
    private final List selected;

    SequenceDetailsPage(SequencePage parent, AppContext context, List selected, PlaceholderClass placeholder)
    {
        super(context);
        this.selected = selected;
    }

    protected void buildComponents()
    {
        setTitle("Sequence Details");
        setHelpId("ratewin");
        FieldGroup lines = new FieldGroup(2);
        for (int i = 0; i < selected.size(); i++) {
            NamedGroup group = (NamedGroup)selected.get(i);
            StringBuffer rates = new StringBuffer();
            for (int j = 0; j < group.getMembers().size(); j++) {
                // The separator goes only before the second and later members: members 100 and 200
                // give "100, 200", and a group with no members gives an empty string.
                rates.append(j > 0 ? ", " : "").append(group.getMembers().get(j));
            }
            lines.add(new LabelCell(group.getName() + ":", rates.toString()));
        }
        addComponent(lines);
    }
}
