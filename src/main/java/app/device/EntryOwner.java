package app.device;

/** The page that holds EntryRows. */
interface EntryOwner
{
}
