package app.device;

import java.util.List;

/** Gives the devices whose ports can be the other end of a device's ports (e.g. an EtherChannel's). */
interface PortSource
{
    List getPorts(Device device);
}
