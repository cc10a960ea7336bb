package app.device;

import java.util.List;

/** Reads a device's time ranges (NamedGroup2 objects); TimeRangeSource is the full service. */
public interface nv
{
    List getTimeRanges() throws ConfigException;
}
