package app.device;

import java.util.Vector;

/** The entries of one access list, one per row, shown as CLI text. */
public class AceTable extends AclManager
{
    public Vector getRowData()
    {
        return new Vector(getAllRows());
    }

    public int getRowCount()
    {
        return size();
    }

    public Vector getSelection()
    {
        return new Vector(getSelectedRows());
    }

    public boolean isAllSelected()
    {
        return size() > 0 && getSelectedRows().size() == size();
    }
}
