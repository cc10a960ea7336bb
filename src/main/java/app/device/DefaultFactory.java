package app.device;

public class DefaultFactory {
}
