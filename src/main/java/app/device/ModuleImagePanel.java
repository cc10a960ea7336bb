/*
 * Panel that shows only the device picture. It takes its width and height from that image and
 * places the fan, port status and duplex LEDs at fixed points near its left edge.
 */
package app.device;

import java.awt.Image;

public class ModuleImagePanel extends DevicePanelBase {
    // The device picture, under the names this layout uses.
    Image baseImage = backgroundImage;
    Image fallbackImage = backgroundImage;

    public ModuleImagePanel( Device device, ViewContext chassisView) {
        super( device, chassisView );
        fanX = 42;
        fanY = 55;
        duplexX = 40;
        duplexY = 69;
        portStatusX = 41;
        portStatusY = 62;
        panelHeight = baseImage.getHeight( this );
        panelWidth = baseImage.getWidth( this );
        panelImage = fallbackImage;
    }

}
