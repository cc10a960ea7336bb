package app.device;

public class MultiDeviceSelector extends BaseComponent2
{
}
