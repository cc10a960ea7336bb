/*
 * Maps names to group numbers so that names sharing a group are selected together. setNames gives
 * each name its own group, remapIndex merges one group into another, and selectNames returns, in
 * the original name order, every name in the groups of the given names.
 */
package app.device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * Maps a set of names to indices. An index can be remapped onto
 * another one, so that names sharing an index are selected together.
 *
 */
public class StringIndexMap {

    public void setNames(String[] names)  {
        // Null is ignored and the previous names stay in place.
        if(names == null)
            return;
        this.names = new String[names.length];
        order = new int[names.length];
        indexByName.clear();
        for(int i = 0; i < names.length; i++)
        {
            this.names[i] = names[i];
            order[i] = i;
            // With duplicate names, the later position replaces the earlier one in indexByName.
            indexByName.put(this.names[i], new Integer(i));
        }
    }

    /**
     * Names "a", "b", "c" start with order [0,1,2]; remapIndex("a","c") finds groups 0 and 2 and
     * gives [2,1,2], so selecting "c" returns "a" and "c".
     */
    public void remapIndex(String moveFrom, String destto)  {
        int fromIx = resolveIndex(moveFrom);
        int toIx = resolveIndex(destto);
        if(fromIx == -1 || toIx == -1)
            return;
        for(int i = 0; i < order.length; i++)
            if(order[i] == fromIx)
                order[i] = toIx;

    }

    // Returns -1 for an unknown name.
    private int resolveIndex(String s)  {
        // An unknown name, or a call before setNames, throws inside the try and returns -1.
        int i = -1;
        Object j;
        try
        {
            j = indexByName.get(s);
            // Returns the name's current group, not its position, so a later remap of "c" also
            // carries "a" along.
            i = order[((Integer)j).intValue()];
        }
        catch(Exception exception) { }
        return i;
    }

    public String[] selectNames(String indices[])
    {
        ArrayList pointer = new ArrayList();
        TreeSet pool = new TreeSet();
        // An unknown name adds -1, which matches no entry in order.
        for(int i = 0; i < indices.length; i++)
            pool.add(new Integer(resolveIndex(indices[i])));

        for(int i = 0; i < names.length; i++)
            if(pool.contains(new Integer(order[i])))
                pointer.add(names[i]);

        return (String[])pointer.toArray(Constants.NO_STRINGS);
    }

    private final HashMap indexByName = new HashMap();
    private String names[];
    private int order[];
}
