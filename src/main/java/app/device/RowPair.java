package app.device;

/** A changed row of an AclTarget: the row as loaded (first) and as edited (second). */
public class RowPair extends BuPair
{
    public RowPair(ListAccessor first, ListAccessor second)
    {
        super(first, second);
    }
}
