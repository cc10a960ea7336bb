/*
 * Draws a fixed star diagram inside a black border. One router icon sits in the backbone band, and
 * three black links fan from the point 76,26 down to three workgroup switch icons in the access
 * band. A gray line at y 60 splits the bands, labelled Backbone above and Access below.
 */
package app.device;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

class StarTopologyPanel extends JPanel
{

    StarTopologyPanel(VoiceWizard wizard)
    {
        this.wizard = wizard;
        setBorder(new LineBorder(Color.black));
    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D)g;
        g2d.setColor(Color.black);
        g2d.drawLine(76, 26, 36, 96);
        g2d.drawLine(76, 26, 76, 96);
        g2d.drawLine(76, 26, 116, 96);
        g2d.setColor(Color.gray);
        g2d.drawLine(0, 60, 140, 60);
        g2d.setFont(new Font("serif", Font.PLAIN, 10));
        g2d.setColor(Color.black);
        g2d.drawString("Backbone", 5, 50);
        g2d.drawString("Access", 5, 75);
        g2d.drawImage(wizard.routerIcon, 60, 10, null);
        g2d.drawImage(wizard.workgroupSwitchIcon, 20, 80, null);
        g2d.drawImage(wizard.workgroupSwitchIcon, 60, 80, null);
        g2d.drawImage(wizard.workgroupSwitchIcon, 100, 80, null);
    }

    private final VoiceWizard wizard;
}
