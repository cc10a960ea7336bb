package app.device;

public interface ConfigItem {
}
