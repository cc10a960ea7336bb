package app.device;

/** Marks the EntryRow constructor that outer classes call; never made, always passed as null. */
final class EntryContext
{
    private EntryContext()
    {
    }
}
