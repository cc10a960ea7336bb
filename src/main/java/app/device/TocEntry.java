package app.device;

/** One entry of the help contents or index: its level, title, page URL and tag, see TocLoader. */
class TocEntry
{
  private int level;
  private String title;
  private String url;
  private String tag;

  TocEntry(HelpSystem owner, int level, String title, String url, String tag)
  {
    this.level = level;
    this.title = title;
    this.url = url;
    this.tag = tag;
  }

  int level()
  {
    return level;
  }

  String tag()
  {
    return tag;
  }

  /** The page URL as the file gives it, relative to the switch's help. */
  String id()
  {
    return url;
  }

  public String toString()
  {
    return title;
  }
}
