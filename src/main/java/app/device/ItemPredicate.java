package app.device;

/**
 * Selects menu nodes for MenuTree.filter.
 */
public interface ItemPredicate
{
    public boolean isApplicable(MenuNode2 item);
}
