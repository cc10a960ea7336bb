/*
 * Keeps a static map from a release train string to its list of suffixes, built once when the
 * class loads. getSuffixes looks up a train and returns an immutable empty list for unknown ones.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class and associated methods to store out known IOS Train revisions and their
 * corresponding variants ("suffixes").
 * 
 */
class IosVariantRegistry
{

    static Map variantMap;
    static
    {
        variantMap = buildVariantMap();
    }

    public static List getSuffixes(String version)
    {
        // Lookup needs the exact key, so "12.1" matches but "12.1(4)" gets the empty list. A found
        // list is the stored map value itself.
        if (!variantMap.containsKey(version))
            return Collections.EMPTY_LIST;
        else
            return (List) variantMap.get(version);
    }

    static Map buildVariantMap()
    {
        Map m = new HashMap();
        
        // Each train gets a fresh ArrayList, so reassigning list leaves the lists already put in
        // the map unchanged.
        List list = new ArrayList();
        //Train 11.2
        list.add("");
        list.add("SA");
        m.put("11.2", list);
        //Train 12.0
        list = new ArrayList();
        list.add("");
        list.add("XP");
        list.add("XU");
        list.add("XW");
        list.add("WC");
        m.put("12.0", list);
        //Train 12.1
        list = new ArrayList();
        list.add("");
        list.add("EA");
        list.add("AZ");
        list.add("AY");
        list.add("YJ");
        m.put("12.1", list);
        
        return m;
    }
}
