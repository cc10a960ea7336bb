package app.device;

import java.util.List;

/** The time ranges of a device: read them, set or remove a period, remove a range. */
public interface TimeRangeSource
{
    /** Reads the device's time ranges (NamedGroup2 objects). */
    List getTimeRanges() throws ConfigException;

    /** Sets the period of the named range, or removes it when enable is false. */
    void updateEntry(String name, DayNames period, boolean enable) throws ConfigException;

    void removeTimeRange(String name) throws ConfigException;

}
