package app.device;

import java.util.HashMap;
import java.util.Map;

/**
 * Handler shared by the Help items: each item class is registered with the help topic it opens in
 * the program's help system (HelpSystem.getShared), the one the windows' Help buttons open too.
 */
public class HelpMenuHandler implements MenuHandler
{
    private AppContext context;
    private Map topics = new HashMap();

    /** The files named are the shared help system's own (cms.toc, cms.inx). */
    public HelpMenuHandler(AppContext context, String contentsFile, String indexFile)
    {
        this.context = context;
    }

    /**
     * An item with no topic opens the help system where it stands.
     */
    public void addMenu(String item)
    {
        topics.put(item, null);
    }

    public void addMenu(String item, String topic)
    {
        topics.put(item, topic);
    }

    public void prepare(String item)
    {
        if (!topics.containsKey(item))
            return;
        HelpSystem.getShared(context).showTopic((String)topics.get(item));
    }

    /**
     * The help system keeps its own window, so there is no window to track.
     */
    public ActionRequest launch(String item)
    {
        return null;
    }

    public boolean isActive(String item)
    {
        return topics.containsKey(item);
    }

    public void setLabel(String item, String label)
    {
    }
}
