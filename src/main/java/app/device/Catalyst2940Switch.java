package app.device;

public final class Catalyst2940Switch extends CommonSwitch5
{

    public Catalyst2940Switch(AppContext ac)
    {
        super(ac);

        model = "WS-C2940-8TF-S";
        typeName = "Catalyst 2940-8TF-S";

        // Create the supervisor card
        Module panel = Module.create("Fixed", 0, this);

        // Ports are numbered starting from port 1.
        int length = 8;
        // Ports 1 to 8 sit at indices 0 to 7 with priority 2.
        for (int i = 1; i <= length; i++) {
            panel.addPort(new FastEthernetPort(this, 0, i));
            (panel.getPort(i - 1)).setPriority(2);
        }

        // The uplink takes index 8 and the gigabit port index 9. attachGigabitUplink reads index
        // 9, so these two adds must keep their order.
        panel.addPort(new UplinkPort(this, 0, 9));
        // Add gigabit uplink module. Code in attachGigabitUplink will take care of
        // fixing up the uplink module.
        AbstractPort guplink = new GigabitPort(this, 0, 1);
        // Created as port 1 and then renumbered to 9, so it shares the number 9 with the uplink
        // above.
        guplink.setNumber(9);
        panel.addPort(guplink);
        // Add the panel to the list of panels
        modules.add(0, panel);
    }

    public void finishConstruction() {
        super.finishConstruction();

        // Only attach the uplinks when the switch is supported and reachable.
        if (!isUp() || (!isCommander() && deviceRole != STANDALONE))
        {
            return;
        }

        // We are supported. Now attach the proxy port modules to the uplinks.
        attachGigabitUplink();
        
        refreshLeds();
    }

    /**
      * Return the renderer for the specified view. This implementation
      * creates and caches a PortLabelPanel.
      * @param view The view for which a renderer is returned.
      * @return A renderer for the component.
      */
    public BaseComponent createRenderer(ChassisView view)
    {
        // Keeps one panel per view, so repeated calls return the same component.
        BaseComponent panel = (BaseComponent)viewCache.get(view);
        if (panel == null)
        {
            panel = new PortLabelPanel(this, view);
            viewCache.put(view, panel);
        }
        return panel;
    }

    public void attachGigabitUplink()
    {
        /*
         * Port 9 is a Gigabit interface
         */
        GigabitPort gport;
        Module mod = (Module)modules.get(0);
        // The cast holds only while index 9 of the fixed module is the GigabitPort added in the
        // constructor.
        gport = (GigabitPort)mod.getPort(9);
        gport.setModule(Transceiver.create(getCli().getInterfaceInfo(getSwitchId(), "GigabitEthernet0/1"), gport));
    }

}
