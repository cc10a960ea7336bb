package app.device;

import java.util.List;

/**
 * Store of VLAN access maps. The VLANs a map filters are set or removed by map name.
 */
public interface AccessMapStore
    extends ExtendedAceEditor
{
    public abstract List getAccessMaps();

    public abstract List getAccessMapsByName(String s);

    public abstract void addAccessMap(AccessMap accessmap);

    public abstract void removeAccessMap(AccessMap accessmap);

    public abstract void setAccessMapEntries(String s, List list);

    public abstract void removeAccessMapEntries(String s, List list);
}
