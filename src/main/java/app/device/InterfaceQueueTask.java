package app.device;

/**
 * The Interfaces tab of the queue dialog: the interfaces whose queues the other tabs show and set
 * (several may be selected).
 */
public class InterfaceQueueTask extends BasePage
{
    private final AclManager interfaces;

    public InterfaceQueueTask(AppContext ctx, AclManager interfaces, Device device, DataHandler handler)
    {
        super(ctx);
        this.interfaces = interfaces;
    }

    protected void buildComponents()
    {
        setTitle("Interfaces");
        interfaces.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        addComponent(interfaces);
    }
}
