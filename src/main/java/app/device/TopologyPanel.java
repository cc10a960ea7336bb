package app.device;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Draws the topology: each device as a box labelled as the topology options say, each link (or
 * bundle of links) as a line between its nodes, labelled with its ports and actual speed.
 */
public class TopologyPanel extends JPanel
{
    private static final int WIDTH = 110;
    private static final int HEIGHT = 44;
    private static final int SPACING = 170;

    private final Controller view;
    /** The devices shown, with the centre of each. */
    private final List nodes = new ArrayList();
    private final Map positions = new HashMap();
    private AbstractLink[] links = new AbstractLink[0];
    private IpAddresses addresses;
    private ActualSpeedData speeds;
    private Device selected;
    private boolean dragging;

    public TopologyPanel(Controller view)
    {
        this.view = view;
        setBackground(Color.white);
        DeviceDragHandler handler = new FrontPanelDeviceAdapter();
        addMouseListener(handler);
        addMouseMotionListener(handler);
    }

    /** True while a node is being dragged. */
    public boolean isModified()
    {
        return dragging;
    }

    /** The menu items whose handlers the topology window may replace. */
    public MenuManager getListeners()
    {
        return view.context.getMenuManager();
    }

    void setDragging(boolean dragging)
    {
        this.dragging = dragging;
    }

    /**
     * Shows new data. A device keeps its place; a new one takes its saved place, or the next free
     * place of the grid.
     */
    synchronized void setData(List devices, AbstractLink[] links, IpAddresses addresses, ActualSpeedData speeds)
    {
        // New cluster data brings new device objects: a device keeps the place of its name.
        Map kept = getPositions();
        positions.keySet().retainAll(devices);
        nodes.clear();
        nodes.addAll(devices);
        int next = 0;
        for (Iterator it = devices.iterator(); it.hasNext();)
        {
            Device d = (Device)it.next();
            if (positions.containsKey(d))
                continue;
            Point p = kept.containsKey(d.getName()) ? (Point)kept.get(d.getName()) : LayoutSaver.getPosition(d.getName());
            while (p == null)
            {
                Point q = gridPoint(next++, devices.size());
                if (!positions.containsValue(q))
                    p = q;
            }
            positions.put(d, p);
        }
        this.links = links;
        this.addresses = addresses;
        if (speeds != null)
            this.speeds = speeds;
        if (!nodes.contains(selected))
            selected = null;
        revalidate();
        repaint();
    }

    synchronized void setSpeeds(ActualSpeedData speeds)
    {
        this.speeds = speeds;
        repaint();
    }

    /**
     * The first device (the commander, which discovery adds first) sits alone on the top row,
     * centred over the others, five to a row below it, so that no link runs through a node.
     */
    private static Point gridPoint(int index, int count)
    {
        int columns = Math.max(1, Math.min(5, count - 1));
        if (index == 0)
            return new Point(WIDTH / 2 + 20 + (columns - 1) * SPACING / 2, HEIGHT / 2 + 20);
        index--;
        return new Point(WIDTH / 2 + 20 + (index % 5) * SPACING, HEIGHT / 2 + 20 + (index / 5 + 1) * SPACING);
    }

    /** Places the nodes in a circle around the given node. */
    synchronized void arrange(DeviceNode center)
    {
        List others = new ArrayList(nodes);
        others.remove(center);
        int radius = Math.max(SPACING, others.size() * (WIDTH + 20) / 6);
        Point c = new Point(radius + WIDTH, radius + HEIGHT);
        if (nodes.contains(center))
            positions.put(center, c);
        for (int i = 0; i < others.size(); i++)
        {
            double angle = 2 * Math.PI * i / others.size();
            positions.put(others.get(i), new Point(c.x + (int)(radius * Math.cos(angle)), c.y + (int)(radius * Math.sin(angle))));
        }
        view.nodeMoved();
        revalidate();
        repaint();
    }

    /** Node name to centre, of every node shown. */
    synchronized Map getPositions()
    {
        Map result = new HashMap();
        for (Iterator it = nodes.iterator(); it.hasNext();)
        {
            Device d = (Device)it.next();
            result.put(d.getName(), new Point((Point)positions.get(d)));
        }
        return result;
    }

    synchronized DeviceNode nodeAt(int x, int y)
    {
        for (int i = nodes.size() - 1; i >= 0; i--)
        {
            Device d = (Device)nodes.get(i);
            Point p = (Point)positions.get(d);
            if (Math.abs(x - p.x) <= WIDTH / 2 && Math.abs(y - p.y) <= HEIGHT / 2)
                return (DeviceNode)d;
        }
        return null;
    }

    synchronized void moveNode(DeviceNode node, int x, int y)
    {
        positions.put(node, new Point(x, y));
        view.nodeMoved();
        revalidate();
        repaint();
    }

    synchronized void select(DeviceNode node)
    {
        selected = (Device)node;
        repaint();
    }

    public synchronized Dimension getPreferredSize()
    {
        int w = 0, h = 0;
        for (Iterator it = positions.values().iterator(); it.hasNext();)
        {
            Point p = (Point)it.next();
            w = Math.max(w, p.x + WIDTH);
            h = Math.max(h, p.y + HEIGHT);
        }
        return new Dimension(w, h);
    }

    protected synchronized void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        FontMetrics fm = g.getFontMetrics();
        for (int i = 0; i < links.length; i++)
        {
            Point p1 = (Point)positions.get(links[i].node1);
            Point p2 = (Point)positions.get(links[i].node2);
            if (p1 == null || p2 == null)
                continue;
            g.setColor(links[i].isSelected() ? Color.blue : Color.darkGray);
            g.drawLine(p1.x, p1.y, p2.x, p2.y);
            String label = linkLabel(links[i]);
            int width = fm.stringWidth(label);   // centred on the line, kept inside the panel, its start at least
            if (label.length() > 0)
                g.drawString(label, Math.max(0, Math.min((p1.x + p2.x - width) / 2, getWidth() - width)), (p1.y + p2.y) / 2 - 2);
        }
        for (Iterator it = nodes.iterator(); it.hasNext();)
        {
            Device d = (Device)it.next();
            Point p = (Point)positions.get(d);
            int x = p.x - WIDTH / 2, y = p.y - HEIGHT / 2;
            g.setColor(d.isAvailable() ? new Color(220, 235, 255) : Color.lightGray);
            g.fillRect(x, y, WIDTH, HEIGHT);
            g.setColor(d == selected ? Color.blue : Color.black);
            g.drawRect(x, y, WIDTH, HEIGHT);
            String[] lines = nodeLabel(d);
            for (int j = 0; j < lines.length; j++)
                g.drawString(lines[j], x + 4, y + fm.getAscent() + 2 + j * fm.getHeight());
        }
    }

    private String[] nodeLabel(Device d)
    {
        DataSource options = Controller.getViewOptions(view);
        List lines = new ArrayList();
        if (options.isEnabled("HName"))
            lines.add(d.getName());
        if (options.isEnabled("IPAddr"))
        {
            List list = addresses == null ? null : addresses.getAddresses(d);
            lines.add(list != null && !list.isEmpty() ? String.valueOf(list.get(0)) : d.getAddress());
        }
        if (options.isEnabled("MACAddr"))
            lines.add(d.macAddress);
        if (lines.isEmpty())
            lines.add(d.getModel());
        return (String[])lines.toArray(new String[lines.size()]);
    }

    /** "port - port" and "speed" of each link of a line, as the options say. */
    private String linkLabel(AbstractLink link)
    {
        DataSource options = Controller.getViewOptions(view);
        Link[] parts = link instanceof LinkBundle ? ((LinkBundle)link).getLinks() : new Link[] { (Link)link };
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < parts.length; i++)
        {
            DeviceInfo2 info = (DeviceInfo2)parts[i].getUserData("info");
            if (info == null)
                continue;
            StringBuffer one = new StringBuffer();
            if (options.isEnabled("IName"))
                one.append(info.getModel()).append(" - ").append(info.getPeerName());
            String speed = speeds == null ? null : speeds.getLinkSpeed(info.getDevice(), info.getModel());
            if (options.isEnabled("LinkSpeed") && speed != null)
                one.append(one.length() > 0 ? " " : "").append(speed);
            if (one.length() > 0)
                text.append(text.length() > 0 ? ", " : "").append(one);
        }
        return text.toString();
    }
}
