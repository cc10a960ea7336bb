package app.device;

/** A RangeField; see there for its rule. */
public class NumericField extends RangeField
{
  public NumericField(String label, int width, long min, long max)
  {
    super(label, width, min, max);
  }
}
