package app.device;

/** Told when a field's selection changes. */
public interface SelectionListener
{
  public void handleSelectionChange(FormComponent source);
}
