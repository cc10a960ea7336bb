package app.device;

import java.util.ArrayList;
import java.util.List;

/**
 * One period of a time range, absolute (start and/or end date and time) or periodic (daily,
 * weekdays, weekend, some days of the week ("specDays") or a weekly interval from one day to
 * another ("weekly")). The text is the CLI form, e.g. "periodic weekdays 8:00 to 17:00".
 */
public class DayNames
{
    public static final String[] DAY_NAMES = { "Monday", "Tuesday", "Wednesday", "Thursday",
        "Friday", "Saturday", "Sunday" };

    public String startHour = "";
    public String startMinute = "";
    public String startDay = "";
    public String startMonth = "";
    public String startYear = "";
    public String endHour = "";
    public String endMinute = "";
    public String endDay = "";
    public String endMonth = "";
    public String endYear = "";
    public String startWeekday = "";
    public String endWeekday = "";

    /** "absolute" or "periodic". */
    private final String kind;
    private String type = "daily";
    private List days = new ArrayList();

    public DayNames(String kind)
    {
        this.kind = kind;
    }

    public boolean isAbsolute()
    {
        return kind.equals("absolute");
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public List getDays()
    {
        return days;
    }

    public void setDays(List days)
    {
        this.days = days;
    }

    /** The CLI words of the period joined by "/", as a command path takes them. */
    public String toCommand()
    {
        return toString().replace(' ', '/');
    }

    public String toString()
    {
        StringBuffer b = new StringBuffer(kind);
        if (isAbsolute()) {
            if (!startHour.equals("")) {
                b.append(" start ").append(time(startHour, startMinute)).append(' ').append(startDay)
                    .append(' ').append(startMonth).append(' ').append(startYear);
            }
            if (!endHour.equals("")) {
                b.append(" end ").append(time(endHour, endMinute)).append(' ').append(endDay)
                    .append(' ').append(endMonth).append(' ').append(endYear);
            }
        } else if (type.equals("weekly")) {
            b.append(' ').append(startWeekday).append(' ').append(time(startHour, startMinute))
                .append(" to ").append(endWeekday).append(' ').append(time(endHour, endMinute));
        } else {
            if (type.equals("specDays")) {
                for (int i = 0; i < days.size(); i++) {
                    b.append(' ').append(days.get(i));
                }
            } else {
                b.append(' ').append(type);
            }
            b.append(' ').append(time(startHour, startMinute)).append(" to ").append(time(endHour, endMinute));
        }
        return b.toString();
    }

    public boolean equals(Object o)
    {
        return o instanceof DayNames && o.toString().equals(toString());
    }

    public int hashCode()
    {
        return toString().hashCode();
    }

    private static String time(String hour, String minute)
    {
        return hour + ":" + (minute.length() == 1 ? "0" + minute : minute);
    }
}
