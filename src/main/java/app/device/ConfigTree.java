package app.device;

/** Reads or sets configuration through a command path. */
public interface ConfigTree {
    String[] readConfig(String path);
}
