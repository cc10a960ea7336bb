package app.device;

/** A RangeField; see there for its rule. */
public class ThresholdField extends RangeField
{
  public ThresholdField(String label, int width, long min, long max)
  {
    super(label, width, min, max);
  }
}
