package app.device;

/** Told when a component is attached to or detached from its page. */
public interface PageListener
{
  public void onAttach(BaseComponent2 c);

  public void onDetach(BaseComponent2 c);
}
