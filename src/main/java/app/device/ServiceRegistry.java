/*
 * Maps each class to a single value; a later put replaces the earlier one, and get returns null
 * for types never put.
 */
package app.device;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry {

	private Map values = new HashMap();

	public void put(Class type, Object value, Object context) {
		values.put(type, value);
	}

	public void putDefault(Class type, Object value) {
		put(type, value, null);
	}

	public Object get(Class type) {
		return values.get(type);
	}
}
