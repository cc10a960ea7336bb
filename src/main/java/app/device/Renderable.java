package app.device;

/**
 * A drawn object of the topology, such as a link; it is selected through SelectionManager.
 */
public interface Renderable extends dls
{
}
