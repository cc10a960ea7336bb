package app.device;

/** The console baud rate of a device: getName reads it, resolveName sets it. */
public interface agg extends NamedValueSource
{
}
