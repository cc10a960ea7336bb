package app.device;

/** Marks a component that takes part in a page's load, event and commit cycle. */
public interface InteractionListener
{
}
