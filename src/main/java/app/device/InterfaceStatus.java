package app.device;

public class InterfaceStatus {
}
