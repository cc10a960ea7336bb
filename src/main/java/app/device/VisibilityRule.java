package app.device;

/**
 * Selects the items with no handler label, which the item factory builds in place.
 */
public class VisibilityRule implements ItemPredicate
{
    public boolean isApplicable(MenuNode2 item)
    {
        return item.getDescriptor().isBlankTopLevel();
    }
}
