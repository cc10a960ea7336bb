package app.device;

/** A table column editor that offers a fixed list of choices. */
public class ChoiceEditor extends ComboField
{
  public ChoiceEditor(String[] choices)
  {
    super(choices);
  }
}
