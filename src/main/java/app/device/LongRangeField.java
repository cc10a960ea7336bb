package app.device;

/** A RangeField; see there for its rule. */
public class LongRangeField extends RangeField
{
  public LongRangeField(String label, int width, long min, long max)
  {
    super(label, width, min, max);
  }
}
