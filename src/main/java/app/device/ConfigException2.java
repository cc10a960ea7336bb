package app.device;

/**
 * Checked exception carrying only a detail message; there is no constructor taking a cause.
 */
public class ConfigException2
    extends Exception
{

    /** Constructs the exception with a detail message. */
    public ConfigException2( String message ) {
        super( message );
    }

}
