/*
 * Models a standalone device with one fixed module of eight Ethernet ports and a menu list rebuilt
 * from scratch in the constructor. Each chassis view gets its own renderer, created on first
 * request and then reused from the portViews map. The icon is picked from the up state, the
 * capabilities string and whether the device is accessible.
 */
package app.device;

import java.awt.Image;

import javax.swing.ImageIcon;

public final class Catalyst2900Device extends StandaloneDevice {
    /** The renderer made for each chassis view. */
    private final java.util.Map portViews = new java.util.HashMap();
    
    /** Creates a new instance of Catalyst2900Device */
    public Catalyst2900Device(AppContext context) {
        super(context);
        model = "Unknown";
        displayName = "Unknown Device";
        productId = "Unknown Device";
        
        Module module = Module.createModule("Fixed", 0, this);
        
        // Ports are numbered 0 through 7 on module 0, in the order they are added.
        for (int i = 0; i < 8; i++) {
            EthernetPort p = new EthernetPort(this,0, i);
            module.addPort(p);
        }
        
        modules.add(0, module);
        
        // Removing the list from itself empties it, so entries added by the superclass constructor
        // are dropped and only those below remain.
        menuItems.removeAll(menuItems);
        menuItems.add(">Help>About...");        
        menuItems.add(">View>Front Panel...");
        
        menuItems.add(">View>Refresh");
        menuItems.add(">Help>Contents...");
        menuItems.add(">Help>Overview...");
        menuItems.add(">Help>What's New?...");
        menuItems.add(">Help>Legend...");
        menuItems.add(">CMS>Page Setup...");
        
        menuItems.add(">CMS>Print Preview...");
        menuItems.add(">CMS>Print...");
        menuItems.add(">Device>Device Manager...");
        
        menuItems.add(">CMS>Preferences...");
        menuItems.add("FPV Device");
    }    
  
    public BaseComponent createRenderer(ChassisView view) {
        // A missing entry means this view has no renderer yet; the new one is stored so later
        // calls for the same view return the same object.
        BaseComponent pv = (BaseComponent)portViews.get(view);
        if (pv == null) {
            pv = new Catalyst2900View(this, view);
            portViews.put(view, pv);
        }
        return pv;
    }
    
    public Image getBackgroundImage() {
        return images.getImageLoader().loadImage("c2900.gif");
    }
    
    public ImageIcon getIcon() {
        ImageIcon icon = null;
    
        // Order decides the icon: a down device is always red. Otherwise an "R" in capabilities
        // gives the router icon before a lowercase "r" gives the hub icon, since the match is
        // case-sensitive. Only then does inaccessibility turn it yellow.
        if (!isUp()) 
            icon = (ImageIcon)images.getImageLoader().loadIcon("/images/34x22-WorkgroupSwitchRed.gif");
        else if (capabilities.indexOf("R") != -1)
            icon = (ImageIcon)images.getImageLoader().loadIcon("/images/32x32-Router_green.gif");
        else if (capabilities.indexOf("r") != -1)
            icon = (ImageIcon)images.getImageLoader().loadIcon("/images/32x32-Hub_green.gif");
        else if (!isAccessible())
            icon = (ImageIcon)images.getImageLoader().loadIcon("/images/34x22-WorkgroupSwitchYellow.gif");
        else
            icon = (ImageIcon)images.getImageLoader().loadIcon("/images/34x22-WorkgroupSwitchGreen.gif");
        
        return icon;        
    }
}
