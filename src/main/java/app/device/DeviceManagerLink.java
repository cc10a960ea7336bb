package app.device;

import java.net.URL;

/**
 * Device Manager of a switch with a web interface: asks the browser that hosts the program to show
 * the switch's home page, under the program's privilege level.
 */
public class DeviceManagerLink extends DeviceManagerPage
{
    public void buildComponents()
    {
        setTitle("Device Manager");
        Device device = (Device)getDevice();
        try
        {
            URL page = new URL("http", device.getAddress(), context.getCodeBase().getPort(),
                "/level/" + context.getLevel() + "/homepage.htm");
            addComponent(new LabelCell("The Device Manager of " + device.getName() + " opens in the browser: " + page));
            BrowserLauncher.showUrl(page, "_blank");
        }
        catch (java.net.MalformedURLException e)
        {
            showError(e.getMessage());
        }
    }
}
