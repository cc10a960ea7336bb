/*
 * Holds text and passes it to the ComboField's applyText when run, so the change can be queued as
 * a Runnable.
 */
package app.device;

class StringUpdateTask implements Runnable
{
    private final String text;
    private final ComboField target;

    StringUpdateTask(ComboField target, String text)
    {
        this.target = target;
        this.text = text;
    }

    public void run()
    {
        this.target.applyText(text);
    }
}
