package app.device;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The front panel view: draws the panel of each given device, one under the other, and keeps
 * the selection (devices and ports, each marked with its colour), the display mode and the LED
 * data the panels show. A populated view is the full front panel; the interface selection draws
 * the same panels without their mode buttons.
 */
public class FrontPanelCanvas extends JComponent implements ChassisView
{
    private final boolean populated;
    private boolean readOnly;
    private PanelController controller;
    private JScrollPane scrollPane;
    private int viewMode;
    private List devices = new ArrayList();
    private List panels = new ArrayList();
    private LedResultList leds;
    /** The selected devices and ports, in the order they were selected. */
    private final Vector selection = new Vector();

    public FrontPanelCanvas(boolean populated)
    {
        this.populated = populated;
        setLayout(null);
        setBackground(Color.black);
        setOpaque(true);
    }

    /** Opaque, and no UI delegate fills it: the background under and beside the panels is painted here. */
    protected void paintComponent(Graphics g)
    {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    // ---- ViewContext

    public AppContext getDataSource()
    {
        return (AppContext)ObjectRegistry.lookup(AppContext.class);
    }

    public AppContext getResources()
    {
        return getDataSource();
    }

    /** The LED data of the first device drawn (its system LED gives the mode shown); null before any. */
    public LedData getLedData()
    {
        if (leds == null || leds.getEntries().isEmpty())
            return null;
        for (Iterator it = devices.iterator(); it.hasNext();)
        {
            Object d = it.next();
            for (Iterator e = leds.getEntries().iterator(); e.hasNext();)
            {
                LedData data = (LedData)e.next();
                if (d.equals(data.device))
                    return data;
            }
        }
        return null;
    }

    public int getViewMode()
    {
        return viewMode;
    }

    public void setViewMode(int mode)
    {
        viewMode = mode;
    }

    public boolean isPopulated()
    {
        return populated;
    }

    // ---- devices and panels

    /**
     * Draws the given devices (a collapsed stack as its physical members), replacing those drawn
     * before; selections of other devices are dropped.
     */
    public void setDevices(List devices)
    {
        this.devices = DeviceTreeUtil.flatten(devices);
        for (Iterator it = new ArrayList(selection).iterator(); it.hasNext();)
        {
            Object o = it.next();
            Device d = o instanceof AbstractPort ? ((AbstractPort)o).getOwner() : (Device)o;
            if (!this.devices.contains(d))
                selection.remove(o);
        }
        render();
    }

    /** Draws the given devices with all their ports enabled or disabled. */
    public void setDevices(List devices, boolean enabled)
    {
        setDevices(devices);
        for (Iterator it = this.devices.iterator(); it.hasNext();)
        {
            Device d = (Device)it.next();
            for (Iterator m = d.getModules().iterator(); m.hasNext();)
                setEnabledPorts(((Module)m.next()).getPorts(), enabled);
        }
    }

    /** Lays the device panels out one under the other and redraws them, on the event thread. */
    public void render()
    {
        if (!SwingUtilities.isEventDispatchThread())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    render();
                }
            });
            return;
        }
        removeAll();
        panels = new ArrayList();
        int y = 0;
        int width = 0;
        for (Iterator it = devices.iterator(); it.hasNext();)
        {
            BaseComponent panel = ((Device)it.next()).createRenderer(this);
            if (panel == null)
                continue;
            int w = panel.width;
            int h = panel.height;
            if (panel instanceof SwitchPanel)
            {
                w = ((SwitchPanel)panel).getPanelWidth();
                h = ((SwitchPanel)panel).getPanelHeight();
            }
            panel.setBounds(0, y, w, h);
            add(panel);
            panels.add(panel);
            y += h;
            width = Math.max(width, w);
        }
        setPreferredSize(new Dimension(width, y));
        applyLeds();
        updateHighlights();
        revalidate();
        repaint();
    }

    /** Hands each device's LED data to its panel, on the event thread. */
    public void setLeds(LedResultList leds)
    {
        this.leds = leds;
        if (!SwingUtilities.isEventDispatchThread())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    applyLeds();
                }
            });
            return;
        }
        applyLeds();
    }

    private void applyLeds()
    {
        if (leds == null)
            return;
        for (Iterator it = leds.getEntries().iterator(); it.hasNext();)
        {
            LedData data = (LedData)it.next();
            int drawn = devices.indexOf(data.device);   // data read for the device of an earlier discovery, too
            if (drawn < 0)
                continue;
            BaseComponent panel = ((Device)devices.get(drawn)).createRenderer(this);
            if (panel instanceof SwitchPanel)
                ((SwitchPanel)panel).applyState(data);
        }
    }

    public BaseComponent[] getPanels()
    {
        return (BaseComponent[])panels.toArray(new BaseComponent[panels.size()]);
    }

    // ---- ports shown

    public void setEnabledPorts(List ports, boolean enabled)
    {
        for (Iterator it = ports.iterator(); it.hasNext();)
        {
            BaseComponent view = ((AbstractPort)it.next()).findInterface(this);
            if (view != null)
                view.setEnabled(enabled);
        }
    }

    public void setVisiblePorts(List ports, boolean visible)
    {
        for (Iterator it = ports.iterator(); it.hasNext();)
        {
            BaseComponent view = ((AbstractPort)it.next()).findInterface(this);
            if (view != null)
                view.setVisible(visible);
        }
    }

    // ---- selection

    /** The selected devices and ports. */
    public Vector getPorts()
    {
        return selection;
    }

    /** The selected devices and the devices of the selected ports, each once. */
    public List getSelectedDevices()
    {
        List list = new ArrayList();
        for (Iterator it = selection.iterator(); it.hasNext();)
        {
            Object o = it.next();
            Object d = o instanceof AbstractPort ? ((AbstractPort)o).getOwner() : o;
            if (d instanceof Device && !list.contains(d))
                list.add(d);
        }
        return list;
    }

    public List getSelectedPorts()
    {
        List list = new ArrayList();
        for (Iterator it = selection.iterator(); it.hasNext();)
        {
            Object o = it.next();
            if (o instanceof AbstractPort)
                list.add(o);
        }
        return list;
    }

    /** Selects the device and marks its panel with the colour. */
    public void setModelColor(Device d, Color c)
    {
        if (!selection.contains(d))
            selection.add(d);
        mark(d.createRenderer(this), c);
    }

    public void highlightDevice(Device d, Color c)
    {
        setModelColor(d, c);
    }

    /** Takes the device out of the selection. */
    public void setModel(Device d)
    {
        selection.remove(d);
        mark(d.createRenderer(this), null);
    }

    /** Makes the device the selected one, without marking its panel. */
    public void selectModel(Device d)
    {
        for (Iterator it = getSelectedDevices().iterator(); it.hasNext();)
        {
            Device other = (Device)it.next();
            if (other != d)
                setModel(other);
        }
        if (!selection.contains(d))
            selection.add(d);
    }

    /** Selects the port and marks its view with the colour. */
    public void setPortColor(AbstractPort p, Color c)
    {
        if (!selection.contains(p))
            selection.add(p);
        mark(p.findInterface(this), c);
    }

    public void highlightPort(AbstractPort p, Color c)
    {
        setPortColor(p, c);
    }

    public void setPortsColor(Vector selected, Color c)
    {
        for (Iterator it = selected.iterator(); it.hasNext();)
            setPortColor((AbstractPort)it.next(), c);
    }

    /** Takes the port out of the selection. */
    public void setPort(AbstractPort p)
    {
        selection.remove(p);
        mark(p.findInterface(this), null);
    }

    public void clearSelection()
    {
        for (Iterator it = new ArrayList(selection).iterator(); it.hasNext();)
        {
            Object o = it.next();
            if (o instanceof Device)
                setModel((Device)o);
            else
                setPort((AbstractPort)o);
        }
    }

    /** Redraws the marks after the selection changed. */
    public void updateHighlights()
    {
        for (Iterator it = panels.iterator(); it.hasNext();)
        {
            BaseComponent panel = (BaseComponent)it.next();
            if (panel.isMarked() && !selection.contains(panel.device))
                mark(panel, null);
        }
        repaint();
    }

    public void refresh()
    {
        updateHighlights();
    }

    private void mark(BaseComponent c, Color color)
    {
        if (c == null)
            return;
        c.mark(color);
        c.repaint();
    }

    // ---- host

    public void setController(PanelController controller)
    {
        this.controller = controller;
    }

    public PanelController getController()
    {
        return controller;
    }

    public void setViewport(JScrollPane scrollPane)
    {
        this.scrollPane = scrollPane;
    }

    public JScrollPane getScrollPane()
    {
        return scrollPane;
    }

    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }

    public boolean isEditable()
    {
        return !readOnly;
    }

    /** Clicks select devices and open popups only on the full front panel. */
    public boolean isActive()
    {
        return populated;
    }
}
