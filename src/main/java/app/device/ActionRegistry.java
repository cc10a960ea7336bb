/*
 * Keeps three parallel lists (requests, lookup keys and descriptions) in which index i of each
 * belongs to the same entry. add appends to all three and stores a null key or description as an
 * empty string. remove drops the first entry holding that exact request object, and find returns
 * the request at the first index whose key equals the given one.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

public class ActionRegistry
{

    public ActionRegistry()
    {
        items = new ArrayList();
        keys = new ArrayList();
        descriptions = new ArrayList();
    }

    public void add(ActionRequest request, String key, String description)
    {
        items.add(request);
        keys.add(key == null ? "" : key);
        descriptions.add(description == null ? "" : description);
    }

    public void remove(ActionRequest request)
    {
        // Requests are matched by identity, not equals, and all three lists lose the same index so
        // they stay aligned.
        for (int i = 0; i < items.size(); i++)
        {
            if (request == items.get(i))
            {
                items.remove(i);
                keys.remove(i);
                descriptions.remove(i);
                return;
            }
        }
    }

    public ActionRequest find(String key)
    {
        // add stores null keys as empty strings, so a null key matches no entry added through add
        // and find returns null.
        int index = keys.indexOf(key);
        if (index == -1)
        {
            return null;
        }
        return (ActionRequest) items.get(index);
    }

    List items;
    List keys;
    List descriptions;
}
