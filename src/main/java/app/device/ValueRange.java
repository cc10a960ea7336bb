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
}
