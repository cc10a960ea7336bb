/*
 * Edits the CoS-to-queue map held as the secondary ids of the interfaces selected in the
 * AclManager. Load shows the map of a single selected interface. Save writes the same map to every
 * selected interface, then saves them through the manager.
 */
package app.device;

import java.util.Iterator;
import java.util.List;

/** The CoS to Queue tab: the egress queue (1-4) of each CoS value on the selected interfaces. */
public class PerInterfaceCosTask extends BasePage
{
    private final AclManager interfaces;
    private final DataHandler handler;
    private final RangeField[] cosFields = new RangeField[8];

    public PerInterfaceCosTask(AppContext ctx, Network device, AclManager interfaces, DataHandler handler)
    {
        super(ctx);
        this.interfaces = interfaces;
        this.handler = handler;
    }

    protected void buildComponents()
    {
        setTitle("CoS to Queue");
        FieldGroup group = new FieldGroup(2);
        addComponent(group);
        for (int i = 0; i < cosFields.length; i++) {
            cosFields[i] = new RangeField("CoS " + i + " queue [ 1 - 4 ] : ", 4, 1, 4);
            group.addComponent(cosFields[i]);
        }
        // The listener is set on one field only; load and save handle all eight fields together.
        cosFields[0].setSequenceListener(this);
    }

    /** The CoS map of the one selected interface; blank for none or several. */
    public void onSequenceLoad(BaseComponent2 c)
    {
        List selected = interfaces.getSelectedItems();
        int[] map = selected.size() == 1 ? ((IndexedEntry) selected.get(0)).getSecondaryIds() : null;
        // A map shorter than eight leaves the remaining fields blank.
        for (int i = 0; i < cosFields.length; i++)
            cosFields[i].setValue(map != null && i < map.length ? new Long(map[i]) : null);
    }

    public boolean onSequenceSave(BaseComponent2 c)
    {
        int[] map = new int[cosFields.length];
        boolean changed = false;
        for (int i = 0; i < map.length; i++) {
            // Any blank field ends the save as a success without writing anything, as happens
            // after a load that showed several interfaces.
            if (cosFields[i].getText().length() == 0)
                return true;
            map[i] = (int) cosFields[i].getValue();
            changed |= cosFields[i].isChanged();
        }
        // Nothing is written unless at least one field was edited.
        if (!changed)
            return true;
        for (Iterator it = interfaces.getSelectedItems().iterator(); it.hasNext();)
            ((IndexedEntry) it.next()).setSecondaryIds(map.clone());
        interfaces.save();
        handler.setIndex(0);
        return true;
    }
}
