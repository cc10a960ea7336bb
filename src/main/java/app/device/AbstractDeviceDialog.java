package app.device;

// Page class opened from the MAC addresses menu
public abstract class AbstractDeviceDialog extends AbstractDialogPanel
{
}
