package app.device;

/**
 * The application context under a second name; AppContext is the one implementation.
 */
public interface AppContext2
{
}
