package app.device;

import java.util.Iterator;
import java.util.List;

/**
 * Hears which VLANs a tab of the STP page changed: the page's cached spanning-tree rows of those
 * VLANs are dropped, so the tabs read them from the switch again.
 */
class SelectionHolder
{
    private final StpPanel owner;

    SelectionHolder(StpPanel owner, PlaceholderClass placeholder)
    {
        this.owner = owner;
    }

    /** The tabs of group changed the VLANs named in vlanNames. */
    void notifyChange(Object group, List vlanNames)
    {
        List rows = StpPanel.getPortStates(owner);
        if (rows == null) {
            return;
        }
        for (Iterator i = rows.iterator(); i.hasNext();) {
            if (vlanNames.contains(((StpConfigRow)i.next()).value)) {
                i.remove();
            }
        }
    }
}
