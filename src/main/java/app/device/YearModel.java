/*
 * Combo field labelled "Year: " offering Integer years 1993 through 2035, with matching bounds and
 * a Gregorian leap-year test.
 */
package app.device;

public class YearModel extends ComboField
{

    private static final Integer[] YEARS = new Integer[43];

    static
    {
        for (int i = 1993; i <= 2035; i++ )
        {
            // The slot is the year minus 1993, so 2035 lands in the last of the 43 slots.
            YEARS[ i - 1993 ] = new Integer(i);
        }
    }

    public YearModel()
    {
        super("Year: ", YEARS);
    }

    public int getMinValue()
    {
        return 1993;
    }

    public int getMaxValue()
    {
        return 2035;
    }

    public static boolean isLeapYear(int year)
    {
        return ((year % 4 == 0) && ((year % 100 != 0) || (year % 400 == 0)));
    }

}
