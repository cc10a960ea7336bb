package app.device;

/**
 * The print preview that owns a page image.
 */
public interface PrintJobContext
{
}
