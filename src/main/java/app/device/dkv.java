package app.device;

/**
 * The application context under its registry name; AppContext is the one implementation.
 */
public interface dkv
{
}
