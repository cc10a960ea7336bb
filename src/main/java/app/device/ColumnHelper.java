package app.device;

/** Column information handed to a cell renderer. */
interface ColumnHelper
{
}
