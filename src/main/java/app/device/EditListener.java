package app.device;

/** Told when the program sets a field's value (a text cell's setValue), not at each key typed. */
public interface EditListener
{
  public void valueEdited(FormComponent source);
}
