package app.device;

public class InterfaceNames {
}
