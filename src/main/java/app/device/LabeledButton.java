/*
 * A cell showing a JButton, plus a JLabel when alternate text is given, whose click commits the
 * cell's edit. It keeps two text pairs: the ones given at construction and the current ones set by
 * setTexts. updateLabels, run on each layoutIn, chooses between them by whether MenuStrategy.of(4)
 * allows writing for the model's access code. setText is redirected to the event thread when
 * called elsewhere.
 */
package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class LabeledButton extends EditableCell
  implements ActionListener
{
  /**
   * Each instance gets its own CellConstraints built from this, so changing one cell's margins
   * leaves the default alone.
   */
  private static final CellConstraints defaultMargins = new CellConstraints(10, 0, 0);
  protected JButton button;
  protected JLabel label;
  protected Border defaultBorder;
  private String altText;
  private String text;
  private String currentAltText;
  private String currentText;
  private boolean selected;
  
  public LabeledButton(String text)
  {
    this(text, null);
  }
  
  public LabeledButton(String text, String altText)
  {
    this.text = text;
    this.altText = altText;
    currentText = text;
    currentAltText = altText;
    margins = new CellConstraints(defaultMargins);
    button = new JButton(text);
    button.addActionListener(this);
    // The label exists only for non-empty alternate text; with none, later alternate text from
    // setTexts is never shown.
    if ((altText == null) || (altText.equals(""))) {
      label = null;
    } else {
      label = new JLabel(altText);
    }
    // Kept before any later border change so getDefaultBorder can hand back the original.
    defaultBorder = button.getBorder();
    
    updateState();
  }
  
  /**
   * Only stores the texts; they appear at the next layoutIn, and only when the write check in
   * updateLabels fails.
   */
  public void setTexts(String text, String altText)
  {
    currentText = text;
    currentAltText = altText;
  }
  
  public void setIcon(Icon icon)
  {
    button.setIcon(icon);
  }
  
  public void setIconWithPosition(Icon icon, int position)
  {
    button.setIcon(icon);
    if (position == 13) {
      button.setHorizontalTextPosition(10);
    } else {
      button.setHorizontalTextPosition(11);
    }
  }
  
  public void setText(String text)
  {
    if (!SwingUtilities.isEventDispatchThread()) {
      try
      {
        // Off the event thread the text is applied later by TextWriteTask; a failure to post is
        // printed, not thrown.
        SwingUtilities.invokeLater(new TextWriteTask(this, text));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    } else {
      button.setText(text);
      // On the event thread the model, when present, reflows the layout for the new text.
      if (model != null) {
        model.refreshLayout();
      }
    }
  }
  
  JComponent getComponent()
  {
    return button;
  }
  
  /**
   * Needs a bound model; with write allowed the construction texts win, otherwise the current
   * ones, so the button "Apply" reset by setTexts to "Locked" shows "Locked" only without write.
   */
  private void updateLabels()
  {
    String a;
    
    String t;
    if (MenuStrategy.of(4).allowsWrite(model.getAccessCode()))
    {
      a = altText;
      t = text;
    }
    else
    {
      a = currentAltText;
      t = currentText;
    }
    if (label != null) {
      label.setText(a);
    }
    button.setText(t);
  }
  
  /**
   * With a label, the label takes fixed arguments 17, 2, 0, and the button takes 17 in place of
   * margins.anchor.
   */
  void layoutIn(FieldGroup fieldGroup)
  {
    updateLabels();
    if (label == null) {
      fieldGroup.addComponent(button, margins.anchor, margins.fill, margins.padding);
    } else {
      fieldGroup.addComponent(label, 17, 2, 0);
      fieldGroup.addComponent(button, 17, margins.fill, margins.padding);
    }
  }
  
  void addTo(FieldGroup fieldGroup)
  {
    if (label != null) {
      fieldGroup.registerComponent(label);
    }
    fieldGroup.registerComponent(button);
  }
  
  /**
   * Redraws the cell before updating its state.
   */
  public void setSelected(boolean selected)
  {
    this.selected = selected;
    refreshCell();
    updateState();
  }
  
  public boolean isSelected()
  {
    return selected;
  }
  
  protected Object getValue()
  {
    return null;
  }
  
  protected void resetSelected()
  {
    selected = false;
  }
  
  Border getDefaultBorder()
  {
    return defaultBorder;
  }
  
  public void handleEvent(Object e) {}
  
  public void onLoad() {}
  
  /**
   * Each button click commits the edit.
   */
  public void actionPerformed(ActionEvent e)
  {
    commitEdit();
  }
}
