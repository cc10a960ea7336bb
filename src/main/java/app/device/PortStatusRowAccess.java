package app.device;

/** Marks the PortStatusRow constructor that outer classes call; never made, always passed as null. */
final class PortStatusRowAccess
{
    private PortStatusRowAccess()
    {
    }
}
