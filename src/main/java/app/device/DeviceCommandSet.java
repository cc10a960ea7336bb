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
     * Line passwords and privilege levels are addressed by the line's name, and node operations
     * by command. Every result comes back as a single string.
     */
    public String removeLinePassword(String line);

    public String setLinePassword(String line, String password);

    public String setLinePrivilege(String line, String level);

    public String getNodeInfo(String command);

    public String getNodeStatus(String command);
    
    public String setNodeInfo(String command, String nodeName);
    
    public String removeNode(String commandPath); 
    
    public String setNodeValue(String command, String attributeTable, 
        String instanceName);
    
    public String getNodeValue(String command, String instance);
    
}
