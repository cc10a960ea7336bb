package app.device;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents an instance of a device. It maps interface class
 * names to the names of the device-specific classes implementing them.
 * <p>
 * Implementations are acquired by calling lookupImplementation() with the
 * interface class. The implementing class must be directly instantiable and
 * implement DeviceAware; new instances are associated with this device.
 */
public class DeviceContext implements Provider {

	private DeviceInfo deviceInfo;
	private OsType osType;
	/**
	 * Maps interface class names to implementing class names as strings. A later put for the same
	 * interface replaces the earlier one.
	 */
	private Map implementations;
	/**
	 * Created on first use by getRegistry.
	 */
	private ServiceRegistry featureRegistry;
	
    public DeviceContext() {
        this(null, null);
    }

    public DeviceContext(DeviceInfo deviceInfo, OsType osType) {
        super();
        this.deviceInfo = deviceInfo;
        this.osType = osType;
        implementations = new HashMap();
    }

    /**
     * Register the implementation for a specific interface type. Null
     * names are ignored.
     * @param aInterfaceName the interface to implement
     * @param aImplName the device-specific class implementing it
     */
    public final void putMapping(String aInterfaceName, String aImplName) {
    	if (aInterfaceName == null || aImplName == null)
    		return;
    	implementations.put(aInterfaceName, aImplName);
    }

    /**
     * Register the implementation for a specific interface type and store
     * the given instance as the default in the registry.
     * @param interfaceClass the interface to implement
     * @param aImpl a valid implementation for the interface
     */
    public final void registerImplementation(Class interfaceClass, DeviceAware aImpl) {
    	// The registry key is the concrete class, the same key create looks under. aImpl's device
    	// is not set here.
    	Class implClass = aImpl.getClass();
    	String aInterfaceName = interfaceClass.getName();
    	String aImplName = implClass.getName();
    	implementations.put(aInterfaceName, aImplName);
    	ServiceRegistry registry = getRegistry();
    	registry.putDefault(implClass, aImpl);
    }
 
    
    /**
     * Does this device have an implementation for the given interface?
     * 
     * @param interfaceClass
     * @return
     */
    public boolean supports(Class interfaceClass) {
        // Checks only the name table. It does not confirm that the class can be loaded or
        // instantiated.
        if (interfaceClass == null) {
            throw new InvalidParameterException("interfaceClass cannot be null");
        }
        //look it up in our table and return true or false depending
        //on whether we found something
        String interfaceName = interfaceClass.getName();
        return implementations.containsKey(interfaceName);
    }

    
    /**
     * Get an implementation for the specified interface type relative to
     * this device. An instance found in the registry is reused; otherwise
     * a new instance is created and put into the registry.
     * 
     * <p>The registry may be null.
     * 
     * @param interfaceClass the interface class being implemented
     * @param arg 
     * @return the implementation
     * @throws HelpException if no implementation is registered or it cannot be created
     */
    public Object create(Class interfaceClass, ServiceRegistry registry, Object arg) throws HelpException {
    	String interfaceName = interfaceClass.getName();
    	String implName = (String)implementations.get(interfaceName);
    	// A missing mapping and an unloadable class both raise HelpException carrying the
    	// interface name.
    	if (implName == null) {
    		throw new HelpException(interfaceName);
    	}
    	//now create an instance of that class
    	
    	Class implClass;
    	try {
    		implClass = Class.forName(implName);
    	} catch (Exception e) {
    		e.printStackTrace();
    		throw new HelpException(interfaceName);
    	}
    	DeviceAware impl;
    	if (registry != null) {
	    	//check for instances that might be hanging around
	    	impl = (DeviceAware) registry.get(implClass);
	    	if (impl != null) {
	    	    initialize(impl);    
	    		return impl;
	    	}
    	}
    	
    	// Without a registry, each call yields a fresh instance.
    	impl = createImplementation(implClass);
    	if (registry != null)
    		registry.put(implClass, impl, arg);
    	return impl;
    }
    
    public final Object lookupImplementation(Class interfaceClass, ServiceRegistry registry) throws HelpException {
    	return create(interfaceClass, registry, null);
    }
    
    public final Object lookupImplementation(Class interfaceClass, Object arg) throws HelpException {
    	return create(interfaceClass, getRegistry(), arg);
    }
    
    public final Object lookupImplementation(Class interfaceClass) throws HelpException {
    	return create(interfaceClass, getRegistry(), null);
    }
    
    /**
     * Every lookupImplementation overload except the one taking a registry shares this instance.
     */
    public final ServiceRegistry getRegistry() {
    	if (featureRegistry == null)
    		featureRegistry = new ServiceRegistry();
    	return featureRegistry;
    }
    
    private DeviceAware createImplementation(Class implClass) throws HelpException {
    	DeviceAware impl;
    	try {
    		//be sure it is a DeviceAware
    		impl = (DeviceAware) implClass.newInstance();
    	} catch (Exception e) {
    		e.printStackTrace();
    		throw new HelpException(e.getMessage() + ":" + implClass.getName());
    	}
    	initialize(impl);
    	return impl;
    }
    
    private void initialize(DeviceAware aAware) {
    	aAware.setDevice(this);
    }

}
