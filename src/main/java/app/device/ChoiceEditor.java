package app.device;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/** A table column editor that offers a fixed list of choices. */
public class ChoiceEditor extends DefaultCellEditor
{
  public ChoiceEditor(String[] choices)
  {
    super(new JComboBox(choices));
  }
}
