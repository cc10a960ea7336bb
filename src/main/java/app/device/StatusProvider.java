package app.device;

/**
 * CLI source that adds a readiness check and an on/off switch.
 */
public interface StatusProvider extends CliSource {
    public boolean isReady();

    public String[] setEnabled(boolean enable);
}
