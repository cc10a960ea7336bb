package app.device;

public interface CliBase {
}
