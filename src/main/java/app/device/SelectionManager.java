package app.device;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Keeps track of selected objects and their labels.
 */
public class SelectionManager
{
    /** Maps each selected object to its label. */
    private static final HashMap selectionMap = new HashMap();

    /** Describes object types that may be selected together. */
    private static Class[][] selectableClasses;

    /** The most recently selected object. */
    private static dls lastSelected = null;
    
    protected static dls primarySelection = null;

    private SelectionManager() { }

    /**
     * Adds a new selection to the primary selection list.
     * 
     * @param selection An object to be added to the selection list.
     */
    public static void select(dls selection)
    {
        select(selection, null);
    }
    
    /**
     * Adds a labelled selection; the list is cleared first if the
     * new selection is not compatible with the last one.
     */
    public static void select(dls selection, String label)
    {
        // The list is cleared only when a list already exists, the new class differs from the last
        // one, and isSelectionCompatible refuses the pair. The selection must not be null.
        if(selectionMap.size() != 0 && selection.getClass() !=
            getLastSelectedClass() && !isSelectionCompatible(selection.getClass(), getLastSelectedClass()))
            clearSelection();

        selection.setSelected(true);
        // Selecting an object again replaces its label.
        selectionMap.put(selection, label);
        lastSelected = selection;
    }
    
    
    /**
     * Removes a selection from the primary selection list.
     * 
     * @param selection An object to be removed from the selection list.
     * 
     * @return The label assigned to the given selection.
     */
    public static Object deselect(dls selection)
    {
        Object oldLabel = null;

        if(selection != null)
        {
            selection.setSelected(false);
            oldLabel = selectionMap.remove(selection);

            // lastSelected is reset only once the list is empty.
            if(selectionMap.size() == 0)
                lastSelected = null;
        }

        return oldLabel;
    }

    /**
     * Clears the primary selection list.
     */
    public static void clearSelection()
    {
        final Iterator iter = selectionMap.keySet().iterator();

        while(iter.hasNext())
            ((dls)iter.next()).setSelected(false);

        selectionMap.clear();
        lastSelected = null;
    }

    /**
     * Returns the contents of the primary selection list.
     */
    public static dls[] getSelectionOrdered()
    {
        // HashMap order is unspecified. Only the first slot is fixed to lastSelected by a swap;
        // the rest stay in hash order.
        final dls[] selections = (dls[])
            selectionMap.keySet().toArray(new dls[0]);

        if(selections.length > 1 && selections[0] != lastSelected)
        {
            final dls caretemp = selections[0];

            for(int i = 0; i < selections.length; i++)
            if(selections[i] == lastSelected)
            {
                dls temp = selections[i];
                selections[i] = selections[0];
                selections[0] = temp;
            }
        }

        return selections;
    }

    /**
     * Returns true if the given object is selected.
     */
    public static boolean isSelected(dls selected)
    {
        return selectionMap.containsKey(selected);
    }
    
    
    /**
     * Returns the label assigned to a given selection.
     */
    public static String getSelectionLabel(dls selection)
    {
        return (String)selectionMap.get(selection);
    }

	static Class interfaceClass;

    /**
     * Returns true if an entry of selectableClasses equals both classes.
     */
    public static boolean isSelectionCompatible(Class sClass, Class lClass) {
        if (selectableClasses==null) 
            return false;

        Class[] interfaces = sClass.getInterfaces();
        for (int i=0; i< interfaces.length; i++){
            // The class is loaded on first use and cached in interfaceClass.
            if (interfaces[i]==(interfaceClass==null?(interfaceClass=loadClass("app.device.dls")):interfaceClass)){
                break;
            }
            if (i == interfaces.length) {
                return false;
            }
        }
        interfaces = lClass.getInterfaces();
        for (int i=0; i< interfaces.length; i++){
            if (interfaces[i]==(interfaceClass==null?(interfaceClass=loadClass("app.device.dls")):interfaceClass)){
                break;
            }
            if (i == interfaces.length) {
                return false;
            }
        }
        for (int i=0; i< selectableClasses.length; i++) {
            for (int j=0; selectableClasses[i]!=null&&j<selectableClasses[i].length; j++) {
                // Both flags are reset for each entry, so one entry has to match both classes.
                int containsS = 0;
                int containsL = 0;
                containsS |= (selectableClasses[i][j]==sClass?1:0);
                containsL |= (selectableClasses[i][j]==lClass?1:0);
                if (containsS!=0&&containsL!=0) return true;
            }
        }
        return false;
    }

    private static Class getLastSelectedClass()
    {
        return (lastSelected == null?null:
            lastSelected.getClass());
    }

    public static dls getPrimarySelection() { return primarySelection; }
    /**
     * Turns the checked exception into an error, so this can be called inside expressions without
     * a try.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
