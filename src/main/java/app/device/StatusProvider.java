package app.device;

/**
 * CLI source that adds a readiness check and a flag-taking label lookup.
 */
public interface StatusProvider extends CliSource {
    public boolean isReady();

    public String[] getLabels(boolean flag);
}
