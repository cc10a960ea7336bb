package app.device;

import java.util.List;

/**
 * A view over a list: either all items, when indices is null, or a chosen set of positions, plus a
 * leading count and a mode.
 */
class ListSlice {
    private List items;
    private int start;
    private int mode;
    /**
     * Null means the slice covers the whole underlying list.
     */
    private int[] indices; // indices of list for actual items, see below

    /**
     * Create a list slice made up of all the items in the underlying list.
     *
     * @param list the full list of items.
     * @param mode the kind of list.
     */
    private ListSlice(List list, int mode) {
        items = list;
        start = 0;
        this.mode = mode;
        indices = null;
    }

    /**
     * Create a list slice for a subrange of items in an underlying list.
     *
     * @param list  the full list of items in a logical list.
     * @param start the leading count for the slice.
     * @param low   the starting position in the underlying list for this sublist.
     * @param high  the ending position in the underlying list for this sublist.
     * @param mode  the kind of list.
     */
    private ListSlice(List list, int start, int low, int high, int mode) {
        this.items = list;
        this.start = start;
        this.mode = mode;
        int idx = low;
        // The range includes both ends: low 3 and high 5 give {3, 4, 5}. High equal to low - 1
        // gives an empty slice; anything lower throws.
        indices = new int[high - low + 1];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = idx;
            idx++;
        }
    }

    /**
     * Create a slice for a subset of the list items.
     *
     * @param list    the master list for the items.
     * @param start   the leading count for the slice.
     * @param indices the subset of item positions.
     * @param mode    the kind of list.
     */
    private ListSlice(List list, int start, int[] indices, int mode) {
        items = list;
        this.start = start;
        this.mode = mode;
        // The array is kept as given, so later changes by the caller show through the slice.
        this.indices = indices;
    }

    // Access constructors taking an unused marker argument.
    ListSlice(List list, int mode, ListSliceAccess access) {
        this(list, mode);
    }

    ListSlice(List list, int start, int low, int high, int mode, ListSliceAccess access) {
        this(list, start, low, high, mode);
    }

    ListSlice(List list, int start, int[] indices, int mode, ListSliceAccess access) {
        this(list, start, indices, mode);
    }

    /**
     * Static accessors for private fields.
     *
     * @return the obvious field or null.
     */

    static int getStart(ListSlice ls) {
        return ls.start;
    }

    static List getItems(ListSlice ls) {
        return ls.items;
    }

    static int[] getIndices(ListSlice ls) {
        return ls.indices;
    }

    static int getMode(ListSlice ls) {
        return ls.mode;
    }
}
