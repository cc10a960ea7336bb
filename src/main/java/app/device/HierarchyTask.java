/*
 * Carries a member name, its cluster session and, when given, the device context. It also keeps a
 * key-to-array cache that putCache fills and getCache reads back.
 */
package app.device;

import java.util.HashMap;

public class HierarchyTask {

	private String name;
	private ClusterData session;
	
	private DeviceContext context = null;
	
	private DeviceContext parent = null;
	
	//datos guardados por clave
	private HashMap cache = new HashMap();

	/**
	 * The two-argument form leaves context null.
	 */
	HierarchyTask(String name, ClusterData session) {
		this.name = name;
		this.session = session;
	}

	HierarchyTask(String name, ClusterData session, DeviceContext context) {
		this.name = name;
		this.session = session;
		this.context = context;
	}

	public String getName() {
		return name;
	}

	public ClusterData getSession() {
		return session;
	}
	
	public DeviceContext getContext(){
		return context;
	}
	
	/**
	 * Returns the array stored under key, or null when nothing was stored. The stored array itself
	 * is returned, so changes to it show in the cache.
	 */
	public String [] getCache(String key){
		String[] data = null;
		
		String[] cached = (String[]) cache.get(key);
		if (cached != null)
			data = cached;
		
		return data;
	}

	public void putCache(String key, String [] data){
		cache.put(key, data);
	}
}
