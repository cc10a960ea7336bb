package app.device;

/** Told when the user edits a field's value. */
public interface EditListener
{
  public void valueEdited(FormComponent source);
}
