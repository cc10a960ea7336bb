package app.device;

import java.util.List;

/**
This is an interface to access port information for L2Devices.
*/
public abstract class PortAccess extends DeviceBase2 {



    /**
    Returns all of the port names
    */
    abstract public String[] getPortNames();


    /**
    Returns the state of ports.  An array of "checked" and "unchecked"
    is returned.
    */
    abstract public String[] getPortEnabledStates();



    /**
    Returns a list of interface statuses. 
    */
    abstract public List getInterfaceStatuses();


    /**
    Returns the port description for the interface <var>value</var>
    */
    abstract public String getDescription(String value);


    /**
    Sets the description of the interface <var>value</var> to the description
    in <var>descr</var>.
    */
    abstract public String setDescription(String value, String descr);


    /**
    Sets the Administrative Up/Down state of port <var>ifNum</var>.
    
    @param ifNum port index to change
    @param state "enable" or "disable" state
    */
    abstract public String setShutdown(String ifNum, String state);


    /**
    Sets the speed of the interface <var>value</var> to <br>
    <var>speed</var> which can be one of "10", "100", "1000" or "auto"
    */
    abstract public String setSpeed(String ifNum, String speed);


    /**
    Sets the duplex mode of the interface <var>value</var> to
    <br><var>duplex</var>, for example "full" or "half"
    */
    abstract public String setDuplex(String ifNum, String duplex);


    /**
    Returns a list of all interface names.
    */
    abstract public String[] getInterfaceNames();


    /**
    Returns a list of all port descriptions
    */
    abstract public String[] getPortDescriptions();


    /**
    Returns all the configured port duplex modes.
    */
    abstract public String[] getPortDuplexModes();


    /**
    Returns the current duplex mode for port <var>value</var>.
    */
    abstract public String getDuplex(String value);


    /**
    Returns the current actively used duplex modes for ports
    */
    abstract public String[] getActualDuplexModes();


    /**
    Returns the current duplex mode for port <var>value</var>.
    */
    abstract public String getActualDuplex(String value);


    /**
    Returns the configured speeds of all ports
    */
    abstract public String[] getPortSpeeds();
    

    /**
    Returns the configured speed for port <var>value</var>.
    */
    abstract public String getSpeed(String value);


    /**
    Returns all the current active port speeds
    */
    abstract public String[] getActualSpeeds();


    /**
    Returns the current states of all ports
    */
    abstract public String[] getPortStates();


    /**
        Returns the current Administrative Enabled/DIsabled value for port
    <var>value</var>
    */
    abstract public String getEnabled(String value);


    /**
    Returns the names of the LRE ports whose CPE model code is one of the
    recognized ones
    */
    abstract public List getLreCpeModels();

    /**
        Returns the CPE information entries of the LRE ports
    */
    abstract public String[] getCpeInfo();
}
