package app.device;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * LabelPanel is the super class for titled groups of ports in a chassis view.
 * <p>
 *
 *
 */
public class LabelPanel extends ClickablePanel {

    /**
     * The subclasses give their ports this same background color, so ports match the panel.
     */
    public Color backgroundColor = new Color(82, 115, 140);

    /**
     * Constructs a LabelPanel using the specified chassis data. <p>
     *
     * @param module Module.
     * @param chassisView The ChassisView that is being drawn upon.
     */
    public LabelPanel(Module module, ViewContext chassisView) {
	super(module, chassisView);
        title = module.getName();
        setBackground(backgroundColor);
    }

    /**
     * Draws the panel and its title.
     * @param g Graphics to draw on.
     */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(Color.white);
        g.setFont(new Font("TimesRoman", Font.PLAIN, 9));
        // The title baseline is at y 45, below the row of ports that starts at y 0.
        g.drawString(title, 0, 45);
    }
    
    /**
     * Repaints through update draw only the child components.
     */
    public void update(Graphics g) {
       paintComponents(g);
    }
}
