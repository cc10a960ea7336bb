package app.device;

import java.awt.Graphics;
import java.awt.Image;

/**
 * A port with a copper GBIC (GBIC-CX) seated, drawn as a full GBIC slot. Panels give views of this
 * kind the two extra LED values of the copper link (the data's razors, two per such port), which
 * it draws as two small LEDs beside the port LED.
 */
public class ClickablePort extends GbicPort implements PairedPort {
    private byte first;
    private byte second;

    public ClickablePort(AbstractPort port, ViewContext view) {
        super(port, view);
    }

    public void setPairValues(byte first, byte second) {
        this.first = first;
        this.second = second;
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        int x = imageX + imageWidth + 2;
        drawLed(g, first, x);
        drawLed(g, second, x + 8);
    }

    // Codes without an LED image (0, 3) leave that LED dark.
    private void drawLed(Graphics g, byte code, int x) {
        Image led = code > 0 && code < SwitchPanel.ledImages.length ? SwitchPanel.ledImages[code] : null;
        if (led != null) {
            g.drawImage(led, x, imageY + 2, 6, 6, this);
        }
    }
}
