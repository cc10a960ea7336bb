package app.device;

public interface ShellSession {
}
