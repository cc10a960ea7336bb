package app.device;

/** Gives one row of values for a statistics table. */
interface RowSource
{
    Object[] getRow();
}
