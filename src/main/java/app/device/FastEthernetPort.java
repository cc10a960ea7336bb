/*
 * Represents a FastEthernet port described as FastEthernet<slot>/<port>, or with a trailing
 * /<subport> from the four-argument constructor. The value set through setPriority picks which
 * painter class is built and cached for each view.
 */
package app.device;

public class FastEthernetPort extends AbstractPort
{
  /**
   * Painter selector set through setPriority. It defaults to 0, so a port that is never set draws
   * as a PortIcon.
   */
  protected int portType;

  public FastEthernetPort(Device parent, int slot, int port)
  {
    super(parent, slot, port);
    description = new StringBuffer("FastEthernet").append(slot).append("/").append(port).toString();
    
  }

  public FastEthernetPort(Device parent, int slot, int port, int subport)
  {
    super(parent, slot, port, subport);
    description = new StringBuffer("FastEthernet").append(slot).append("/").append(port).append("/").append(subport).toString();
  }

  public void setPriority(int portType)
  {
    this.portType = portType;
  }
  
  public BaseComponent findInterface(ViewContext view)
  {
    BaseComponent jc = (BaseComponent)super.painters.get(view);

    if (jc == null)
    {
      // portType selects which painter represents this port
      if (portType == 2)
      {
        jc = new PortStatusLamp(this, view);
      }
      else if (portType == 0)
      {
        jc = new PortIcon(this, view);
      }
      else if (portType == 1)
      {
        jc = new FanStatusLamp(this, view);
      }
      else if (portType == 3)
      {
        jc = new RectIndicator(this, view);
      }
      else if (portType == 4)
      {
        jc = new RightPortLamp(this, view);
      }

      super.painters.put(view, jc);
    }

    return jc;
  }

}
