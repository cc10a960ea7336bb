package app.device;

public class DeviceFactoryBase {
}
