package app.device;

import java.awt.Image;

/**
 * Ports 1 - 24: Ethernet
 * Port 26: uplink
 * Port 27: management port
 */
public final class WsC1924cSwitch extends AbstractSwitchPanel {
    
    /**
     * The console belongs to this instance. It is created on first use, once a host is set, with
     * this instance's host, port and file.
     */
    private CliConsole cachedConsole = null;
    public WsC1924cSwitch(AppContext ac) {
        super(ac);
        this.model = "WS-C1924C";
        typeName = "Catalyst WS-C1924C";
        // Create the module then add the 26 ports
        Module m = Module.create("Fixed", 0, this);
        for(int i = 0; i < 24; i++){
            m.addPort(new EthernetPort(this, 0, i + 1));
        }
        // Port 25 is never created: the 24 Ethernet ports are followed directly by uplink 26 and
        // management 27.
        m.addPort(new UplinkPort(this, 0, 26));
        ManagementPort managementPort = new ManagementPort(this, 0, 27);
        // The module is already in the list, so the management port added next still appears in
        // it.
        modules.add(0, m);
        m.addPort(managementPort);
    }

    /**
     * Retrieve the console, creating it on first use.
     * Returns null if no host is set.
     */
    public  DeviceBase getConsole() {
        if(cachedConsole == null) {
            if(host==null || host.equals("")) return null;
            cachedConsole = new CliConsole(host, port, file, this);
        }

        return cachedConsole;
    }

    public BaseComponent createRenderer(ChassisView vc) {
        BaseComponent instance = (BaseComponent)viewCache.get(vc);
        if(instance == null){
            instance = new CardRackPanel(this, vc);
            viewCache.put(vc, instance);
        }
        return instance;
    }
    public Image getBackgroundImage() {
        return context.getResources().loadImage("c2900.gif");
    }
}
