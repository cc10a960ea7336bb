/*
 * Holds a list of choice strings and three plain flags. itemsWithNone returns the list with a
 * leading empty entry; when the list is null, or when ifaceType is 1, it returns the same array
 * unchanged.
 */
package app.device;

public class SelectionOptions
{
    public String[] items = null;
    public boolean flagOne = false;
    public boolean flagTwo = false;
    public boolean flagThree = false;

    public String[] itemsWithNone(int ifaceType) {

        String[] newItems = {};
        if ((items == null) || (ifaceType == 1)) {
            return items;
        }

        // For example, ["a","b"] becomes ["","a","b"], one element longer than the list.
        newItems = new String[items.length+1];
        newItems[0] = "";
        for (int i = 0; i < items.length; i++) {
            newItems[i+1] = items[i];
        }
        return newItems;
    }
}
