/*
 * Base for a link between two DeviceNode objects that stores the pair in NodeComparator order,
 * while its getters hand back the order the caller gave. Each node's port names are kept in a
 * two-slot array indexed 0 and 1 by stored order. setPortNames fills those arrays, setIndexes
 * derives filtered copies from a bit set, and getFilteredPortNames reads the copies. setIndexes
 * must therefore run after setPortNames for the filter to see the names. The class also keeps
 * selection, hidden and style flags, registered LinkPort objects and a lazily created user-data
 * table.
 */
package app.device;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

public abstract class AbstractLink implements Renderable
{
    /**
     * Shared by every instance; only the sign of its comparison decides whether the constructor
     * swaps the pair.
     */
    private static final NodeComparator comparator = new NodeComparator();

    /**
     * Public and final in stored (comparator) order, unlike getNode1 and getNode2; slot 0 of
     * portNames belongs to node1 and slot 1 to node2.
     */
    public final DeviceNode node1;
    public final DeviceNode node2;

    // Whether the constructor swapped the order of the nodes.
    private boolean swapped;

    /**
     * Swapped together with node1 and node2, so each alternate stays paired with its own node.
     */
    public final DeviceNode altNode1;
    public final DeviceNode altNode2;

    protected PortInfo portInfo;
    
    protected boolean selected;
    protected HashMap attributes = new HashMap(17);
    protected Vector listeners = new Vector();
    protected String[] labels = new String[0];
    protected int primaryIndex = -1;
    protected boolean directLink;

    // [node1 portNames, node2 portNames]
    protected String[][] portNames = new String[][] {
        new String[0],
        new String[0]
    };

    // [node1 filteredPortNames, node2 filteredPortNames]
    protected String[][] filteredPortNames = new String[][] {
        new String[0],
        new String[0]
    };

    protected int filteredIndex = -1;

    // Indexes of the bits set in the bit set given to setIndexes.
    protected int[] indexes = new int[0];

    protected boolean hidden;
    protected String[] styleNames = new String[0];
    protected boolean visible = true;
    
    protected String label;

    private Hashtable userData;

    protected AbstractLink(DeviceNode node1, DeviceNode node2)
    {
    	// With no alternates given, each node serves as its own alternate.
    	this(node1,node2,node1,node2);
    }

    protected AbstractLink(DeviceNode node1, DeviceNode node2,
        DeviceNode altNode1, DeviceNode altNode2)
    {
        // The nodes are stored in comparator order.
        if(comparator.compare(node1, node2) > 0)
        {
            this.node1 = node2;
            this.altNode1 = altNode2;
            this.node2 = node1;
            this.altNode2 = altNode1;
            // Example: if the comparator ranks B before A, a link built as (A, B) stores node1 = B
            // and node2 = A, and this flag lets getNode1 still return A.
            swapped = true;
        }
        else
        {
            this.node1 = node1;
            this.altNode1 = altNode1;
            this.node2 = node2;
            this.altNode2 = altNode2;
        }
    }

    // The getters return the nodes in the order given to the constructor.
    public final DeviceNode getNode1()
    {
        if (swapped) return node2;
        else return node1;
    }

    public final DeviceNode getNode2()
    {
        if (swapped) return node1;
        else return node2;
    }

    public final DeviceNode getAltNode1()
    {
        if (swapped) return altNode2;
        else return altNode1;
    }

    public final DeviceNode getAltNode2()
    {
        if (swapped) return altNode1;
        else return altNode2;
    }

    /**
     * Returns the port information of this link.
     */
    public final PortInfo getPortInfo()
	{
		return portInfo;
	}

    /**
     * Marks this link as selected.
     */
    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    /**
     * Indicates whether this link is selected.
     */
    public final boolean isSelected()
    {
        return selected;
    }

    /**
     * Indicates whether both nodes are active and shown.
     */
    public boolean isDirectLink()
    {
    	// Evaluated from both stored nodes on every call, so the answer follows later changes to
    	// their active and shown state.
    	return node1.isActive() && node2.isActive() &&
            node1.isShown() && node2.isShown();
    }

    /**
     * Sets the port names for the two nodes of this link.
     */
    public void setPortNames(DeviceNode node1, String[] node1PortNames,
        DeviceNode node2, String[] node2PortNames) throws NodePairException
    {
        // Nodes are matched to slots by identity, so the caller may name them in either order;
        // passing the stored node2 first puts its names in slot 1.
        int i1 = indexOfNode(node1);
        int i2 = indexOfNode(node2);

        // Rejects the same node given twice and any node that is null or not one of this link's
        // two ends; nothing is changed when it throws.
        if(node1 == node2 || i1 == -1 || i2 == -1)
            throw new NodePairException("node1 = " + node1 + ", node2 = " + node2);

        // A null array means no port names for that node.
        if(node1PortNames == null)
            node1PortNames = new String[0];

        if(node2PortNames == null)
            node2PortNames = new String[0];

        // Fresh arrays are filled by copying, so later changes to the caller's arrays do not alter
        // this link's names; the strings themselves are shared.
        portNames[i1] = new String[node1PortNames.length];
        portNames[i2] = new String[node2PortNames.length];

        System.arraycopy(node1PortNames, 0, portNames[i1], 0, node1PortNames.length);
        System.arraycopy(node2PortNames, 0, portNames[i2], 0, node2PortNames.length);
    }

    public String[] getFilteredPortNames(DeviceNode node) throws NodeNotFoundException
    {
        // Returns the internal array as last built by setIndexes; before any setIndexes call both
        // slots are empty arrays.
        int i1 = indexOfNode(node);
        if(i1 == -1)
            throw new NodeNotFoundException("node = " + node);

        return filteredPortNames[i1];
    }

    private int indexOfNode(DeviceNode node)
    {
        // Identity comparison, not equals; -1 means the node is not an end of this link.
        if(node == null)
            return -1;

        if(node == node1)
            return 0;

        if(node == node2)
            return 1;

        return -1;
    }

    /**
     * Stores the indexes of the set bits and keeps the non-null port
     * names at those indexes as the filtered port names.
     */
    public void setIndexes(BitSet hitBits)
    {
        if(hitBits != null)
        {
            // BitSet.length() is the highest set bit plus one, so the first loop counts set bits
            // to size the array exactly and the second fills it in ascending order; a null bit set
            // leaves no indexes.
            int length = 0;

            for(int i = 0; i < hitBits.length(); i++)
                if(hitBits.get(i)) { length++; }

            indexes = new int[length];
            length = 0;

            for(int i = 0; i < hitBits.length(); i++)
                if(hitBits.get(i)) { indexes[length++] = i; }
        }
        else
            indexes = new int[0];

        // Because indexes ascend, each loop stops at the first index past the end of that node's
        // name list. Example: indexes {1, 3, 5} with names {"a", null, "c", "d"} give one filtered
        // name, "d", since index 1 is null and 5 is out of range.
        int length = 0;
        for(int i = 0; i < indexes.length && indexes[i] < portNames[0].length; i++)
            if(portNames[0][indexes[i]] != null) { length++; }

        filteredPortNames[0] = new String[length];
        length = 0;
        for(int i = 0; i < indexes.length && indexes[i] < portNames[0].length; i++)
            if(portNames[0][indexes[i]] != null)
                filteredPortNames[0][length++] = portNames[0][indexes[i]];

        // Same count-then-fill pass for the second node's names.
        length = 0;
        for(int i = 0; i < indexes.length && indexes[i] < portNames[1].length; i++)
            if(portNames[1][indexes[i]] != null) { length++; }

        filteredPortNames[1] = new String[length];
        length = 0;
        for(int i = 0; i < indexes.length && indexes[i] < portNames[1].length; i++)
            if(portNames[1][indexes[i]] != null)
                filteredPortNames[1][length++] = portNames[1][indexes[i]];
    }

    /**
     * Returns the internal array, not a copy.
     */
    public int[] getIndexes() { return indexes; }

    public void setHidden(boolean hidden)
    {
        this.hidden = hidden;
    }

    public boolean isHidden()
    {
        return hidden;
    }

    public void setStyleNames(String[] styles)
    {
        // A null argument raises NullPointerException on styles.length; it is caught, the style
        // list becomes empty and the exception is printed to standard error.
        try
        {
            styleNames = new String[styles.length];
            System.arraycopy(styles, 0, styleNames, 0, styles.length);
        }
        catch(NullPointerException e)
        {
            styleNames = new String[0];
            System.err.println(e);
        }
    }

    public String[] getStyleNames()
    {
        return styleNames;
    }

    /**
     * Specifies visibility for this link.
     */
    public boolean isVisible()
    {
        return visible;
    }

    /**
     * Returns the text label for this link.
     */
    public String getLabel()
    {
        return "";
    }

    /**
     * Created on first need with a small initial capacity, so links without user data carry no
     * table.
     */
    private Hashtable getUserDataTable()
    {
        if(userData == null)
            userData = new Hashtable(2);

        return userData;
    }

    public final Object getUserData(Object key)
    {
        // Checks the field directly so a lookup does not create the table.
        if(userData == null)
            return null;

        return getUserDataTable().get(key);
    }

    public final Object[] getUserDataKeys()
    {
        // Unlike getUserData, this creates the table when absent, so it returns an empty array
        // rather than failing.
        Set keys = getUserDataTable().keySet();
        return keys.toArray(new Object[keys.size()]);
    }

    public final void setUserData(Object key, Object data)
    {
        Object entry = getUserDataTable().get(key);

        // Hashtable refuses null values, so storing null is treated as removing the key.
        if(data != null)
            getUserDataTable().put(key, data);
        else
            getUserDataTable().remove(key);
    }

    public void addPort(LinkPort port)
    {
        // The port is given this link's portInfo as it stands now (null unless a subclass has set
        // it); reassigning portInfo later does not update ports already added.
        port.setPortInfo(portInfo);
        listeners.addElement(port);
    }

    public void clearPorts(PortFilter filter)
    {
        // Every stored port is removed; the filter argument is not read.
        listeners.clear();
    }

    public LinkPort[] getPorts(PortFilter filter)
    {
        // All stored ports are returned in insertion order as a new array, whatever the filter.
        return (LinkPort[])
            listeners.toArray(new LinkPort[0]);
    }

    public String toString()
    {
        // Prints the nodes in stored order, which may differ from what getNode1 and getNode2
        // return.
        return "TALink[" +
            node1 + ", " + node2 + "]";
    }
}
