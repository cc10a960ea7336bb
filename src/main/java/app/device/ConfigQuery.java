/*
 * Declares lookups of configuration names, entries, values and details, each able to throw
 * ConfigException.
 */
package app.device;

import java.util.List;

/**
 * Access to some configuration information.
 */
public interface ConfigQuery extends ExtendedAceEditor {
    public List getNames() throws ConfigException;
    
    public List getEntries() throws ConfigException;
    
    public String getValue(String param) throws ConfigException;
    
    public String getDetail(String param) throws ConfigException;
}
