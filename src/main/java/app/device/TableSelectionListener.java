package app.device;

/** Told of selection changes in a WDTaskTable and of double-clicks on its rows. */
public interface TableSelectionListener extends SelectionListener
{
    void tableDoubleClicked(WDTaskTable table);
}
