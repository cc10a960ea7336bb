/*
 * Edits one period of a time range through a form whose frequency combo picks the kind of period.
 * Load copies the wrapped DayNames into the fields, showing dates as "dd month yyyy" and times as
 * "hh:mm". Save parses the fields into a new DayNames and puts it in the parent's entry list,
 * replacing the wrapped entry when there is one. Positions in TYPES and PERIODIC_TYPES are tied:
 * indexes 0 to 4 map a label to a periodic type, and index 5 means absolute.
 */
package app.device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Dialog for one period of a time range. A null wrapper creates a period and adds it to the
 * range's entry list; otherwise the wrapped period is changed in place.
 */
class TimeRangeEntryDialog extends BasePage implements SequenceListener
{
    private static final String[] TYPES = { "Daily", "Weekdays", "Weekend",
        TimeRangeDialog.WEEKLY_DAYS_LABEL, TimeRangeDialog.WEEKLY_INTERVAL_LABEL,
        TimeRangeDialog.ONCE_LABEL };
    /**
     * These names follow the order of the first five TYPES labels; the one-time label has no entry
     * here.
     */
    private static final String[] PERIODIC_TYPES = { "daily", "weekdays", "weekend", "specDays", "weekly" };

    private final TimeRangeDialog parent;
    private final EntryWrapper wrapper;
    protected ComboField typeField;
    protected StringTextCell daysField;
    protected ComboField startWeekdayField;
    protected ComboField endWeekdayField;
    protected StringTextCell startTimeField;
    protected StringTextCell endTimeField;
    protected StringTextCell startDateField;
    protected StringTextCell endDateField;

    TimeRangeEntryDialog(TimeRangeDialog parent, AppContext context, EntryWrapper wrapper)
    {
        super(context);
        this.parent = parent;
        this.wrapper = wrapper;
    }

    public void buildComponents()
    {
        setTitle(wrapper == null ? "Create Time Range Entry" : "Modify Time Range Entry");
        initHelp("trentry");
        FieldGroup panel = new FieldGroup(2);
        panel.setSequenceListener(this);
        addGroup(panel);
        typeField = new ComboField("Frequency:", TYPES);
        panel.add(typeField);
        daysField = new StringTextCell("Days (" + TimeRangeDialog.WEEKLY_DAYS_LABEL + "):", 40);
        panel.add(daysField);
        startWeekdayField = new ComboField("From Day:", DayNames.DAY_NAMES);
        panel.add(startWeekdayField);
        endWeekdayField = new ComboField("To Day:", DayNames.DAY_NAMES);
        panel.add(endWeekdayField);
        startTimeField = new StringTextCell("Start Time (hh:mm):", 5);
        panel.add(startTimeField);
        endTimeField = new StringTextCell("End Time (hh:mm):", 5);
        panel.add(endTimeField);
        // The date labels show the span of short month names, from the first to the twelfth, as
        // read from the parent.
        String months = TimeRangeDialog.getMonthNamesShort(parent)[0] + "-"
            + TimeRangeDialog.getMonthNamesShort(parent)[11];
        startDateField = new StringTextCell("Start Date (dd " + months + " yyyy):", 11);
        panel.add(startDateField);
        endDateField = new StringTextCell("End Date (dd " + months + " yyyy):", 11);
        panel.add(endDateField);
    }

    public void onSequenceLoad(BaseComponent2 b) throws Exception
    {
        // A new period starts with the fields as they were built.
        if (wrapper == null) {
            return;
        }
        DayNames d = wrapper.entry;
        if (d.isAbsolute()) {
            typeField.setSelectedItem(TimeRangeDialog.ONCE_LABEL);
            startDateField.setValue(join(d.startDay, d.startMonth, d.startYear));
            endDateField.setValue(join(d.endDay, d.endMonth, d.endYear));
        } else {
            // The stored type's index in PERIODIC_TYPES picks the label; for example, weekend at
            // index 2 selects Weekend.
            typeField.setSelectedItem(TYPES[Arrays.asList(PERIODIC_TYPES).indexOf(d.getType())]);
            daysField.setValue(join(d.getDays()));
            // The weekday pair is set only when a start weekday is stored.
            if (!d.startWeekday.equals("")) {
                startWeekdayField.setSelectedItem(d.startWeekday);
                endWeekdayField.setSelectedItem(d.endWeekday);
            }
        }
        // An empty start hour gives an empty time field; otherwise hour 9 and minute 30 show as
        // 9:30.
        startTimeField.setValue(d.startHour.equals("") ? "" : d.startHour + ":" + d.startMinute);
        endTimeField.setValue(d.endHour.equals("") ? "" : d.endHour + ":" + d.endMinute);
    }

    public boolean onSequenceSave(BaseComponent2 b) throws Exception
    {
        // The label's position gives the type index, and 5 is the one-time label.
        int type = Arrays.asList(TYPES).indexOf(typeField.getSelectedText());
        DayNames d = new DayNames(type == 5 ? "absolute" : "periodic");
        // Times are split on colons, so "08:15" gives hour 08 and minute 15, while empty text
        // gives empty parts.
        String[] start = split(startTimeField.getOriginalValue(), ":");
        String[] end = split(endTimeField.getOriginalValue(), ":");
        d.startHour = start[0];
        d.startMinute = start[1];
        d.endHour = end[0];
        d.endMinute = end[1];
        if (type == 5) {
            // Three space-separated words give day, month and year in that order; fewer words
            // leave the later parts empty.
            String[] from = split(startDateField.getOriginalValue(), " ");
            String[] to = split(endDateField.getOriginalValue(), " ");
            d.startDay = from[0];
            d.startMonth = from[1];
            d.startYear = from[2];
            d.endDay = to[0];
            d.endMonth = to[1];
            d.endYear = to[2];
        } else {
            d.setType(PERIODIC_TYPES[type]);
            if (type == 3) {
                List days = new ArrayList();
                // The days are the whitespace-separated words of the days field.
                for (StringTokenizer t = new StringTokenizer(daysField.getOriginalValue()); t.hasMoreTokens();) {
                    days.add(t.nextToken());
                }
                d.setDays(days);
            } else if (type == 4) {
                d.startWeekday = startWeekdayField.getSelectedText();
                d.endWeekday = endWeekdayField.getSelectedText();
            }
        }
        // Only periodic periods need both hours; a one-time period may be saved without times.
        if (type != 5 && (d.startHour.equals("") || d.endHour.equals(""))) {
            showError("Start and end times are required.");
            return false;
        }
        AclManager entries = parent.getAclManager();
        if (wrapper == null) {
            entries.addEntry(new EntryWrapper(d));
        } else {   // the range's owner sends a changed period as the old one removed and the new one added
            // Removing before adding leaves one entry for this period rather than two.
            entries.removeRow(wrapper);
            entries.addEntry(new EntryWrapper(d));
        }
        return true;
    }

    /** The parts of a text between the separators; missing parts are "". */
    private static String[] split(String text, String separator)
    {
        // There are always three parts, so callers read index 2 without a length check. Tokens
        // past the third are dropped, and repeated separators produce no empty tokens.
        String[] parts = { "", "", "" };
        StringTokenizer t = new StringTokenizer(text == null ? "" : text, separator);
        for (int i = 0; i < parts.length && t.hasMoreTokens(); i++) {
            parts[i] = t.nextToken();
        }
        return parts;
    }

    private static String join(String day, String month, String year)
    {
        // An empty day stands for no date and gives an empty field.
        return day.equals("") ? "" : day + " " + month + " " + year;
    }

    private static String join(List words)
    {
        // The words are joined by single spaces, the same form the days field is tokenized from on
        // save.
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < words.size(); i++) {
            b.append(i == 0 ? "" : " ").append(words.get(i));
        }
        return b.toString();
    }
}
