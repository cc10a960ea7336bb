/*
 * A named, categorized filter whose selection is kept twice: as a token list and as a
 * space-separated options string. The selection comes from the constructor string. It can be
 * rebuilt from the checked CheckItem entries of a vector. While it is still exactly "all", it can
 * also be filled from a plain option list. getTokenArray exposes the tokens, equals compares them
 * ignoring order, and clone carries the current selection over.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class DeviceFilter
    implements Cloneable
{

    public DeviceFilter(String s, String s1)
    {
        this(s, s1, "all");
    }

    /**
     * The "all" test uses the raw argument, before trimming and lowercasing, so only an exact
     * "all" leaves the token list empty. Any other string is trimmed, lowercased and split on
     * whitespace. For example, " Eth Fast " gives tokens ["eth", "fast"] and options "eth fast".
     */
    public DeviceFilter(String s, String s1, String s2)
    {
        name = s;
        category = s1;
        tokens = new ArrayList();
        options = s2.trim().toLowerCase();
        id = null;
        if(!s2.equals("all"))
        {
            StringTokenizer stringtokenizer = new StringTokenizer(options);
            do
            {
                if(!stringtokenizer.hasMoreTokens())
                    break;
                tokens.add(stringtokenizer.nextToken());
            } while(true);
        }
    }

    /**
     * Replaces the selection with the text of each checked CheckItem, in vector order, and skips
     * elements of other types. Each text is followed by a space, so checked items "a" and "b" give
     * "a b ". Afterwards options is never exactly "all", which blocks later setOptionList calls.
     */
    public void setSelectionFromItems(Vector vector)
    {
        Iterator iterator;
        CheckItem checkitem;
        String s;
        iterator = vector.iterator();
        checkitem = null;
        s = null;
        options = "";
        tokens.clear();
        try
        {
            while(iterator.hasNext()) 
            {
                Object obj = iterator.next();
                if(obj instanceof CheckItem)
                {
                    checkitem = (CheckItem)obj;
                    s = checkitem.getText();
                    if(checkitem.isChecked())
                    {
                        tokens.add(s);
                        options = options + s + " ";
                    }
                }
            }
        }
        catch(ClassCastException _ex) { }
    }

    public void setId(Long long1)
    {
        id = long1;
    }

    /**
     * Applies only while options equals "all", meaning the filter was built with the default and
     * not reselected since. A null list, or any other current selection, leaves the filter
     * unchanged. Each element is cast to String, so a non-String element throws partway through,
     * after the tokens have already been cleared.
     */
    public void setOptionList(List list)
    {
        if(list == null)
        {
            return;
        } else
        {
            if(options.equals("all"))
            {
                Iterator iterator = list.iterator();
                tokens.clear();
                options = "";
                String s;
                for(; iterator.hasNext(); options = options + s + " ")
                {
                    s = (String)iterator.next();
                    tokens.add(s);
                }

            }
            return;
        }
    }

    /**
     * Returns the tokens as a String array. The array is empty while the filter is still "all".
     */
    public String[] getTokenArray()
    {
        return (String[])tokens.toArray(new String[0]);
    }

    public String getName()
    {
        return name;
    }

    public String getCategory()
    {
        return category;
    }

    public Long getId()
    {
        return id;
    }

    /**
     * Builds the name, then the category and options when they are non-null, with a single space
     * before each.
     */
    public String toString()
    {
        StringBuffer stringbuffer = new StringBuffer(name);
        if(category != null)
            stringbuffer.append(' ').append(category);
        if(options != null)
            stringbuffer.append(' ').append(options);
        return stringbuffer.toString();
    }

    /**
     * Names must be equal, but categories are compared only when both are non-null. The id test
     * runs one way: a null id here matches any id on the other filter. Tokens must have the same
     * count, and each of ours must be present in the other list, so order does not matter.
     */
    public boolean equals(Object obj)
    {
        if(obj == null || !obj.getClass().equals(getClass()))
            return false;
        DeviceFilter devicefilter = (DeviceFilter)obj;
        boolean flag = name.equals(devicefilter.name);
        boolean flag1 = true;
        if(category != null && devicefilter.category != null)
            flag1 = category.equals(devicefilter.category);
        boolean flag2 = flag & flag1;
        if(!flag2)
            return false;
        if(id != null && !id.equals(devicefilter.id))
            return false;
        flag2 = tokens.size() == devicefilter.tokens.size();
        if(flag2)
        {
            Iterator iterator = tokens.iterator();
            String s = "";
            do
            {
                if(!iterator.hasNext() || !flag2)
                    break;
                s = (String)iterator.next();
                flag2 &= devicefilter.tokens.contains(s);
            } while(true);
        }
        return flag2;
    }

    /**
     * The constructor call reparses options, but the tokens and options are then overwritten with
     * copies of this filter's own state. This keeps a selection made through setSelectionFromItems
     * or setOptionList exactly as it is.
     */
    public Object clone()
    {
        DeviceFilter devicefilter = new DeviceFilter(name, category, options);
        devicefilter.tokens = (ArrayList)tokens.clone();
        devicefilter.options = new String(options);
        if(id != null)
            devicefilter.id = new Long(id.longValue());
        return devicefilter;
    }

    private String name;
    private String category;
    private String options;
    private ArrayList tokens;
    private Long id;
}
