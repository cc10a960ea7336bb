package app.device;

/** Runs a command path and returns its reply lines. */
public interface ShellSession {
    String[] executeLines(String path);
}
