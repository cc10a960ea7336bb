package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A list: an AclTarget of one column without a header, whose rows are any items. */
public class AclManager extends AclTarget
{
    private boolean saving;

    public AclManager()
    {
        super(new String[] { "" });
        table.setTableHeader(null);
    }

    public void addItems(List items)
    {
        for (Iterator i = items.iterator(); i.hasNext();) {
            addEntry(i.next());
        }
    }

    /** Entries were edited in place: they are shown anew and count as changed. */
    public void save()
    {
        setRange(0, size() - 1);
    }

    /** Saves the list through its listeners; called again by a listener, the entries become loaded state. */
    public void commit() throws Exception
    {
        if (saving) {
            setRows(getAllRows());
            return;
        }
        saving = true;
        try {
            super.commit();
        } finally {
            saving = false;
        }
    }

    /** The edited rows that differ from their loaded copies. */
    public List getChangedItems()
    {
        List items = new ArrayList();
        for (Iterator i = getChangedRows().iterator(); i.hasNext();) {
            items.add(((RowPair)i.next()).second);
        }
        return items;
    }
}
