/*
 * Paints a fixed diagram around one interface image: four circles labelled www, Telnet, FTP and
 * TFTP, each joined to the image by a line, with a red bold "X" on each line. All positions are
 * hard-coded pixels.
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
class ServiceDiagramPanel extends JPanel
{
  private final DiagramModel model;

  /**
   * Create a ServiceDiagramPanel based on the given DiagramModel.
   *
   * @param model The model.
   */
  ServiceDiagramPanel(final DiagramModel model)
  {
    this.model = model;

    setBorder(new LineBorder(Color.black));
  }

  public void paintComponent(Graphics graphics)
  {
    super.paintComponent(graphics);

    Graphics2D g = (Graphics2D)graphics;

    g.setFont(new Font("serif", Font.PLAIN, 10));
    g.setColor(Color.black);
    g.drawImage(model.interfaceImage, 55, 60, null);

    // Circles are 29 pixels across and each line starts at the circle edge nearest the image, e.g.
    // the www line runs from y=39 (10 + 29) down to the image top at y=60.
    g.drawOval(60, 10, 29, 29);
    g.drawString("www", 65, 27);
    g.drawLine(75, 39, 75, 60);

    g.drawOval(58, 98, 29, 29);
    g.drawString("Telnet", 60, 115);
    g.drawLine(73, 98, 73, 80);

    g.drawOval(5, 60, 29, 29);
    g.drawString("FTP", 10, 77);
    g.drawLine(34, 75, 55, 75);

    g.drawOval(106, 58, 29, 29);
    g.drawString("TFTP", 108, 75);
    g.drawLine(106, 70, 85, 70);

    g.setFont(new Font("serif", Font.BOLD, 12));
    g.setColor(Color.red);
    // Each X sits on one connector, e.g. (72, 50) lies on the www line between y=39 and y=60.
    g.drawString("X", 72, 50);
    g.drawString("X", 69, 91);
    g.drawString("X", 43, 79);
    g.drawString("X", 95, 73);
  }
}
