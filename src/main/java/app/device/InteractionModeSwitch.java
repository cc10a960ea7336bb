/*
 * Keeps the interaction mode stored in AppContext in step with two pairs of Swing controls:
 * Guide/Expert radio menu items and Guide/Expert toggle buttons. The constructor sets the mode to
 * Expert and builds both pairs with Expert preselected. Each pair sits in its own ButtonGroup, so
 * only one control of a pair is selected. Callers place the controls with addRadioButtons and
 * addToggleButtons. Every control reports clicks to actionPerformed, which records the mode and
 * mirrors the choice onto the other pair.
 */
package app.device;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;

import app.device.AppContext;

public class InteractionModeSwitch
  implements LayoutConstants, ActionListener
{
  private AppContext context;
  private JRadioButtonMenuItem guideItem;
  private JRadioButtonMenuItem expertItem;
  private JPanel radioPanel;
  private JLabel modeLabel;
  private AbstractButton guideButton;
  private AbstractButton expertButton;
  private JPanel buttonPanel;

  public InteractionModeSwitch(AppContext context)
  {
    this.context = context;

    // Set before the controls exist, so the stored mode already agrees with the Expert selection
    // made in both builders.
    context.interactionMode = "Expert";

    buildRadioButtons();
    buildToggleButtons();
  }

  private void buildRadioButtons() {
    guideItem = new JRadioButtonMenuItem("Guide");

    expertItem = new JRadioButtonMenuItem("Expert");

    ButtonGroup expertItemButtonGroup = new ButtonGroup();
    expertItemButtonGroup.add(guideItem);
    expertItemButtonGroup.add(expertItem);

    guideItem.addActionListener(this);
    expertItem.addActionListener(this);

    expertItem.setSelected(true);

    radioPanel = new JPanel(new GridLayout(0, 1));
  }

  private void buildToggleButtons()
  {
    modeLabel = new JLabel("Interaction mode: ");

    // The context must already supply resources here, since the Guide toggle is built with an icon
    // from it.
    ImageRegistry resources = context.getResources();

    guideButton = new JToggleButton("Guide", resources.getIcon("guide.gif"));

    expertButton = new JToggleButton("Expert");

    ButtonGroup expertButtonGroup = new ButtonGroup();
    expertButtonGroup.add(guideButton);
    expertButtonGroup.add(expertButton);

    guideButton.addActionListener(this);
    expertButton.addActionListener(this);

    expertButton.setSelected(true);

    buttonPanel = new JPanel(new GridLayout(1, 0));
  }

  public void addRadioButtons(JComponent component)
  {
    component.add(guideItem);
    component.add(expertItem);
  }

  /**
   * A Swing component has one parent, so adding these to a second container moves them out of the
   * first.
   */
  public void addToggleButtons(JComponent component)
  {
    component.add(modeLabel);
    component.add(guideButton);
    component.add(expertButton);
  }

  /**
   * The mode becomes the clicked control's text, Guide or Expert. setSelected on the twin control
   * fires no ActionEvent, so the mirroring does not call back into this method.
   */
  public void actionPerformed(ActionEvent event) {
    Object source = event.getSource();
    if (source == guideButton) {
      context.interactionMode = guideButton.getText();
      guideItem.setSelected(true);
    } else if (source == expertButton) {
      context.interactionMode = expertButton.getText();
      expertItem.setSelected(true);
    } else if (source == guideItem) {
      context.interactionMode = guideItem.getText();
      guideButton.setSelected(true);
    } else if (source == expertItem) {
      context.interactionMode = expertItem.getText();
      expertButton.setSelected(true);
    }
  }
}
