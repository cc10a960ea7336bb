/*
 * A gigabit port described as GigabitEthernet<slot>/<port>, for example GigabitEthernet0/1 for
 * slot 0, port 1. It creates a PortStatusLamp painter on the first request for a view and reuses
 * it afterwards.
 */
package app.device;

public class GigabitEthernetPort extends AbstractPort
{
    public GigabitEthernetPort(Device parent, int slot, int port)
    {
        super(parent, slot, port);
        description = new StringBuffer("GigabitEthernet").append(slot).append("/").append(port).toString();        
    }

    public BaseComponent findInterface(ViewContext view)
    {
        BaseComponent jc = (BaseComponent) painters.get(view);

        if (jc == null)
        {
            jc = new PortStatusLamp(this, view);

            painters.put(view, jc);
        }

        return jc;
    }
}
