package app.device;

public class ConfigOwner {
}
