package app.device;

/** An hour of the day, 0 to 23. */
public class HourField extends RangeField
{
  public HourField()
  {
    super("", 2, 0L, 23L);
  }
}
