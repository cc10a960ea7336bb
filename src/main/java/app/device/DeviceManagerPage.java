package app.device;

/**
 * Page of Device>Device Manager...: the device's own web pages. Each device maps it to the page
 * that reaches them.
 */
public abstract class DeviceManagerPage extends AbstractDialogPanel
{
}
