package app.device;

/** Sets a label cell's text on the event dispatch thread. */
class SetTextTask implements Runnable
{
    private final LabelCell cell;
    private final String text;

    SetTextTask(LabelCell cell, String text)
    {
        this.cell = cell;
        this.text = text;
    }

    public void run()
    {
        cell.setDisplayText(text);
    }
}
