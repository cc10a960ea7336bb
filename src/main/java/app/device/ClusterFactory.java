package app.device;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The program's preferences (polling intervals, start-up windows, front-panel choices, device
 * cache flags), one store for the whole program. A key that was never set reads as the default
 * the caller gives, or as "" without one. They are read at the start from the preferences file
 * (setting cms.preferences, by default .cms-preferences in the user's home) and written back by save.
 */
public class ClusterFactory {

    private static ClusterFactory instance;

    private final Properties values = new Properties();

    public static synchronized ClusterFactory getInstance() {
        if (instance == null) {
            instance = new ClusterFactory();
            try {
                InputStream in = new FileInputStream(file());
                instance.values.load(in);
                in.close();
            } catch (IOException e) {
                // no preferences saved yet
            }
        }
        return instance;
    }

    private static File file() {
        return new File(System.getProperty("cms.preferences", System.getProperty("user.home") + "/.cms-preferences"));
    }

    /** Writes the preferences to the preferences file, for the next start. */
    public synchronized void save() throws IOException {
        OutputStream out = new FileOutputStream(file());
        try {
            values.store(out, "CMS preferences");
        } finally {
            out.close();
        }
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

    /** Sets the key and writes the preferences file; false when it can't be written. */
    public boolean putValue(String key, String value) {
        put(key, value);
        return saved();
    }

    /** Sets keys[i] to values[i] for every key and writes the preferences file. */
    public synchronized boolean putAll(String[] keys, String[] newValues) {
        for (int i = 0; i < keys.length; i++)
            values.setProperty(keys[i], newValues[i]);
        return saved();
    }

    private boolean saved() {
        try {
            save();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
