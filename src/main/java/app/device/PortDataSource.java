package app.device;

public class PortDataSource {
}
