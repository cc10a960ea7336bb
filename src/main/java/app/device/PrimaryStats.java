package app.device;

/** The main statistics of a statistics table: one row of values per read. */
public interface PrimaryStats extends RowSource
{
}
