package app.device;

import java.util.HashMap;
import java.util.Map;

/**
 *Eliminates much of the boilerplate required to retrieve a class 
 * from the registry, or create an instance of a class from its 
 * class name.
 */
public abstract class ClassBindingFactory implements Provider {

	private Map bindings = new HashMap();
	
	/**
	 * Maps interface names to implementation class names. Binding the same name again replaces the
	 * earlier mapping.
	 */
	public void bind(String interface_name, String impl_name) {
		this.bindings.put(interface_name,impl_name);
	}
	 
	protected abstract Object createInstance(Class c) throws HelpException;
    protected abstract void recycle(Object obj);
    
    
	/**
	 * Returns true if this interface is supported
	 * by the factory
	 * @param c
	 * @return boolean
	 */
    public boolean supports(Class c)
	{
		String s = c.getName();
		return bindings.containsKey(s);
	}
    
     
    /**
	 * Creates an instance of the class bound to the given interface.
	 *
	 * If a registry is given, an instance already registered for the bound
	 * class is recycled and returned; otherwise the new instance is registered.
	 *
	 * @exception HelpException if the interface is not bound or its class cannot be loaded
	 */
    public final Object create(Class c, ServiceRegistry registry, Object parm)
        throws HelpException
	{
		String s = c.getName();
		// An unbound interface and an unloadable implementation both raise HelpException with the
		// interface name.
		if(!supports(c))
            throw new HelpException(s);
		String s1 = (String)bindings.get(s);
		Class c1 = null;
		try {
			 c1 = Class.forName(s1);
		} catch (Exception cnf) {
			throw new HelpException(s);
	    }
        // The registry is keyed by the implementation class, so interfaces bound to the same class
        // share one instance. A reused instance goes through recycle first.
        if(registry != null) {
           Object toBeReturned = registry.get(c1);
           if(toBeReturned != null) {
        	   recycle(toBeReturned);
               return toBeReturned;
           }
        }
        Object created = createInstance(c1);
        if(registry != null) {
            // parm is used only when a new instance is registered.
            registry.put(c1, created, parm);
        }
        return created;
	}
}
