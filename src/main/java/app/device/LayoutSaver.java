package app.device;

import java.awt.Point;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Keeps the topology layout (the position of each node by name) in the preferences under
 * "TopologyLayout", as "name,x,y;name,x,y...".
 */
public final class LayoutSaver
{
    private static final String KEY = "TopologyLayout";
    private static final Map positions = new HashMap();
    private static Controller view;

    private LayoutSaver()
    {
    }

    /** The open topology window, or null when it closes. */
    static synchronized void setView(Controller controller)
    {
        view = controller;
    }

    /** A layout can be saved while a topology window is open. */
    public static synchronized boolean canSave()
    {
        return view != null;
    }

    /** Saves the node positions of the open topology window. */
    public static synchronized void save()
    {
        positions.putAll(view.topology.getPositions());
        StringBuffer text = new StringBuffer();
        for (Iterator it = positions.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry)it.next();
            Point p = (Point)entry.getValue();
            if (text.length() > 0)
                text.append(';');
            text.append(entry.getKey()).append(',').append(p.x).append(',').append(p.y);
        }
        ClusterFactory.getInstance().put(KEY, text.toString());
        try
        {
            ClusterFactory.getInstance().save();
        }
        catch (java.io.IOException e)
        {
            Controller.log.warn("LayoutSaver: The layout is kept for this session only - " + e);
        }
        Controller.setLayoutSaved(view);
    }

    /** Reads the saved layout from the preferences. */
    static synchronized void load()
    {
        positions.clear();
        StringTokenizer entries = new StringTokenizer(ClusterFactory.getInstance().getProperty(KEY, ""), ";");
        while (entries.hasMoreTokens())
        {
            StringTokenizer parts = new StringTokenizer(entries.nextToken(), ",");
            try
            {
                String name = parts.nextToken();
                int x = Integer.parseInt(parts.nextToken());
                int y = Integer.parseInt(parts.nextToken());
                positions.put(name, new Point(x, y));
            }
            catch (RuntimeException e)
            {
                Controller.log.warn("LayoutSaver: Skipping a bad layout entry - " + e);
            }
        }
    }

    /** The saved position of the named node; null when none was saved. */
    static synchronized Point getPosition(String name)
    {
        Point p = (Point)positions.get(name);
        return p == null ? null : new Point(p);
    }
}
