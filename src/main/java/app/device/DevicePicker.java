package app.device;

public class DevicePicker extends BaseComponent2
{
}
