package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceUtil 
{
    protected static Logger log = Logger.get(2);

    /**
     * Returns the first device whose name equals deviceName exactly. Returns null when none
     * matches or the list is empty.
     */
    public static Device findDeviceByName( List devices, String deviceName )
    {
        for ( Iterator it = devices.iterator(); it.hasNext(); ) {
            Device device = (Device)it.next();

            if ( device.getName().equals( deviceName )) {
                return device;
            }
        }

        return null;
    }


    /**
     * Retrieve a list of ports by resolving the names in the specified
     * list into ports of the specified device. Invalid names are logged
     * and not added to the list.
     *
     * @param device    The device on which to look up the names.
     * @param portNames the list of port names to resolve to the real ports.
     *
     * @return the list of ports resolved from the port names.
     */
    public static List getPorts( Device device, List portNames )
    {
        // The result keeps the order of portNames and has one entry fewer for each name the device
        // cannot resolve. Those names are only logged.
        List ports = new ArrayList( portNames.size() );

        for ( Iterator it = portNames.iterator(); it.hasNext(); ) {
            String name = (String)it.next();

            AbstractPort port = device.getPort( name );
            if ( port == null ) {
                log.warn( "DeviceUtil:  Unable to find port " + name +
                                " for device " + device );
            }
            else {
                ports.add( port );
            }
        }

        return ports;
    }

}
