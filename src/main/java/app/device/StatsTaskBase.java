/*
 * Base for statistics pages. buildComponents creates a read-only table with every column hidden
 * and listens for its sequence load. On load, the subclass supplies primary and optional secondary
 * sources and refreshes them before the collector finishes.
 */
package app.device;

abstract class StatsTaskBase extends BasePage
{
  private WDTaskTable table;
  private final StatsOwner owner;

  public abstract String getTitle();

  protected abstract String[] getColumnNames();

  protected abstract void refreshSources();

  protected PrimaryStats createPrimaryStats()
    throws Exception
  {
    return null;
  }

  protected ValueSource2[] createSecondaryStats()
    throws Exception
  {
    return null;
  }

  /**
   * getTitle runs here, before subclass fields are assigned, so subclasses must return a title
   * without using their own fields.
   */
  StatsTaskBase(StatsOwner owner, AppContext context)
  {
    super(context);
    this.owner = owner;
    setTitle(getTitle());
  }

  /**
   * Depends on table, which stays null until buildComponents runs.
   */
  public String describe()
  {
    TableDescription description = new TableDescription(this.table);
    description.setTitle(getTitle());
    return description.toString();
  }

  protected void buildComponents()
  {
    String[] columns = getColumnNames();
    int columnCount = columns.length;

    this.table = new WDTaskTable(this.context, columns);
    this.table.setMode(1);
    this.table.setEditable(false);
    // One entry per column name, each set to false, so every column starts hidden.
    boolean[] columnVisibility = new boolean[columnCount];
    for (int i = 0; i < columnCount; i++) {
      columnVisibility[i] = false;
    }
    this.table.setColumnVisibility(columnVisibility);

    addComponent(this.table);
    this.table.addListener((SequenceListener)this);
  }

  /**
   * Order matters: the stat sources are created before refreshSources(), and finish() runs last.
   */
  public void onSequenceLoad(BaseComponent2 component2)
    throws Exception
  {
    StatsCollector collector = new StatsCollector(this.table);

    collector.setPrimary(createPrimaryStats());
    collector.setSecondary(createSecondaryStats());

    refreshSources();

    collector.finish();
  }
}
