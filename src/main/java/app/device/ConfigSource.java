package app.device;

public class ConfigSource {
}
