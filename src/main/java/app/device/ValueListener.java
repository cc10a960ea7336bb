package app.device;

/** Told when a component's value is set. */
public interface ValueListener
{
  public void valueSet(BaseComponent2 source);
}
