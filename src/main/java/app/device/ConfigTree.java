package app.device;

public interface ConfigTree {
}
