/*
 * Key-based access to cluster data: store and fetch single string values, store an iterator of
 * values, and read them back as a Vector.
 */
package app.device;

import java.util.Iterator;
import java.util.Vector;

public interface ClusterClient extends CliSource {
    public void storeList(String key, Iterator values, boolean flag);

    public Vector fetchVector(String key);

    public Vector fetchList(String key);

    public String fetchValue(String key);

    public void storeValue(String key, String value);
}
