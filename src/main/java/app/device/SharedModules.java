package app.device;

public interface SharedModules {
}
