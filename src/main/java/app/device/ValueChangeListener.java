package app.device;

/** Told when a field's value changes, by edit or by program. */
public interface ValueChangeListener
{
  public void valueChanged(BaseComponent2 source);
}
