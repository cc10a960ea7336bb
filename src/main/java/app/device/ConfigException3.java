package app.device;

/** Checked exception for a CLI command that failed or gave an answer that could not be read. */
public class ConfigException3 extends ConfigException {
    public ConfigException3(String message) {
        super(message);
    }
}
