package app.device;

/** The hour of a time range bound, 0 to 23, chosen from two-digit items. */
public class HourField extends ComboField
{
  private static final MinuteItem[] HOURS = new MinuteItem[24];
  static
  {
    for (int i = 0; i < HOURS.length; i++) {
      HOURS[i] = new MinuteItem(i);
    }
  }

  public HourField()
  {
    super("Hour: ", HOURS);
  }
}
