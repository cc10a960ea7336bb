/*
 * Holds a list of items, a row count and an optional array of int values, all read through static
 * accessors. The values stay null unless the caller passes an array or builds one from an
 * inclusive range.
 */
package app.device;

import java.util.List;

class IntRange {

    private IntRange(List items, int rows) {
        this.items = items;
        this.rows = rows;
        this.values = null;
    }

    private IntRange(List items, int from, int to, int rows) {
        this.items = items;
        this.rows = rows;
        // The range is inclusive, so from 3 to 5 gives a length of 3 and the values 3, 4, 5. A to
        // of from minus one gives an empty array, and any smaller to gives a negative size, which
        // throws.
        values = new int[to - from + 1];
        for (int i = 0, value = from; i < values.length; ++i, ++value) {
            values[i] = value;
        }
    }

    IntRange(List items, int from, int to, int rows,
            DoubleClickHandler doubleClickHandler) {
        this(items, from, to, rows);
    }

    private IntRange(List items, int[] values, int rows) {
        this.items = items;
        this.rows = rows;
        this.values = values;
    }

    IntRange(List items, int rows, DoubleClickHandler doubleClickHandler) {
        this(items, rows);
    }

    IntRange(List items, int[] values, int rows,
            DoubleClickHandler doubleClickHandler) {
        this(items, values, rows);
    }

    private List items;

    static List getItems(IntRange range) {
        return range.items;
    }

    private int rows;

    static int getCount(IntRange range) {
        return range.rows;
    }

    private int[] values;

    static int[] getValues(IntRange range) {
        return range.values;
    }

}
