package app.device;

/**
 * One interface of a list: its name, its place (index) in the list it stands for and, for a
 * spanning-tree port, the port's priority, state, path cost and Portfast values as the switch
 * reports them.
 */
public class PortEntry
{
    public String name;
    public int index;
    public String priority;
    public String state;
    public String pathCost;
    public String portFast;

    public PortEntry(String name, int index)
    {
        this.name = name;
        this.index = index;
    }

    public String toString()
    {
        return name;
    }
}
