/*
 * Describes a switch whose one fixed module holds four FastEthernet ports followed by twelve
 * long-reach ports. It adds LRE feature flags, renders through an Rj21PortsPanel cached per view
 * and sizes its LED buffers for the sixteen ports.
 */
package app.device;

import java.awt.Image;

public final class Catalyst2912LREXLSwitch
    extends LreSwitchBase
{
    public Catalyst2912LREXLSwitch(AppContext ctxt)
    {
        super(ctxt);
        features.add(">Device>LRE Profiles...");
        features.add("is_vdsl_switch");
        model = "WS-C2912-LRE-XL";
        typeName = "Catalyst 2912-LRE-XL";

        Module fixed = Module.create("Fixed", 0, this);
        // Ports are numbered 1 to 4, so getPort(i - 1) reaches the one just added at its
        // zero-based index. Priority 2 selects the status-lamp painter.
        for (int i = 1; i <= 4; i++)
        {
            fixed.addPort(new FastEthernetPort(this, 0, i));
            fixed.getPort(i - 1).setPriority(2);
        }
        AbstractPort port2;
        for (int i = 1; i <= 12; i++)
        {
            port2 = new LongReachPort(this, 0, i);
            // Long-reach ports are renumbered i + 3, so port 1 gets number 4 and port 12 gets
            // number 15, following the four FastEthernet ports.
            port2.setNumber(i + 3);
            fixed.addPort(port2);
        }

        modules.add(0, fixed);
    }

    public BaseComponent createRenderer(ChassisView view)
    {
        BaseComponent jc = (BaseComponent) viewCache.get(view);
        if (jc == null)
        {
            jc = new Rj21PortsPanel(this, view);
            viewCache.put(view, jc);
        }

        return jc;
    }

    public Image getImage()
    {
        return images.getLoader().loadImage("c3500.gif");
    }

    /**
     * Both the modes array and the LED buffer hold 16 entries, one per port: 4 FastEthernet plus
     * 12 long-reach, matching the constructor.
     */
    protected void initLedData(LedData setMyData)
    {
        super.initLedState(setMyData);
        ((ModeState) setMyData).modes = new byte[16];
    }

    protected byte[] createLedBuffer()
    {
        return new byte[16]; //4 fast ethernet & 12 rj21
    }
}
