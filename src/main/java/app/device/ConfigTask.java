package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A QoS map tab: a two-column table (key, mapped value) read from the device, and a value field
 * that sets the value of the selected rows. A subclass gives the headers, the value range, the
 * device's values (fetchValues) or the defaults (buildValueArray), and writes the changes in
 * applyChange. The rows' keys are the indexes of the value array, or the labels set with
 * setValueLabels (parseValue turns a label into its index).
 */
public abstract class ConfigTask extends BasePage
{
    protected DeviceAware deviceAware;
    protected Device device;
    /** 0: both directions, 1: ingress, 2: egress. */
    protected int interfaceSide;
    protected MapList listField;
    protected LongTextCell inputField;
    private Object[] valueLabels;
    private int[] values = new int[0];

    public ConfigTask(AppContext ctx, DeviceAware dev)
    {
        super(ctx);
        deviceAware = dev;
    }

    protected abstract String[] getHeaders();

    protected abstract int[] getValueRange();

    protected abstract int[] fetchValues() throws Exception;

    protected abstract int[] buildValueArray();

    /** Writes the edited map to the device; true when done. */
    public abstract boolean applyChange(BaseComponent2 field) throws Exception;

    protected void buildComponents()
    {
        configure();
    }

    /** Builds the value field and the table. */
    public void configure()
    {
        device = (Device) deviceAware.getDevice();
        String[] headers = getHeaders();
        int[] range = getValueRange();
        inputField = new LongTextCell(headers[1] + " [" + range[0] + " - " + range[1] + "]:", range[0], range[1]);
        inputField.setStateHandler(this);
        inputField.setOptional(true);
        addComponent(inputField);
        listField = new MapList(headers);
        listField.setKeyColumn(0);
        listField.setSequenceListener(this);
        listField.addCellListener(this);
        addComponent(listField);
    }

    protected void setValueLabels(Object[] labels)
    {
        valueLabels = labels;
    }

    /** The index in the value array of a row key. */
    protected int parseValue(Object savedValue)
    {
        return Integer.parseInt(String.valueOf(savedValue).trim());
    }

    /** The number of rows when there are no labels. */
    protected int getValueCount()
    {
        return values.length;
    }

    /** The value array with the rows' values at their keys' indexes, as fetchValues gives it (row order where the keys are 0 to n-1). */
    protected int[] getValues()
    {
        return getCosValues();
    }

    /** The whole value array with the rows' values put in at their keys' indexes. */
    protected int[] getCosValues()
    {
        int[] out = values.clone();
        for (Iterator it = listField.getAllRows().iterator(); it.hasNext();) {
            ListAccessor row = (ListAccessor) it.next();
            int index = parseValue(row.get(0));
            if (index >= 0 && index < out.length)
                out[index] = toInt(row.get(1));
        }
        return out;
    }

    /** The rows' keys as indexes, in row order. */
    protected int[] getSecondaryValues()
    {
        List rows = listField.getAllRows();
        int[] out = new int[rows.size()];
        for (int i = 0; i < out.length; i++)
            out[i] = parseValue(((ListAccessor) rows.get(i)).get(0));
        return out;
    }

    private static int toInt(Object value)
    {
        String s = value == null ? "" : value.toString().trim();
        return s.length() == 0 ? -1 : Integer.parseInt(s);
    }

    /** Loads the map from the device (the defaults when it has none) into the table, and empties the value field. */
    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        if (c != listField)
            return;
        int[] v = fetchValues();
        values = v == null ? buildValueArray() : v;
        List rows = new ArrayList();
        if (valueLabels != null) {
            for (int i = 0; i < valueLabels.length; i++) {
                int index = parseValue(valueLabels[i]);
                rows.add(row(valueLabels[i], index < values.length ? values[index] : -1));
            }
        } else {
            for (int i = 0; i < getValueCount() && i < values.length; i++)
                rows.add(row(new Integer(i), values[i]));
        }
        listField.setRows(rows);
        inputField.setText("");   // no row is selected now: what was typed is dropped with its refusal
    }

    private static DataRow row(Object key, int value)
    {
        return new DataRow(new Object[] { key, value < 0 ? "" : String.valueOf(value) }, new int[] { 0 });
    }

    public boolean onSequenceSave(BaseComponent2 c) throws Exception
    {
        return c != listField || applyChange(c);
    }

    /** A selected row shows its value in the value field. */
    public void onCellRemoved(BaseComponent2 c)
    {
        if (c != listField)
            return;
        List selected = listField.getSelectedRows();
        if (selected.size() == 1) {
            int v = toInt(((ListAccessor) selected.get(0)).get(1));
            inputField.setValue(v < 0 ? null : new Long(v));
        }
    }

    /** A value typed in the value field is checked (its range, then handleEvent) and goes to the selected rows. */
    public void visit(BaseComponent2 c)
    {
        if (c != inputField || !inputField.validate())
            return;
        handleEvent(c);
        if (inputField.hasError() || inputField.getOriginalValue() == null)
            return;
        List all = listField.getAllRows();
        for (Iterator it = listField.getSelectedRows().iterator(); it.hasNext();) {
            ListAccessor row = (ListAccessor) it.next();
            row.set(1, inputField.getOriginalValue().toString());
            int i = all.indexOf(row);
            listField.setRange(i, i);
        }
    }

    /** A value typed in the value field must also pass the task's own check before the page saves. */
    public boolean validate() throws Exception
    {
        if (!super.validate())
            return false;
        handleEvent(inputField);
        return !inputField.hasError();
    }

    /** The task's own check of a value typed in the value field, beyond its range; none here. */
    public void handleEvent(BaseComponent2 field)
    {
    }

    /** The map table: its changed rows are the items a save writes. */
    protected static class MapList extends AclTarget
    {
        MapList(String[] columns)
        {
            super(columns);
        }

        /** The table was edited since it was loaded. */
        public boolean isReady()
        {
            return isChanged();
        }

        /** The changed rows, each as its loaded and edited copy. */
        public List getItems()
        {
            return getChangedRows();
        }

        public void setItemStatus(BuPair item, boolean ok, String message)
        {
            updateRow(item.second, ok, message);
        }
    }
}
