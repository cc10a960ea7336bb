package app.device;

/** Marks the NamedFlagPair constructor that outer classes call; never made, always passed as null. */
final class ParentHandle
{
    private ParentHandle()
    {
    }
}
