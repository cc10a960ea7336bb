/*
 * Edits which threshold each of the 64 DSCP values falls into; field t lists the values at
 * threshold t+2. Only the first field carries the sequence listener, so loading and saving run
 * once for the whole tab. Loading reads the first selected interface's map, and saving writes the
 * rebuilt map to every selected interface.
 */
package app.device;

import java.util.Iterator;
import java.util.List;

/**
 * The DSCP to Threshold tab: for each threshold above the first, the DSCP values (space
 * separated) that the selected interfaces drop at it; every other DSCP uses threshold 1.
 */
public class DscpThresholdTask extends BasePage
{
    private final DataHandler handler;
    private final AclManager interfaces;
    private final RangeSpinner[] fields;

    public DscpThresholdTask(AppContext ctx, DataHandler handler, Network device, AclManager interfaces, int thresholds)
    {
        super(ctx);
        this.handler = handler;
        this.interfaces = interfaces;
        // thresholds must be at least 1; with exactly 1 the tab has no fields.
        fields = new RangeSpinner[thresholds - 1];
    }

    protected void buildComponents()
    {
        setTitle("DSCP to Threshold");
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new RangeSpinner("DSCP at threshold " + (i + 2) + " [ 0 - 63 ] : ", 30, 0, 63);
            fields[i].setAllowEmpty(true);
            addComponent(fields[i]);
        }
        if (fields.length > 0)
            fields[0].setSequenceListener(this);
    }

    /** The DSCP map (threshold per DSCP value) of the first selected interface. */
    public void onSequenceLoad(BaseComponent2 c)
    {
        List selected = interfaces.getSelectedItems();
        int[] map = selected.isEmpty() ? null : ((QueueConfig) selected.get(0)).getDscpMap();
        for (int t = 0; t < fields.length; t++) {
            int n = 0;
            long[] dscp = new long[64];
            // Collects, in DSCP order, the values mapped to this field's threshold. For map[10]=2
            // and map[46]=3, field 0 gets {10} and field 1 gets {46}. With nothing selected, every
            // field is cleared.
            for (int i = 0; map != null && i < map.length; i++)
                if (map[i] == t + 2)
                    dscp[n++] = i;
            long[] values = new long[n];
            System.arraycopy(dscp, 0, values, 0, n);
            fields[t].setValues(values);
        }
    }

    public boolean onSequenceSave(BaseComponent2 c)
    {
        boolean changed = false;
        int[] map = new int[64];
        // Values named in no field fall back to threshold 1. A value listed in two fields ends at
        // the later field's threshold.
        java.util.Arrays.fill(map, 1);
        for (int t = 0; t < fields.length; t++) {
            changed |= fields[t].isChanged();
            long[] values = fields[t].getValues();
            for (int i = 0; i < values.length; i++)
                map[(int) values[i]] = t + 2;
        }
        // With no field changed nothing is written, yet the save still counts as done.
        if (!changed)
            return true;
        for (Iterator it = interfaces.getSelectedItems().iterator(); it.hasNext();)
            ((QueueConfig) it.next()).setDscpMap(map.clone());
        interfaces.save();
        handler.setStage(0);
        return true;
    }
}
