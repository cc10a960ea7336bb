package app.device;

import java.util.Properties;

/**
 * The program's preferences (polling intervals, start-up windows, front-panel choices, device
 * cache flags), one store for the whole program. A key that was never set reads as the default
 * the caller gives, or as "" without one.
 */
public class ClusterFactory {

    private static ClusterFactory instance;

    private final Properties values = new Properties();

    public static synchronized ClusterFactory getInstance() {
        if (instance == null)
            instance = new ClusterFactory();
        return instance;
    }

    public synchronized String getProperty(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getProperty(key, defaultValue);
    }

    public String get(String key, String defaultValue) {
        return getProperty(key, defaultValue);
    }

    public String get(String key) {
        return getProperty(key, "");
    }

    public synchronized void put(String key, String value) {
        values.setProperty(key, value);
    }

    public boolean putValue(String key, String value) {
        put(key, value);
        return true;
    }

    /** Sets keys[i] to values[i] for every key. */
    public synchronized boolean putAll(String[] keys, String[] newValues) {
        for (int i = 0; i < keys.length; i++)
            values.setProperty(keys[i], newValues[i]);
        return true;
    }
}
