package app.device;

/** A row whose cells are set and read by column. */
public interface ValidationRow
{
    void setValue(int column, WDTaskTableCell cell);

    Object getValue(int column);
}
