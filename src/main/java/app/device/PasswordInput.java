package app.device;

import javax.swing.JPasswordField;

/** A text cell whose field hides what is typed. */
public class PasswordInput extends StringTextCell
{
  public PasswordInput(String name, int columns)
  {
    super(name, columns);
    textField = new JPasswordField(columns);
    textField.getDocument().addDocumentListener(this);
  }
}
