/*
 * Declares a service over device records and entries. It covers lookups of entries, labels and
 * status for an AccessList, keyed storage built from six strings, a refresh from an AccessList,
 * and named counters that can be set, raised or lowered.
 */
package app.device;

import java.util.List;
import java.util.Vector;

public interface DeviceService extends ExtendedAceEditor {

    public abstract String getName();

    public abstract Vector getEntries();

    public abstract Vector getEntriesFor(AccessList currentList);

    public abstract Vector getRecords();

    public abstract List getRecordsAt(int offset);

    /**
     * Takes the same six strings, in the same order, as store.
     */
    public abstract String buildKey(String cmd, String routerName, String userName, String purgeTime,
                                    String routerLogin, String type);

    public abstract void store(String cmd, String routerName, String userName, String purgeTime, String routerLogin,
                               String type);

    public abstract String getLabel(AccessList currentList);

    public abstract String getStatus(AccessList currentList);

    public abstract void refresh(AccessList acls);

    public abstract void setCount(String name, int count);

    public abstract void addCount(String name, int count);

    public abstract void removeCount(String name, int count);
}
