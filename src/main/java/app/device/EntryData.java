package app.device;

/** The fields an EntryRow shows, in its cell order. */
interface EntryData
{
    String getName();

    String getStatus();

    String getNote();

    String getKind();

    String getAddress();

    String getOwner();
}
