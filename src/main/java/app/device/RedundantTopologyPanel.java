/*
 * Draws a fixed diagram of two backbone router icons, each linked to three access switch icons,
 * with a gray line separating the "Backbone" and "Access" labels. All coordinates are absolute
 * pixels, so the drawing needs about 140 by 100 pixels. The icons come from the wizard, and a null
 * image observer means an image still loading is not repainted when it finishes.
 */
package app.device;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

class RedundantTopologyPanel extends JPanel
{
	private final VoiceWizard wizard;

	RedundantTopologyPanel(VoiceWizard wizard)
	{
		this.wizard = wizard;
		setBorder(new LineBorder(Color.black));
	}

	public void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D)g;
		// The superclass call paints the background first, so the lines drawn next are not painted
		// over.
		super.paintComponent(g2);
		g2.setColor(Color.black);
		// Lines run from the top points (56,26) and (96,26) to the bottom points at x 36, 76 and
		// 116, y 96, linking every router to every switch.
		g2.drawLine(56, 26, 36, 96);
		g2.drawLine(56, 26, 76, 96);
		g2.drawLine(56, 26, 116, 96);
		g2.drawLine(96, 26, 36, 96);
		g2.drawLine(96, 26, 76, 96);
		g2.drawLine(96, 26, 116, 96);
		g2.setColor(Color.gray);
		g2.drawLine(0, 60, 140, 60);
		g2.setFont(new Font("serif", Font.PLAIN, 10));
		g2.setColor(Color.black);
		g2.drawString("Backbone", 5, 50);
		g2.drawString("Access", 5, 75);
		g2.drawImage(this.wizard.routerIcon, 40, 10, null);
		g2.drawImage(this.wizard.routerIcon, 80, 10, null);
		g2.drawImage(this.wizard.workgroupSwitchIcon, 20, 80, null);
		g2.drawImage(this.wizard.workgroupSwitchIcon, 60, 80, null);
		g2.drawImage(this.wizard.workgroupSwitchIcon, 100, 80, null);
	}
}
