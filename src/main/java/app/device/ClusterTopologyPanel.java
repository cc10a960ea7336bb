/*
 * Draws a fixed cluster diagram inside a black border. Two router icons sit in the backbone band
 * and three workgroup switch icons in the access band, split by a gray line at y 60 labelled
 * Backbone and Access. Black links run from each router down to a switch, and from those two
 * switches to a third. The icons come from the wizard's routerIcon and workgroupSwitchIcon fields.
 */
package app.device;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

class ClusterTopologyPanel extends JPanel
{

    ClusterTopologyPanel(VoiceWizard wizard)
    {
        this.wizard = wizard;
        setBorder(new LineBorder(Color.black));
    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D)g;
        g2d.setColor(Color.black);
        g2d.drawLine(66, 26, 66, 86);
        g2d.drawLine(66, 86, 86, 116);
        g2d.drawLine(106, 86, 86, 116);
        g2d.drawLine(106, 26, 106, 86);
        g2d.setColor(Color.gray);
        g2d.drawLine(0, 60, 140, 60);
        g2d.setFont(new Font("serif", Font.PLAIN, 10));
        g2d.setColor(Color.black);
        g2d.drawString("Backbone", 5, 50);
        g2d.drawString("Access", 5, 75);
        g2d.drawImage(wizard.routerIcon, 50, 10, null);
        g2d.drawImage(wizard.routerIcon, 90, 10, null);
        g2d.drawImage(wizard.workgroupSwitchIcon, 50, 70, null);
        g2d.drawImage(wizard.workgroupSwitchIcon, 90, 70, null);
        g2d.drawImage(wizard.workgroupSwitchIcon, 70, 100, null);
    }

    private final VoiceWizard wizard;
}
