/*
 * Lays out a panel with 12 ports in two rows and two further ports side by side above them, and
 * labels the two groups with yellow captions on paint. The first port group of the device supplies
 * the views. The first loop starts at x 265, placing even ports at y 131 and odd ports at y 161.
 */
package app.device;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class FastEthernetPanel extends LedPanel {
    public FastEthernetPanel(Device d, ChassisView host) {
        super(d, host);
        startX       = 265;
        portGroups   = d.getPortGroups();
        groupIterator = portGroups.iterator();
        module       = (Module) groupIterator.next();
        ports    = new PortView[module.getPortCount()];
        for (int i = 0; i < 12; i++) {
            ports[i] = module.getPort(i).findInterface(host);
            
            if (i%2 == 0)
                startY = 131;
            else
                startY = 161;

            
            ports[i].originX = startX;
            ports[i].originY = startY;
            
            ports[i].setBounds(startX, startY, ports[i].width, ports[i].height+10);
            ports[i].setBackground(panelColor);
            add(ports[i]);
    
            // x moves on after each bottom port only. There is no group gap, so the 12 ports form
            // six columns.
            if (i%2 != 0) {
                startX += (ports[i].width + gapX);
            }
        }

        startX       = 268;
        startY       = 70;
        
        // These two ports sit in one row at y 70, sized to their full image, with gapX between
        // them.
        for (int i = 12; i < 14; i++) {
            ports[i] = module.getPort(i).findInterface(host);
            ports[i].originX = startX;
            ports[i].originY = startY;
            ports[i].width   = ports[i].image.getWidth(this);
            ports[i].height  = ports[i].image.getHeight(this);
            ports[i].setBounds(startX, startY, ports[i].width, ports[i].height);
            ports[i].setBackground(panelColor);
            add(ports[i]);
            startX += (ports[i].width + gapX);
        }
    }

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The captions move with offsetX, and the colour is set back to white afterwards.
		g.setFont(new Font("Serif", Font.PLAIN, 9));
		g.setColor(Color.yellow);
		g.drawString("10/100/1000 Base-T", 250+offsetX, 60);
		g.drawString("10 Base-T/100 Base-TX", 310+offsetX, 125);
		g.setColor(Color.white);
	}
}
