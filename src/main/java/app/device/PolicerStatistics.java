/*
 * Statistics page with in-profile and out-of-profile packet columns that registers itself with the
 * context registry as its primary source and later sets that source's description from the owner's
 * context.
 */
package app.device;

class PolicerStatistics extends StatsTaskBase
{
  private dda policerStats;

  public String getTitle()
  {
    return "Policer Statistics";
  }

  protected String[] getColumnNames()
  {
    return new String[] { "In Profile Packets", "Out Of Profile Packets" };
  }

  /**
   * Registers this page and keeps the result so refreshSources() can update it.
   */
  protected PrimaryStats createPrimaryStats()
    throws Exception
  {
    // onSequenceLoad calls this before refreshSources, which relies on policerStats being set.
    this.policerStats = ((dda)this.owner2.context.getRegistry().register(ddaClass == null ? (ddaClass = loadClass("app.device.dda")) : ddaClass, this));

    return this.policerStats;
  }

  protected void refreshSources() {
    this.policerStats.setDescription(this.owner2.context.describe());
  }

  static Class loadClass(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch (ClassNotFoundException classnotfoundexception)
    {
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }


  /**
   * owner2 is assigned only after the base constructor returns; that constructor calls getTitle,
   * which here returns a constant.
   */
  PolicerStatistics(StatsOwner owner2, AppContext context)
  {
    super(owner2, context);
    this.owner2 = owner2;
  }

  static Class ddaClass;
  private final StatsOwner owner2;
}
