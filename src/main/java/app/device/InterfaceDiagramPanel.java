/*
 * Paints a fixed illustration from the DiagramModel images: one router image above a row of three
 * interface images, a double line joining them, short connectors between the interfaces, text
 * labels and a red "X". Every position is a hard-coded pixel, so the drawing does not scale with
 * the panel.
 */
package app.device;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * Panel drawing the diagram.
 */
class InterfaceDiagramPanel extends JPanel
{
  private final DiagramModel model;

  /**
   * Create an InterfaceDiagramPanel based on the given DiagramModel.
   *
   * @param model The model.
   */
  InterfaceDiagramPanel(final DiagramModel model)
  {
    this.model = model;

    setBorder(new LineBorder(Color.black));
  }

  public void paintComponent(final Graphics graphics)
  {
    // The super call paints the background first, so earlier frames do not show through.
    super.paintComponent(graphics);

    Graphics2D g = (Graphics2D)graphics;

    g.setColor(Color.black);
    // With a null image observer, an image that is still loading does not trigger a repaint when
    // it finishes.
    g.drawImage(model.routerImage, 60, 10, null);

    g.drawImage(model.interfaceImage, 20, 80, null);
    g.drawImage(model.interfaceImage, 60, 80, null);
    g.drawImage(model.interfaceImage, 100, 80, null);

    // The two lines run from below the router image down to the interface row; the red X drawn
    // later at (73, 60) lands beside them.
    g.drawLine(76, 30, 76, 80);
    g.drawLine(78, 30, 78, 80);

    g.drawLine(45, 90, 60, 90);
    g.drawLine(85, 90, 100, 90);

    g.setFont(new Font("serif", Font.PLAIN, 10));
    g.setColor(Color.black);
    g.drawString("Network", 25, 30);
    g.drawString("Switch", 55, 110);

    g.drawString("Interface", 83, 60);

    g.setFont(new Font("serif", Font.BOLD, 12));
    g.setColor(Color.red);
    g.drawString("X", 73, 60);
  }
}
