package app.device;

import javax.swing.ImageIcon;

/**
 * An IP phone found by discovery. It has no CLI; only its feature mark and icon are provided.
 */
public class IpPhoneDevice extends Device {

    public IpPhoneDevice(AppContext context) {
        super(context);
        features.add("IS_IP_PHONE");
    }

    public DeviceBase getCli() {
        return null;
    }

    public ImageIcon getIcon() {
        return (ImageIcon) images.getResources().loadIcon("/images/32x32_IP_Phone_green.gif");
    }
}
