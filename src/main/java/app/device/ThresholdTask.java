/*
 * Edits four queue thresholds, each from 1 to 100. Load fills the fields from the tertiary ids of
 * the selected entry, but only when exactly one entry is selected. Save copies the four values
 * into every selected entry, saves the manager and sets the handler's index to 0.
 */
package app.device;

import java.util.Iterator;
import java.util.List;

/** The Thresholds tab: the drop threshold (percent of the queue) of each queue of the selected interfaces. */
public class ThresholdTask extends BasePage
{
    private final AclManager interfaces;
    private final DataHandler handler;
    /**
     * One field per queue; this length of 4 also fixes the length of the array written on save.
     */
    private final RangeField[] fields = new RangeField[4];

    public ThresholdTask(AppContext ctx, AclManager interfaces, Device device, DataHandler handler)
    {
        super(ctx);
        this.interfaces = interfaces;
        this.handler = handler;
    }

    protected void buildComponents()
    {
        setTitle("Threshold");
        FieldGroup group = new FieldGroup(2);
        addComponent(group);
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new RangeField("Queue " + (i + 1) + " [ 1 - 100 ] : ", 5, 1, 100);
            group.addComponent(fields[i]);
        }
        fields[0].setSequenceListener(this);
    }

    public void onSequenceLoad(BaseComponent2 c)
    {
        List selected = interfaces.getSelectedItems();
        // With zero or several entries selected, or an id array shorter than four, the fields
        // without a value are set to null.
        int[] t = selected.size() == 1 ? ((IndexedEntry) selected.get(0)).getTertiaryIds() : null;
        for (int i = 0; i < fields.length; i++)
            fields[i].setValue(t != null && i < t.length ? new Long(t[i]) : null);
    }

    public boolean onSequenceSave(BaseComponent2 c)
    {
        int[] t = new int[fields.length];
        boolean changed = false;
        for (int i = 0; i < t.length; i++) {
            // One empty field ends the save without writing anything, yet the save still reports
            // success.
            if (fields[i].getText().length() == 0)
                return true;
            t[i] = (int) fields[i].getValue();
            changed |= fields[i].isChanged();
        }
        if (!changed)
            return true;
        // Each entry gets its own clone, so no two entries share one array.
        for (Iterator it = interfaces.getSelectedItems().iterator(); it.hasNext();)
            ((IndexedEntry) it.next()).setTertiaryIds(t.clone());
        interfaces.save();
        handler.setIndex(0);
        return true;
    }
}
