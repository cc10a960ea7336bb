/*
 * Lays out every port of the device's first module in one row at y=33, starting at x=72, one pixel
 * apart. Ten extra pixels follow ports 7 and 15, which splits the row into groups of eight, and
 * the port after index 23 jumps to x=640. Each view also records its origin. The paint step adds a
 * small yellow "1000Base-SX" caption near the right-hand ports.
 */
package app.device;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class GigabitSxModulePanel
extends ModuleFamilyPanel {
    public GigabitSxModulePanel(Device device, ChassisView view) {
        super(device, view);
        this.nextX = 72;
        this.startY = 33;
        this.portGap = 1;
        this.groupGap = 10;
        this.modules = device.getModules();
        this.groupIterator = this.modules.iterator();
        this.currentGroup = (Module)this.groupIterator.next();
        this.ports = new PortView[this.currentGroup.getPortCount()];
        for (int i = 0; i < this.currentGroup.getPortCount(); ++i) {
            this.ports[i] = this.currentGroup.getPort(i).findInterface(view);
            this.ports[i].setBounds(this.nextX, this.startY, this.ports[i].width, this.ports[i].height);
            this.ports[i].originX = this.nextX;
            this.ports[i].originY = this.startY;
            this.nextX += this.ports[i].width + this.portGap;
            // With 20-pixel ports, port 8 starts at 72 + 8*21 + 10 = 250.
            if (i == 7 || i == 15) {
                this.nextX += this.groupGap;
            } else if (i == 23) {
                this.nextX = 640;
            }
            this.ports[i].setBackground(this.defaultBackground);
            this.add(this.ports[i]);
        }
    }

    public void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        graphics.setFont(new Font("Serif", Font.PLAIN, 9));
        graphics.setColor(Color.yellow);
        graphics.drawString("1000Base-SX", 635, 76);
        // Resets the colour to white so later drawing on this Graphics does not inherit yellow.
        graphics.setColor(Color.white);
    }
}
