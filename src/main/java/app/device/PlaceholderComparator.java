/*
 * Orders strings lexicographically after two adjustments. A string equal to the placeholder is
 * compared as the replacement, and a "zJUNCTION_SHELL" name is moved to the front.
 */
package app.device;

import java.util.Comparator;

class PlaceholderComparator
    implements Comparator
{

    PlaceholderComparator(String s, String s1)
    {
        placeholder = s;
        replacement = s1;
    }

    /**
     * If either argument is not a String, the result is -1 whatever the order. For example, with
     * placeholder "X" and replacement "A", compare("X", "B") compares "A" with "B" and returns a
     * negative number. A placeholder that starts with "zJUNCTION_SHELL" gets the replacement, not
     * the prefix.
     */
    public int compare(Object obj, Object obj1)
    {
        int result = -1;

        if ((obj instanceof String) && (obj1 instanceof String))
        {
            String s = (String)obj;
            String s1 = (String)obj1;
            // Junction shell entries get a leading NUL so they sort first
            if (s.equals(placeholder))
            {
                s = new String(replacement);
            } else
            if (s.startsWith("zJUNCTION_SHELL"))
            {
                s = "\0" + s;
            }
            if (s1.equals(placeholder))
            {
                s1 = new String(replacement);
            } else
            if (s1.startsWith("zJUNCTION_SHELL"))
            {
                s1 = "\0" + s1;
            }
            result = s.compareTo(s1);
        }
        return result;
    }

    private final String placeholder;
    private final String replacement;
}
