/*
 * An FDDI port described only by its slot, for example FDDI3 for slot 3. It lazily creates and
 * caches one FddiPort painter per view.
 */
package app.device;

public class FddiPort2
    extends AbstractPort
{
    public FddiPort2(Device parent, int slot, int port)
    {
        super(parent, slot, port);
        description = new StringBuffer("FDDI").append(slot).toString();
    }
   
    public BaseComponent findInterface(ViewContext view)
    {
        BaseComponent jc = (BaseComponent) painters.get(view);

        if (jc == null)
        {
            jc = new FddiPort(this, view);

            painters.put(view, jc);
        }

        return jc;
    }

}
