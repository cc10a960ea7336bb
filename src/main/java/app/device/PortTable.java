package app.device;

/** The dialog that owns PortRows (the EtherChannel dialog). */
interface PortTable
{
}
