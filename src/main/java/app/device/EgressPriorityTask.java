/*
 * Shows one checkbox for the selected interfaces' flag. On load it is checked only when exactly
 * one interface is selected and its flag is set. On save, a changed box writes its state to every
 * selected interface, then the manager is saved and the handler's index reset to 0.
 */
package app.device;

import java.util.Iterator;
import java.util.List;

/** The Egress Priority tab: whether the selected interfaces serve their priority queue first. */
public class EgressPriorityTask extends BasePage
{
    private final AclManager interfaces;
    private final DataHandler handler;
    private CheckItem priorityField;

    public EgressPriorityTask(AppContext ctx, Device device, AclManager interfaces, DataHandler handler)
    {
        super(ctx);
        this.interfaces = interfaces;
        this.handler = handler;
    }

    protected void buildComponents()
    {
        setTitle("Egress Priority Queue");
        priorityField = new CheckItem("Egress expedite queue enabled");
        priorityField.setSequenceListener(this);
        addComponent(priorityField);
    }

    public void onSequenceLoad(BaseComponent2 c)
    {
        List selected = interfaces.getSelectedItems();
        // With two or more interfaces selected, the box starts unchecked even if each has the flag
        // set.
        priorityField.setSelected(selected.size() == 1 && ((IndexedEntry) selected.get(0)).isFlag());
    }

    public boolean onSequenceSave(BaseComponent2 c)
    {
        // An untouched box returns before any entry is set or the manager is saved.
        if (!priorityField.isChanged())
            return true;
        for (Iterator it = interfaces.getSelectedItems().iterator(); it.hasNext();)
            ((IndexedEntry) it.next()).setFlag(priorityField.isSelected());
        interfaces.save();
        handler.setIndex(0);
        return true;
    }
}
