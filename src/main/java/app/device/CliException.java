package app.device;

/** A CLI exchange with the switch failed. */
public class CliException extends ConfigException3 {
    public CliException(String message) {
        super(message);
    }
}
