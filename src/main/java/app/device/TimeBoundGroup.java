/*
 * One bordered part of a time-range dialog. It holds a check item titled "Now" for a start or
 * "Forever" for an end, plus a row of six fields. While the check item is ticked, every text
 * getter returns an empty string; otherwise it returns the field's value as text. Setters accept
 * either numeric strings or typed values, and setZone turns a short month name into the matching
 * long name using the owner's tables. buildUi must run before any getter or setter, since it
 * creates all the fields.
 */
package app.device;

import java.util.Arrays;

class TimeBoundGroup
extends FieldGroup {
    /**
     * Picks the label and title only while building; isImmediate reads the check item, not this
     * flag.
     */
    boolean immediate;
    CheckItem nowOrForeverLabel;
    FieldGroup dateRow;
    HourField dayField;
    MinuteModel monthField;
    DateComboBox yearField;
    ZoneSelector zoneField;
    YearModel hourField;
    FieldGroup container;
    private final TimeRangeDialog owner;

    public TimeBoundGroup(TimeRangeDialog owner, AppContext context, boolean immediate) {
        this.owner = owner;
        this.immediate = immediate;
    }

    public void buildUi() {
        this.container = new FieldGroup(false);
        this.container.setBordered(true);
        this.setBordered(true);
        this.addSection(this.container);
        this.nowOrForeverLabel = new CheckItem(this.immediate ? "Now    " : "Forever");
        if (this.immediate) {
            this.container.setTitle("Start");
        } else {
            this.container.setTitle("End");
        }
        this.nowOrForeverLabel.setMargins(new CellConstraints(17, 0, 0));
        this.container.addSection(this.nowOrForeverLabel);
        // Six sections go into this row: day, month, a spacer, year, zone and hour.
        this.dateRow = new FieldGroup(6);
        this.dateRow.setMargins(new CellConstraints(13, 2, 0));
        this.container.addSection(this.dateRow);
        this.dayField = new HourField();
        this.dateRow.addSection(this.dayField);
        this.monthField = new MinuteModel();
        this.dateRow.addSection(this.monthField);
        LabelCell spacer = new LabelCell(" ", " ");
        this.dateRow.addSection(spacer);
        this.yearField = new DateComboBox();
        this.dateRow.addSection(this.yearField);
        this.zoneField = new ZoneSelector();
        this.dateRow.addSection(this.zoneField);
        this.hourField = new YearModel();
        this.dateRow.addSection(this.hourField);
    }

    public void setEnabledState(boolean bl) {
        // Enables or disables only the date row, so the check item stays usable.
        this.dateRow.setEnabled(bl);
    }

    public boolean isImmediate() {
        return this.nowOrForeverLabel.isChecked();
    }

    public String getDayText() {
        // Example: with the box ticked this returns "" whatever the day field holds.
        return this.isImmediate() ? "" : this.dayField.getValue().toString();
    }

    public void setDay(String string) {
        // new Integer(string) throws NumberFormatException for non-numeric text; "07" becomes 7.
        this.dayField.setValue(new MinuteItem(new Integer(string).intValue()));
    }

    public void setDayValue(MinuteItem item) {
        this.dayField.setValue(item);
    }

    public String getMonthText() {
        return this.isImmediate() ? "" : this.monthField.getValue().toString();
    }

    public void setMonth(String string) {
        this.monthField.setValue(new MinuteItem(new Integer(string).intValue()));
    }

    public void setMonthValue(MinuteItem item) {
        this.monthField.setValue(item);
    }

    public String getYearText() {
        return this.isImmediate() ? "" : this.yearField.getValue().toString();
    }

    public void setYear(String string) {
        this.yearField.setValue(new Integer(string));
    }

    public void setYearValue(Integer n) {
        this.yearField.setValue(n);
    }

    public String getZoneText() {
        return this.isImmediate() ? "" : this.zoneField.getValue().toString();
    }

    public void setZone(String string) {
        // A name found in the owner's short list, such as "Mar" at index 2, is replaced by the
        // long name at the same index. Any other string is set as given.
        if (Arrays.asList(TimeRangeDialog.getMonthNamesShort(this.owner)).contains(string)) {
            this.zoneField.setValue((Object)TimeRangeDialog.getMonthNamesLong(this.owner)[Arrays.asList(TimeRangeDialog.getMonthNamesShort(this.owner)).indexOf(string)]);
        } else {
            this.zoneField.setValue((Object)string);
        }
    }

    public String getHourText() {
        return this.isImmediate() ? "" : this.hourField.getValue().toString();
    }

    public void setHour(String string) {
        // Parses the string into an Integer, so the same NumberFormatException applies.
        this.hourField.setValue(new Integer(string));
    }

    public void setHourValue(Integer n) {
        this.hourField.setValue(n);
    }
}
