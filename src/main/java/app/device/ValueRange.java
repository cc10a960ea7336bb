package app.device;

/** An inclusive range of allowed values. */
public class ValueRange
{
  private long min;
  private long max;

  public ValueRange(long min, long max)
  {
    this.min = min;
    this.max = max;
  }

  public long getMin()
  {
    return min;
  }

  public long getMax()
  {
    return max;
  }

  /** As the dialogs show it after a field's name, e.g. "[1500 - 18190]". */
  public String toString()
  {
    return "[" + min + " - " + max + "]";
  }
}
