/*
 * Leaf menu node bound to a descriptor. execute runs it through a MenuHandler, taken from
 * setLaunchable or created by the descriptor on first use. The handler is keyed by the
 * descriptor's class name. Each ActionRequest it returns is recorded in the menu manager's
 * ActionRegistry under the descriptor label. While a request with that label is recorded, execute
 * brings it to the front instead of launching again. The registry is looked up once and cached.
 */
package app.device;

public class MenuNode2
    extends MenuNode
{

    public MenuNode2(MenuItemBase descriptor)
    {
        // The node takes the last of the descriptor's items as its own. For example, {"View",
        // "Topology..."} yields "Topology...". A null or empty array leaves the item unset.
        super(null);
        MenuItem[] items = descriptor.getItems();
        if (items != null && items.length != 0)
        {
            setItem(items[items.length - 1]);
        }
        this.descriptor = descriptor;
        launchCount = 0;
    }

    public void incrementUsage()
    {
        launchCount++;
    }

    void setParent(MenuNode node)
    {
        super.setParent(node);
        // Counts only attachments to a non-null parent plus explicit incrementUsage calls, not
        // executions.
        if (node != null)
            incrementUsage();
    }

    public void accept(MenuVisitor visitor)
    {
        visitor.visitItem(this);
    }

    public void execute(AppContext context)
    {
        if (launchable == null && descriptor == null)
        {
            return;
        }
        if (!canLaunch(context))
        {
            return;
        }
        try
        {
            if (launchable == null)
            {
                // A handler created here is kept in the field, so later executions reuse it. If
                // the descriptor yields none, the node prints a message and stops.
                launchable = descriptor.createHandler();
                if (launchable == null)
                {
                    System.out
                        .println("Launchable not defined for " + descriptor);
                    return;
                }
            }
            String name = getClassName();
            launchable.prepare(name);
            ActionRequest task = launchable.launch(name);
            // A null request means nothing was started, so nothing is recorded in the registry.
            if (task == null)
            {
                return;
            }
            ActionRegistry registry = getRegistry(context);
            // The key is the descriptor label, the same key canLaunch looks up; the class name is
            // stored as the description.
            registry.add(task, descriptor.getLabel(), name);
            task.addListener(new MenuItemListener(this));
        }
        catch (Exception ex)
        {
            // Failures are printed rather than rethrown, so the Swing listener that called execute
            // never sees them.
            ex.printStackTrace();
        }
    }

    private ActionRegistry getRegistry(AppContext context)
    {
        // The registry is fetched on the first call and then cached, so later calls ignore the
        // context they are passed.
        if (registry == null)
        {
            MenuManager mm = context.getMenuManager();
            registry = mm.getModel();
        }
        return registry;
    }

    // An already running action for this menu is brought to the front instead of launched again
    private boolean canLaunch(AppContext context)
    {
        String key = descriptor.getLabel();
        ActionRegistry registry = getRegistry(context);
        // find returns the first request recorded under an equal label. Any hit blocks a new
        // launch.
        ActionRequest req = registry.find(key);
        if (req != null)
        {
            req.bringToFront();
            return false;
        }
        return true;
    }

    public boolean isActive()
    {
        // Reports inactive until a launchable has been set or created by execute.
        if (launchable == null)
        {
            return false;
        }
        String name = getClassName();
        return launchable.isActive(name);
    }

    public void setLabel(String label)
    {
        // Without a launchable the new label is dropped silently.
        if (launchable == null)
        {
            return;
        }
        String className = getClassName();
        launchable.setLabel(className, label);
    }

    public void setLaunchable(MenuHandler launchable)
    {
        this.launchable = launchable;
    }

    public MenuItemBase getDescriptor()
    {
        return descriptor;
    }

    public String getClassName()
    {
        return descriptor.getClass().getName();
    }

    public MenuHandler getLaunchable()
    {
        return launchable;
    }

    static ActionRegistry registryOf(MenuNode2 node)
    {
        return node.registry;
    }

    static void assignLaunchable(MenuNode2 node, MenuHandler launchable)
    {
        node.launchable = launchable;
    }

    private int launchCount;
    private MenuItemBase descriptor;
    private MenuHandler launchable;
    private ActionRegistry registry;

}
