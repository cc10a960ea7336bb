/*
 * Static access point to one shared ServiceRegistry created at class load.
 */
package app.device;

/**
 * Static access to a shared ServiceRegistry.
 * 
 */
public class ObjectRegistry {
	
	private static ServiceRegistry registry = new ServiceRegistry();
	
	public static void register(Class c, Object obj) {
		// Stored through putDefault, while lookup reads with get.
		registry.putDefault(c,obj);		
	}

	public static Object lookup(Class c) {
		return registry.get(c);		
	}

}
