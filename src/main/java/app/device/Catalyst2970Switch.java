package app.device;

import java.awt.Image;

public final class Catalyst2970Switch extends CommonGigabitSwitch
{

    public Catalyst2970Switch(AppContext ac)
    {
        super(ac);
        typeName = "Catalyst 2970 24T";
        // The role is standalone (8) until discovery reads it; finishConstruction tests it.
        deviceRole = STANDALONE;
    }

    public void finishConstruction()
    {
        // Ports are built here rather than in the constructor, and only after the superclass has
        // finished.
        super.finishConstruction();
        log.debug(getClass().getName() + "FinishConstruction");

        // Create the physical port modules
        log.debug(getClass().getName() + ": adding physical ports");

        // Create the supervisor card
        Module panel = Module.create("Fixed", 0, this);

        // Ports are numbered starting from port 1.
        int length = 24;
        // Steps by two. Odd-numbered ports get priority 0 and even-numbered ports priority 1. For
        // example, i = 0 adds port 1 at index 0 and port 2 at index 1. getPort(i) finds the new
        // port only because the panel starts empty.
        for (int i = 0; i < length; i+=2)
        {
            panel.addPort(new GigabitPort2(this, 0, i + 1));
            (panel.getPort(i)).setPriority(0);
            panel.addPort(new GigabitPort2(this, 0, i + 2));
            (panel.getPort(i+1)).setPriority(1);
        }
        // Add the panel to the list of panels
        modules.add(0, panel);

        // Only refresh the LEDs when the switch is up and commands or stands alone.
        if (!isUp() || (!isCommander() && deviceRole != STANDALONE))
        {
            return;
        }

        refreshLeds();
    }

    /**
      * Return the renderer for the specified view. This implementation
      * creates and caches a VentilatorPanel.
      * @param chassis The view for which a renderer is returned.
      * @return A renderer for the component.
      */
    public BaseComponent createRenderer(ChassisView chassis)
    {
        BaseComponent obj = (BaseComponent)viewCache.get(chassis);
        if (obj == null)
        {
          // Create a viewer for this.
          obj = new VentilatorPanel(this, chassis);
          viewCache.put(chassis, obj);
        }
        return obj;
    }
    
    public Image getImage()
    {
        return imageLoader.getResources().loadImage("c3500.gif");
    }
    
    public DeviceCollector getBasicCliSession()
    {
        // Creates the session once and reuses it. It returns null, and caches nothing, while the
        // address is missing.
        if (deviceCollector == null)
        {
            if (address == null) return null;
            if (address.equals("")) return null;
            deviceCollector = new DeviceCollector(address, port, file);
        }
        return deviceCollector;
    }

}
