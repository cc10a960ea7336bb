/*
 * Edits rows of the lines page's port table, using column 1 for the password and column 2 for the
 * level. Load copies those columns of the first selected row into the fields. Save writes the
 * fields back into every selected row, refreshes the table and returns the lines page's
 * applyChanges result as its own.
 */
package app.device;

import java.util.List;

/** Edits the password and privilege level of the line selected in a TerminalLinesPage. */
class TerminalLineEditPage extends BasePage
{
    private final TerminalLinesPage linesPage;
    private final String title;
    private StringTextCell passwordField;
    private ComboField levelField;

    TerminalLineEditPage(TerminalSource owner, AppContext context, TerminalLinesPage linesPage, String title)
    {
        super(context);
        this.linesPage = linesPage;
        this.title = title;
    }

    public void buildComponents()
    {
        setTitle(title);
        // The levels are offered as the strings "0" to "15", one per array index.
        String[] levels = new String[16];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = String.valueOf(i);
        }
        passwordField = new StringTextCell("Password:", 16);
        levelField = new ComboField("Privilege Level:", levels);
        addComponent(passwordField);
        addComponent(levelField);
        passwordField.setSequenceListener(this);
    }

    public void onSequenceLoad(BaseComponent2 c)
    {
        List rows = linesPage.getPortModel().getSelectedRows();
        // With no row selected, the fields keep whatever they already held.
        if (!rows.isEmpty()) {
            ListAccessor row = (ListAccessor)rows.get(0);
            passwordField.setValue((String)row.get(1));
            levelField.setValue(row.get(2));
        }
    }

    /** The selected lines take the values; the lines page then sends them to the devices. */
    public boolean onSequenceSave(BaseComponent2 c)
    {
        AclTarget table = linesPage.getPortModel();
        List rows = table.getSelectedRows();
        for (int i = 0; i < rows.size(); i++) {
            ListAccessor row = (ListAccessor)rows.get(i);
            row.set(1, passwordField.getText2());
            row.set(2, levelField.getSelectedText());
        }
        // The table is refreshed before applyChanges, so it shows the written values even when the
        // apply fails and the save returns false.
        table.refresh();
        return linesPage.applyChanges();
    }
}
