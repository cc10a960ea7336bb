/*
 * One shared zero-length Link array; the private constructor prevents instances.
 */
package app.device;

/**
 * Shared empty arrays.
 */
public final class ArrayConstants
{
    public static final Link[] EMPTY_LINKS = new Link[0];

    private ArrayConstants()
    {
    }
}
