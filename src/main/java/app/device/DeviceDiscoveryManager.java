package app.device;

import com.cisco.cpnm.frmwrk.net.device.DeviceDiscoveryModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Manages the list of device discovery modules and asks them to discover
 * devices.
 */
public class DeviceDiscoveryManager {

	private List modules;
	private JobScheduler discoveryQueue;
	private List pendingListeners;
	
	/**
	 * The logger.
	 */
 	private Logger logger = Logger.getLogger(2);

 	/**
 	 * Create a device discovery manager, including all registered
 	 * device discovery modules.
 	 */
    public DeviceDiscoveryManager() {
        super();
        modules = new ArrayList();
        // Modules are created once here, and discoverDevice asks them in this load order.
        loadModules();
    }
    
    /**
     * Instantiate every registered device discovery module.
     */
    private void loadModules() {
        // moduleClass is loaded on first use and kept in the static field. A missing class
        // surfaces as NoClassDefFoundError.
        Iterator it = DynamicDiscoveryHolder.getDiscovered(
                moduleClass == null ? (moduleClass =
                        loadClass("com.cisco.cpnm.frmwrk.net.device.DeviceDiscoveryModule")) :  
                        moduleClass).iterator();
        while (it.hasNext()) {
            String classname = (String)it.next();
            try {
                // Each class needs a public no-argument constructor. A class that fails is logged
                // and skipped, so the list can be shorter than the discovered names.
                DeviceDiscoveryModule module = (DeviceDiscoveryModule)(Class.forName(classname)).newInstance();
                modules.add(module);
                logger.log("Created device-discovery module: " + classname);
            } catch (Exception e) {
                logger.log("Exception thrown for device discovery class: " + classname);
                e.printStackTrace();
           }
        }
    }

    /**
     * Ask each module in turn to recognize the device.
     * @return a DeviceContext representing this device, or null if it can't be recognized
     */
    public DeviceContext discoverDevice(AppContext appContext, String deviceIp) {
        DeviceContext device = null;
        Iterator it = modules.iterator();
        while (it.hasNext()) {
            DeviceDiscoveryModule module = (DeviceDiscoveryModule)it.next();
            // The first module to return non-null wins, and later modules are not asked.
            device = module.discoverDevice(appContext, deviceIp);
            if (device != null) {
            	logger.log("Device " + deviceIp + " discovered by " + module);
            	break;
            }
        }
        return device;
    }

    /**
     * Queue device discovery for a task on the discovery scheduler.
     * @param task
     */
    public void addListener(HierarchyTask task) {
    	// Created on first use, so waitForListeners before any addListener returns at once.
    	if (discoveryQueue == null)
    		discoveryQueue = new JobScheduler("DeviceDiscovery");
    	
    	if (pendingListeners == null)
    		pendingListeners = new ArrayList();
    	
    	DiscoveryListener listener = new DiscoveryListener(this, task);
    	// Added before scheduling, so the listener already counts as pending before it can run.
    	synchronized (pendingListeners) {
    		pendingListeners.add(listener);
    	}
    	discoveryQueue.schedule(listener);
    }
    
    /**
     * Wait until no discovery listeners are pending.
     */
    public void waitForListeners() {
    	if (pendingListeners == null)
    		return;
    	synchronized (pendingListeners) {
	    	// Waits on the list's own monitor, so whatever removes entries must notify the list.
	    	// An interrupted wait is printed and the loop continues.
	    	while (!pendingListeners.isEmpty()) {
	    		try {
	    			pendingListeners.wait();
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		}
	    	}
    	}
    }
    
    
    public static Class moduleClass;
    
    public static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * These static accessors return the live fields themselves.
     */
    public static List getModules(DeviceDiscoveryManager manager) {
        return manager.modules;
    }

    public static Logger getLogger(DeviceDiscoveryManager manager) {
        return manager.logger;
    }

    public static List getPendingListeners(DeviceDiscoveryManager manager) {
        return manager.pendingListeners;
    }
}
