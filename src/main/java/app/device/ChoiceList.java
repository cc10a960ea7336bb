package app.device;

/** A column editor offering fixed choices, as ChoiceEditor. */
public class ChoiceList extends ChoiceEditor
{
  public ChoiceList(String[] choices)
  {
    super(choices);
  }
}
