/*
 * Models an access-point device that adds the IS_ACCESS_POINT feature flag and supplies only an
 * icon. Its CLI, panel, renderer and image accessors all return null, so callers must handle null.
 */
package app.device;

import java.awt.Image;

import javax.swing.ImageIcon;

public class AccessPointSwitch
    extends Device
{

    public AccessPointSwitch(AppContext ctxt)
    {

        super(ctxt);
        features.add("IS_ACCESS_POINT");
    }

    public DeviceBase getCli()
    {
        return null;
    }

    public DeviceCollector getPanel()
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

    public ImageIcon getIcon()
    {
        return (ImageIcon) images.getLoader().loadIcon(
                "/images/32x32_accesspoint_grn.gif");
    }

}
