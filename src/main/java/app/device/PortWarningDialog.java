/*
 * Read-only dialog listing port settings that were not applied as intended. Its headers and rows
 * both come from the PortChangeTracker passed in.
 */
package app.device;

class PortWarningDialog extends BasePage {
    final private PortChangeTracker owner;
    WDTaskTable table;
    public PortWarningDialog(PortChangeTracker notices, AppContext context) {
        super(context);
        owner = notices;
    }

    public void buildComponents() {
        setTitle("Port Setting Warning");
        setColumns(1);
        FieldGroup warningSection = new FieldGroup();
        warningSection.setTitle("Warning!");
        warningSection.add(
                new LabelCell(
                        "The following settings have not been conducted as intended:"));
        FieldGroup tableSection = new FieldGroup();
        tableSection.setTitle("");
        table = new WDTaskTable(super.context,owner.headers);
        table.setVisibleRowCount(3);
        table.setEditable(false);
        table.setPreferredSize(350,300);
        tableSection.add(table);
        add(warningSection);
        add(tableSection);
        // Registers itself so that onSequenceLoad fills the table; buildComponents must run first,
        // or the table is null there.
        setSequenceListener(this);
    }

    public void onSequenceLoad(BaseComponent2 source) {
        table.setRows(owner.changes);
    }

    public boolean canClose(BaseComponent2 source) {
    	// The dialog never blocks closing.
    	return true;
    }
}
