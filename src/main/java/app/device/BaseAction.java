package app.device;

/**
 * Base of the callbacks that the topology window hands out; each one passes itself back to its
 * Controller when it fires.
 */
public abstract class BaseAction
{
}
