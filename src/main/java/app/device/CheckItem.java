package app.device;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/** A check box; changed means its state differs from the one last set. */
public class CheckItem extends EditableCell implements ItemListener
{
  protected JCheckBox box;
  private boolean original;
  private boolean setting;

  public CheckItem(String text)
  {
    box = new JCheckBox(text);
    box.addItemListener(this);
  }

  public boolean isChecked()
  {
    return box.isSelected();
  }

  public boolean isSelected()
  {
    return isChecked();
  }

  public boolean getValue()
  {
    return isChecked();
  }

  public boolean getOriginalValue()
  {
    return original;
  }

  /** Sets the state without counting as a user edit. */
  public void setChecked(boolean on)
  {
    setting = true;
    box.setSelected(on);
    setting = false;
    original = on;
    changed = false;
  }

  public void setSelected(boolean on)
  {
    setChecked(on);
  }

  public void setValue(boolean on)
  {
    setChecked(on);
  }

  public boolean isChanged()
  {
    return box.isSelected() != original;
  }

  public void setStatus(boolean ok, String msg)
  {
    if (ok) {
      original = box.isSelected();
    }
    super.setStatus(ok, msg);
  }

  public String getText()
  {
    return box.getText();
  }

  public void itemStateChanged(ItemEvent e)
  {
    if (!setting) {
      fireSelectionChanged();
    }
  }

  JComponent getComponent()
  {
    return box;
  }

  void layoutIn(FieldGroup group)
  {
    group.addComponent(box, margins == null ? 17 : margins.anchor, margins == null ? 0 : margins.fill,
      margins == null ? 2 : margins.padding);
  }

  void addTo(FieldGroup group)
  {
    group.registerComponent(box);
  }

  public void onLoad() {}

  public void handleEvent(Object e) {}
}
