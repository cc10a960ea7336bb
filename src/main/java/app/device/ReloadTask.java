package app.device;

/**
 * Wraps a call to the builder's begin() in a Runnable.
 */
class ReloadTask implements Runnable
{
    private final AbstractMenuBuilder target;

    ReloadTask(AbstractMenuBuilder builder)
    {
        this.target = builder;
    }

    public void run()
    {
        target.begin();
    }
}
