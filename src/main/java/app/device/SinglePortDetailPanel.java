package app.device;

/** Describes the port selected in a port table: each column's title beside the port's value. */
class SinglePortDetailPanel extends BasePanel {
    private WDTaskTable ports;

    public SinglePortDetailPanel(AppContext context, WDTaskTable ports) {
        super(context);
        this.ports = ports;
    }

    public void buildComponents() {
        setTitle("Port Details");
        String[] titles = ports.getColumnNames();
        TableRowBase row = ports.getSelectedRecord();
        FieldGroup fields = new FieldGroup();
        for (int i = 0; i < titles.length && i < row.getCellCount(); i++) {
            Object value = row.getValue(i);
            fields.add(new LabelCell(titles[i] + ":", value == null ? "" : value.toString()));
        }
        add(fields);
    }
}
