package app.device;

/** A count of minutes as a combo box item, shown with two digits ("05"); equal by value. */
public class MinuteItem
{
    private final int minutes;

    public MinuteItem(int minutes)
    {
        this.minutes = minutes;
    }

    public String toString()
    {
        return minutes < 10 ? "0" + minutes : String.valueOf(minutes);
    }

    public boolean equals(Object o)
    {
        return o instanceof MinuteItem && ((MinuteItem)o).minutes == minutes;
    }

    public int hashCode()
    {
        return minutes;
    }
}
