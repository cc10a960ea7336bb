package app.device;

import java.awt.Image;

import javax.swing.ImageIcon;

public class CpeDevice extends Device
{
    public CpeDevice(AppContext ac)
    {
        super(ac);

        // Special CPE items
        menuItems.add("cpe device");
    }

    /**
     * A CPE has no CLI, session, renderer or image, so callers get null from each of these.
     */
    public DeviceBase getCli()
    {
        return null;
    }

    public DeviceCollector getBasicCliSession()
    {
        return null;
    }

    public BaseComponent createRenderer(ChassisView view)
    {
        return null;
    }

    public Image getImage()
    {
        return null;
    }

    /**
     * Always counts as supported, whatever state the device is in.
     */
    public boolean isSupported()
    {
        return true;
    }
    
    /**
     * Returns the icon for this CPE, chosen by its model and certification.
     *
     * @return The ImageIcon for this device.
     */
    public ImageIcon getIcon()
    {
        ImageIcon img = null;
        String name = null;
        // Model and certification must not be null. These models get the 4-port icon, red when
        // NON-CERTIFIED (case-insensitive) and green otherwise.
        if (model.equals("CISCO585-LRE") || model.equals("SUPPORTED-PHY-MODE"))
        {
            if (certification.equalsIgnoreCase("NON-CERTIFIED"))
            {
                // Create the Red device
                name = "/images/cpe_4port_red.gif";
            }
            else
            {
                // Create the green device
                name = "/images/cpe_4port_green.gif";
            }
        }
        else if (model.equals("UNSUPPORTED-PHY-MODE"))
        {
            // Create the Red device
            name = "/images/cpe_4port_red.gif";
        }
        else if (model.equals("CISCO575-LRE"))
        {
            // This model and any unlisted model use the single-port icon, coloured by
            // certification in the same way.
            if (certification.equalsIgnoreCase("NON-CERTIFIED"))
            {
                // Create the Red device
                name = "/images/cpe_red.gif";
            }
            else
            {
                // Create the green device
                name = "/images/cpe_green.gif";
            }
        }
        else if (model.equals("UNSUPPORTED-MAC-MODE"))
        {
                // Create the Red device
                name = "/images/cpe_red.gif";
        }
        else
        {
            if (certification.equalsIgnoreCase("NON-CERTIFIED"))
            {
                // Create the Red device
                name = "/images/cpe_red.gif";
            }
            else
            {
                // Create the green device
                name = "/images/cpe_green.gif";
            }
        }

        // Every branch sets a name, so the lookup never gets null. UNSUPPORTED-PHY-MODE and
        // UNSUPPORTED-MAC-MODE are always red.
        img = (ImageIcon)imageLoader.getResources().loadIcon(name);
        return img;
    }

    public String getDisplayName()
    {                                     
        // The substring test covers both UNSUPPORTED models. Only non-certified ones show "Unknown
        // CPE".
        if (model.indexOf("UNSUPPORTED") != -1)
        {
            if (certification.equalsIgnoreCase("NON-CERTIFIED")) return "Unknown CPE";
        }
        return displayName;
    }

}
