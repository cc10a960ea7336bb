package app.device;

import java.net.URL;

/**
 * Device Manager of a switch with a web interface: asks the browser that hosts the program to show
 * the switch's home page, under the program's privilege level, at each opening of the page.
 */
public class DeviceManagerLink extends DeviceManagerPage
{
    private URL page;

    public void buildComponents()
    {
        setTitle("Device Manager");
        Device device = (Device)getDevice();
        try
        {
            page = new URL("http", device.getAddress(), context.getCodeBase().getPort(),
                "/level/" + context.getLevel() + "/homepage.htm");
            addComponent(new LabelCell("The Device Manager of " + device.getName() + " opens in the browser: " + page));
        }
        catch (java.net.MalformedURLException e)
        {
            showError(e.getMessage());
        }
    }

    /** A device page is loaded at each opening of its window (SingleDeviceSelector starts it). */
    public void onLoad()
    {
        super.onLoad();
        if (page != null)
            BrowserLauncher.showUrl(page, "_blank");
    }
}
