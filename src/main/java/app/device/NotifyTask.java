package app.device;

/**
 * Action that reports itself to the controller it was built with.
 */
public class NotifyTask extends BaseAction
{
    private final Controller owner;

    // --- Construction ---
    public NotifyTask(Controller owner)
    {
        this.owner = owner;
    }

    // --- Instance methods ---
    public void notifyOwner()
    {
        // Notify the owner for ourselves
        this.owner.handle(this);
    }
}
