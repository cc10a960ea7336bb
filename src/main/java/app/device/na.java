package app.device;

import java.util.Vector;

/** Reads a device's access lists and their entries; DeviceService is the full service. */
public interface na
{
    Vector getEntries();

    Vector getEntriesFor(AccessList currentList);

    Vector getRecords();

    String getStatus(AccessList currentList);
}
