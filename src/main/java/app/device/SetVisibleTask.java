package app.device;

/** Shows or hides a label cell on the event dispatch thread. */
class SetVisibleTask implements Runnable
{
    private final LabelCell cell;
    private final boolean visible;

    SetVisibleTask(LabelCell cell, boolean visible)
    {
        this.cell = cell;
        this.visible = visible;
    }

    public void run()
    {
        cell.setComponentVisible(visible);
    }
}
