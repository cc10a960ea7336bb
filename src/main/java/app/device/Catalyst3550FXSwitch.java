/*
 * Models a fixed switch with 24 switch ports and two NamedItem slots whose transceiver modules
 * come from the CLI. For an up commander or standalone device, finishConstruction loads port
 * types, refreshes config, adds the reserve flag, reads the minimum reserve and refreshes LEDs, in
 * that order. loadPortTypes needs at least 26 type strings and uses only entries 24 and 25.
 */
package app.device;

import java.awt.Image;

public final class Catalyst3550FXSwitch
    extends FixedConfigDevice
{

    public Catalyst3550FXSwitch(AppContext ctxt)
    {
        super(ctxt);
        model = "WS-C3550-24-FX";
        typeName = "Catalyst 3550-24FX";

        Module mod = Module.create("Fixed", 0, this);

        AbstractPort port;
        for (int i = 1; i <= 24; i++)
            mod.addPort(new SwitchPort(this, 0, i));

        for (int i = 0; i < 2; i++)
        {
            // The two NamedItem ports get numbers 24 and 25 and sit at module indexes 24 and 25,
            // after the switch ports at 0 to 23; loadPortTypes casts exactly those indexes.
            port = new NamedItem(this, 0, i + 1);
            port.setNumber(24 + i);
            mod.addPort(port);
        }
        modules.add(0, mod);

    }

    public BaseComponent createRenderer(ChassisView view)
    {
        BaseComponent jc = (BaseComponent) viewCache.get(view);
        if (jc == null)
        {
            jc = new BottomPortPanel(this, view);
            viewCache.put(view, jc);
        }

        return jc;
    }

    public Image getImage()
    {
        return images.getLoader().loadImage("c3500.gif");
    }

    public DeviceCollector getPanel()
    {
        if (collectorCache == null)
        {
            // With no host set, nothing is cached and null is returned, so a later call can still
            // build the collector once a host exists.
            if (host == null || host.equals(""))
            { return null; }

            collectorCache = new DeviceCollector(host, port, file);
        }

        return collectorCache;
    }

    public void finishConstruction()
    {
        super.finishConstruction();

        // A down device keeps its ports but makes no CLI queries.
        if (!isUp()) return;

        if (isCommander() || deviceRole == STANDALONE)
        {
            loadPortTypes();

            getCli().refreshConfig(getSwitchId());
            features.add("Minimum Reserve");
            minimumReserve = getCli().queryReserve(getSwitchId());

            refreshLeds();
        }

    }

    public void loadPortTypes()
    {
        String[] types = getCli().queryPortTypes(getSwitchId(), 0);

        Module mod;

        // With fewer than 26 types, no transceiver is set and only a warning is logged. Null
        // entries at index 24 or 25 are also skipped.
        if (types.length >= 26)
        {
            mod = (Module) modules.get(0);
            for (int i = 24; i < 26; i++)
            {
                NamedItem item = (NamedItem) mod.getPort(i);
                if (types[i] != null)
                {
                    item.setModule(Transceiver.create(types[i], item));
                }
            }
        }
        else
        {
            Device.log
                    .warning("WSC3550_24FX_Switch: expected 26 port types, received "
                            + types.length + " types.");
        }
    }

}
