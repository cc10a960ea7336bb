/*
 * A one-field page for the index of the selected interface entries. Load shows the index when
 * exactly one entry is selected. Save writes the typed value to every selected entry, saves the
 * list and resets the handler's index to 0.
 */
package app.device;

import java.util.Iterator;
import java.util.List;

/** The Queue Set tab: the queue-set (1 or 2) the selected interfaces use. */
public class QueueSetTask extends BasePage
{
    private final AclManager interfaces;
    private final DataHandler handler;
    private RangeField qsetField;

    public QueueSetTask(AppContext ctx, AclManager interfaces, DataHandler handler)
    {
        super(ctx);
        this.interfaces = interfaces;
        this.handler = handler;
    }

    protected void buildComponents()
    {
        setTitle("Queue Set");
        // Width 4, range 1 to 2. Empty is allowed, so the blank shown for several selected entries
        // passes the check and leaves them untouched.
        qsetField = new RangeField("Queue Set [ 1 - 2 ] : ", 4, 1, 2);
        qsetField.setAllowEmpty(true);
        qsetField.setSequenceListener(this);
        addComponent(qsetField);
    }

    /** Shows the queue-set of the one selected interface; blank for none or several. */
    public void onSequenceLoad(BaseComponent2 c)
    {
        List selected = interfaces.getSelectedItems();
        qsetField.setValue(selected.size() == 1 ? new Long(((IndexedEntry) selected.get(0)).getIndex()) : null);
    }

    public boolean onSequenceSave(BaseComponent2 c)
    {
        // Nothing is written when the user did not edit the field or left it blank.
        if (!qsetField.isChanged() || qsetField.getText().length() == 0)
            return true;
        for (Iterator it = interfaces.getSelectedItems().iterator(); it.hasNext();)
            ((IndexedEntry) it.next()).setIndex((int) qsetField.getValue());
        interfaces.save();
        handler.setIndex(0);
        return true;
    }
}
