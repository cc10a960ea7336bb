package app.device;

/** A table row as its cells see it. */
public interface RowValues
{
    WDTaskTable getTable();

    Object getValue(int column);

    WDTaskTableCell getCell(int column);
}
