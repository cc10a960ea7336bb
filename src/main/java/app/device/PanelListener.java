package app.device;

/**
 * A page on which the user picks ports from the front panel view of some devices
 * (InterfaceSelectPanel).
 */
public interface PanelListener
{
}
