package app.device;

/** Where a cell sits in its row: the grid-bag anchor and fill, and the padding in pixels. */
public class CellConstraints
{
  public int anchor;
  public int fill;
  public int padding;

  public CellConstraints(int anchor, int fill, int padding)
  {
    this.anchor = anchor;
    this.fill = fill;
    this.padding = padding;
  }

  public CellConstraints(CellConstraints c)
  {
    this(c.anchor, c.fill, c.padding);
  }
}
