package app.device;

/**
 * Basic shared methods for a device.
 */
public interface DeviceCommandSet extends ExtendedAceEditor {
    /** Gets the hostname of the device. 
     * @return the name given to the node.
     */
    public String getHostname();
    
    /**
     * Configuration values are addressed by path and node operations by command. Every result
     * comes back as a single string.
     */
    public String getConfigValue(String path);

    public String setConfigValue(String path, String newValue);

    public String deleteConfigValue(String path, String valueToDelete);

    public String getNodeInfo(String command);

    public String getNodeStatus(String command);
    
    public String setNodeInfo(String command, String nodeName);
    
    public String removeNode(String commandPath); 
    
    public String setNodeValue(String command, String attributeTable, 
        String instanceName);
    
    public String getNodeValue(String command, String instance);
    
}
