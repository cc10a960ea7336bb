package app.device;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/** A labelled whole-number field that refuses a value outside [min, max]. */
public class RangeField extends EditableCell
{
  protected JLabel label;
  protected JTextField field;
  private long min;
  private long max;
  private String original = "";
  private boolean allowEmpty;

  public RangeField(String label, int width, long min, long max)
  {
    if (label != null && label.length() > 0) {
      this.label = new JLabel(label);
    }
    field = new JTextField(width);
    this.min = min;
    this.max = max;
    field.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent e)
      {
        valueUpdated();
      }
    });
  }

  /** Empty is refused unless allowed; anything else must be a number in range. A read-only field is not checked. */
  protected String checkInput()
  {
    String t = getText();
    if (!editable) {
      return null;
    }
    if (t.length() == 0) {
      return allowEmpty && !required ? null : "A value between " + min + " and " + max + " is required.";
    }
    try {
      long v = Long.parseLong(t);
      if (v >= min && v <= max) {
        return null;
      }
    } catch (NumberFormatException e) {
      // not a number
    }
    return "Enter a number between " + min + " and " + max + ".";
  }

  public String getText()
  {
    return field.getText().trim();
  }

  /** 0 when the field is empty or not a number. */
  public long getValue()
  {
    try {
      return Long.parseLong(getText());
    } catch (NumberFormatException e) {
      return 0L;
    }
  }

  /** Sets the value without counting as a user edit; null empties the field. */
  public void setValue(Long value)
  {
    setValueText(value == null ? "" : value.toString());
  }

  public void setValue(long value)
  {
    setValue(new Long(value));
  }

  public void setValueText(String text)
  {
    field.setText(text);
    original = getText();
    changed = false;
    setError(false, null);
  }

  public void setNewValue(Long value)
  {
    setValue(value);
  }

  public boolean isChanged()
  {
    return !original.equals(getText());
  }

  public void setAllowEmpty(boolean on)
  {
    allowEmpty = on;
  }

  protected void updateState()
  {
    if (field != null) {
      field.setEditable(editable);
      field.setEnabled(isEnabled());
    }
  }

  JComponent getComponent()
  {
    return field;
  }

  void layoutIn(FieldGroup group)
  {
    if (label != null) {
      group.addComponent(label, 17, 0, 2);
    }
    group.addComponent(field, 17, 0, 2);
  }

  void addTo(FieldGroup group)
  {
    group.registerComponent(field);
  }


  public void handleEvent(Object e) {}
}
