package app.device;

import java.awt.Image;

/**
 * Catalyst 3508G-XL switch with eight fixed ports.
 */
public final class WsC3508GxlSwitch extends StandaloneDevice {

    public WsC3508GxlSwitch(AppContext ac) {
        super(ac);
        this.model = "WS3508-XL";
        typeName = "Catalyst 3508G-XL";
        this.portCount = 8;
        
        //Add all the ports
        Module m = Module.create("Fixed", 0, this);
        for(int i = 0; i < portCount; i++) {
            // Port numbers are 1 to 8, stored at indices 0 to 7.
            m.addPort(new NamedItem(this, 0, i+1));
        }
        modules.add(0, m);
    }
    
    public void finishConstruction() {
        super.finishConstruction();
        if(!isUp())
         return;
        // An unmanaged switch that is not standalone (role 8) keeps its unconfigured ports and
        // skips type loading and the LED refresh.
        if(!isManaged() && (deviceRole != STANDALONE)) {
            return;
        }
        
        loadPortTypes();
        refreshLeds();
    }
    
    public void loadPortTypes() {
        // Set the ports according to their type
        String[] portTypes = getConsole().queryPortTypes(getSwitchId(), 0 );
        
        // The reply needs at least 9 entries: entry 0 is skipped, and entries 1 to 8 map to ports
        // at indices 0 to 7. With fewer entries, no transceiver is set.
        if(portTypes.length < 9){
            log.error("WSC3508GXL_Switch: expected 8 port types, received "+portTypes.length+" types.");
            return;
        }
        else {
            Module m = (Module)modules.get(0);
            //Now do all the ports
            for(int i = 0; i < 8; i++) {
            
                NamedItem p = (NamedItem)m.getPort(i);
                p.setTransceiver(Transceiver.create(portTypes[i+1], p)); 
            }
        }
    }
    
    public BaseComponent createRenderer(ChassisView vc) {
        BaseComponent ui = (BaseComponent)viewCache.get(vc);
        if (ui == null) {
            ui = new SlotPanel(this, vc);
            viewCache.put(vc,ui);
        }
        return ui;
    }
    /**
     * Returns the background image for this device.
     */
    public Image getBackgroundImage() {
        return context.getResources().loadImage("c3500.gif");
    }
}
