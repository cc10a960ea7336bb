package app.device;

import java.util.Iterator;
import java.util.List;

/** A list: an AclTarget of one column without a header, whose rows are any items. */
public class AclManager extends AclTarget
{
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
}
