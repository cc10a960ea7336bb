package app.device;

/** The month of a time range bound, chosen by name. */
public class ZoneSelector extends ComboField
{
    private static final String[] MONTHS = { "January", "February", "March", "April", "May", "June", "July",
        "August", "September", "October", "November", "December" };

    public ZoneSelector()
    {
        super("Month: ", MONTHS);
    }
}
