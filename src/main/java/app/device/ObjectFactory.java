package app.device;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A set of bindings from an interface class name to the class name that implements it. Added to a
 * device, it maps each interface to its implementation in the device's context.
 */
public class ObjectFactory {
    private final Map bindings = new LinkedHashMap();

    protected void register(String interfaceName, String implName) {
        bindings.put(interfaceName, implName);
    }

    protected void bind(String interfaceName, String implName) {
        register(interfaceName, implName);
    }

    public boolean configure(DeviceContext dc) {
        for (Iterator it = bindings.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            dc.putMapping((String) e.getKey(), (String) e.getValue());
        }
        return true;
    }
}
