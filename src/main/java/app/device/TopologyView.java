package app.device;

/**
 * Gives the data source of the open topology window; null when none is open.
 */
public interface TopologyView
{
    DataSource getDataSource();
}
