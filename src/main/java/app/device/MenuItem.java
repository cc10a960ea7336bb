package app.device;

/**
 * One step of a menu path: a label and a weight. The weight orders the entry among its siblings.
 */
public class MenuItem implements Comparable
{
    private String name;
    private String weight;

    public MenuItem(String name, String weight)
    {
        this.name = name;
        this.weight = weight;
    }

    public String getName()
    {
        return name;
    }

    public String getWeight()
    {
        return weight;
    }

    public int compareTo(Object obj)
    {
        int mine = Integer.parseInt(weight);
        int theirs = Integer.parseInt(((MenuItem)obj).weight);
        return mine < theirs ? -1 : (mine == theirs ? 0 : 1);
    }

    /**
     * True when the other entry takes the same place (same weight) under another label.
     */
    public boolean isSameEntry(MenuItem other)
    {
        if (other == null)
            return false;
        return compareTo(other) == 0 && !name.equals(other.name);
    }
}
