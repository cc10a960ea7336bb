/*
 * Holds a module's title on a fixed slate-blue background and paints it in white 9-point text at
 * baseline y 45.
 */
package app.device;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class LabelPanel2 extends ClickablePanel {

	public Color backgroundColor;
	
	
	public LabelPanel2(Module module, ViewContext context) {
		
		super(module, context);
		
		backgroundColor = new Color(82, 115, 140);
		
		title = module.getTitle();
		this.setBackground(backgroundColor);
	}
	

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setColor(Color.white);
		g.setFont(new Font("TimesRoman", Font.PLAIN, 9));
		g.drawString(title, 0, 45);
	}
	
	public void update(Graphics g) {		
		// This override only paints the child components with the given Graphics instead of
		// running the full update.
		paintComponents(g);
	}

}
