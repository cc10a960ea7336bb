package app.device;

/**
 * Selects the items that get no menu entry: disabled ones (separators) and ones not visible in the
 * builder's context.
 */
public class UnusedItemFilter implements ItemPredicate
{
    private AbstractMenuBuilder builder;

    public UnusedItemFilter(AbstractMenuBuilder builder)
    {
        this.builder = builder;
    }

    public boolean isApplicable(MenuNode2 item)
    {
        MenuItemBase descriptor = item.getDescriptor();
        return !descriptor.isEnabled() || !descriptor.isVisibleFor(builder.context);
    }
}
