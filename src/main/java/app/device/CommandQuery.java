/*
 * Declares configuration operations that can each throw ConfigException. They list entries and
 * names, add and remove NamedGroup items, get, set, clear or delete fields named by a parameter
 * string, and set flags. All results except the two lists come back as one string.
 */
package app.device;

import java.util.List;

/**
 * Access to some configuration information.
 */
public interface CommandQuery extends ExtendedAceEditor {
    public List getAllEntries() throws ConfigException;
    
    public String addItem(NamedGroup item) throws ConfigException;
    
    public String removeItem(NamedGroup item) throws ConfigException;

    public String getStatus() throws ConfigException;
    
    public List getAllNames() throws ConfigException;
    
    public String getField(String param) throws ConfigException;
    
    public String setField(String param, String value) throws ConfigException;
    
    public String getFieldValue(String param, String value) throws ConfigException;
    
    public String deleteField(String param, String value) throws ConfigException;
    
    public String getFieldDetail(String param) throws ConfigException;

    public String clearField(String param) throws ConfigException;

    public String setFlag(String param, boolean on) throws ConfigException;
    
    public String setGlobalFlag(boolean enable) throws ConfigException;

}
