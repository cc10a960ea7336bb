/*
 * Models a 24+2 PoE switch that can be a logical stack member. For a stack member,
 * finishConstruction builds a fixed module of 24 FastEthernet ports plus two gigabit uplinks. On
 * an up commander or standalone device it then loads uplink transceiver types and refreshes LEDs.
 * getLedStatus parses CLI LED lines into a PowerStatus (port status, duplex, speed, power, stack
 * LEDs and system color), returns a mismatch record when data is missing or counts disagree, and
 * returns null when cancelled. Rendering and images throw unless the device is a stack member.
 */
package app.device;

import java.awt.Image;
import java.util.Iterator;
import java.util.StringTokenizer;

public final class Catalyst3750Switch2
    extends CommonSwitch2
{

    public Catalyst3750Switch2(AppContext ctxt)
    {

        super(ctxt);
        typeName = "Cisco 3750 24+2 PWR";
        // This is assigned after super(ctxt), so it overrides any role the superclass constructor
        // set, and finishConstruction's STANDALONE test sees it.
        deviceRole = STANDALONE;
    }

    public void finishConstruction()
    {
        super.finishConstruction();

        features.add("tel");
        features.add("power_oversubscription");
        Device.log.info(getClass().getName() + " FinishConstruction");

        // Only stack members get physical ports. The same check guards loadPortTypes,
        // createRenderer and getImage.
        if (isLogicalStackMember())
        {

            Device.log.info(getClass().getName() + ": adding physical ports");
            Module mod = Module.create("Fixed", 0, this);

            // Each pass adds two ports. The odd number (i + 1) gets priority 0, drawn as PortIcon,
            // and the even number (i + 2) gets priority 1, drawn as FanStatusLamp. For i = 0,
            // ports 1 and 2 land at indexes 0 and 1, so getPort(i) and getPort(i + 1) reach them.
            for (int i = 0; i < 24; i += 2)
            {
                mod.addPort(new FastEthernetPort(this, getPortNumber(), 0,
                        i + 1));
                mod.getPort(i).setPriority(0);
                mod.addPort(new FastEthernetPort(this, getPortNumber(), 0,
                        i + 2));
                mod.getPort(i + 1).setPriority(1);
            }

            // The two GigabitPort uplinks are numbered 24 and 25 and land at module indexes 24 and
            // 25, which loadPortTypes casts to GigabitPort.
            for (int i = 1; i < 3; i++)
            {
                AbstractPort port = new GigabitPort(this, getPortNumber(), 0, i);
                port.setNumber(23 + i);
                mod.addPort(port);
            }
            modules.add(0, mod);
        }

        // A down device still gets its ports but skips the CLI port-type and LED work.
        if (!isUp())
        {
            return;
        }

        if (isCommander() || deviceRole == STANDALONE)
        {
            loadPortTypes();

            refreshLeds();
        }

    }

    public void loadPortTypes()
    {
        // Non-members return before reading module 0 or querying the CLI.
        if (!isLogicalStackMember()) return;

        Module mod = (Module) modules.get(0);

        String[] types = getCli().queryPortTypes(getSwitchId(),
                getPortNumber(), 0);

        // One type string is required per port, 26 for the module built in finishConstruction.
        // Only entries 24 and 25 are applied, and null entries are skipped.
        if (types.length >= mod.getPortCount())
        {
            for (int i = 24; i < 26; i++)
            {
                GigabitPort item = (GigabitPort) mod.getPort(i);
                if (types[i] != null)
                {
                    item.setModule(Transceiver.create(types[i], item));
                }
            }
        }
        else
        {
            Device.log.warning(typeName + ": expected "
                    + mod.getPortCount() + " port types, received "
                    + types.length + " types.");
            return;
        }
    }

    public BaseComponent createRenderer(ChassisView view)
    {
        // The membership check runs before the cache lookup, so a logical stack never gets a panel
        // stored for any view.
        if (!isLogicalStackMember())
        {
            throw new IllegalStateException(
                    "Logical stacks cannot paint themselves.");
        }

        BaseComponent jc = (BaseComponent) viewCache.get(view);
        if (jc == null)
        {
            jc = new SwitchStatusPanel(this, view);
            viewCache.put(view, jc);
        }

        return jc;

    }

    /**
     * Adds 52 power slots and one system slot on top of the state set by initLedState.
     */
    protected void initLedData(LedData led)
    {
        super.initLedState(led);
        ((PowerStatus) led).power = new byte[52];
        ((PowerStatus) led).system = new byte[1];
    }

    /**
     * Returns a fresh PowerStatus on each call. Its mismatch flag starts false and is set only
     * when the CLI reply is incomplete or the port counts disagree.
     */
    public LedData getLedStatus(AppContext ctxt)
    {
        // These IOS releases use the inherited LED query
        if ((getVersion().indexOf("12.1(4)EA1") != -1 || getVersion().indexOf(
                "12.1(6)EA1") != -1))
        {
            return super.getLedStatus(ctxt);
        }

        PowerStatus led = new PowerStatus();
        initLedData(led);
        led.mismatch = false;

        // A down switch gets the initialized record with no mismatch and no CLI call.
        if (!isUp())
        {
            Device.log.info("CommonSwitch: No LED data because switch is down");
            return led;
        }

        // Check if we were stopped
        if (ctxt.isCancelled()) return null;

        // Query CLI for LEDs
        String ledData[] = getCli().getLedStates(getSwitchId(),
                getPortNumber());

        // Entries 1, 4, 6, 7 and 8 are parsed below. Fewer than 9 lines, or a null in any of
        // them, reports a mismatch instead of parsing.
        if (ledData == null || ledData.length < 9 || ledData[1] == null
                || ledData[4] == null
                || ledData[6] == null || ledData[7] == null
                || ledData[8] == null)
        {
            led.mismatch = true;
            led.mismatchNote = "Failed to obtain LEDs for device ["
                    + getDescription() + "] because CLI failed.";
            return led;
        }

        // Port Status data
        StringTokenizer toker = new StringTokenizer(ledData[4].substring(
                ledData[4].indexOf(':') + 1));
        // Tokens come from the text after the first colon of entry 4. With no colon, indexOf
        // returns -1 and the whole entry is split on whitespace. For example, "Status: GREEN
        // BLACK" gives two tokens, one per port in order.
        String portLeds[] = new String[toker.countTokens()];
        for (int i = 0; i < portLeds.length; i++)
        {
            portLeds[i] = toker.nextToken();
        }

        // Port Duplex data
        toker = new StringTokenizer(ledData[6].substring(ledData[6]
                .indexOf(':') + 1));
        String duplexLeds[] = new String[toker.countTokens()];
        for (int i = 0; i < duplexLeds.length; i++)
        {
            duplexLeds[i] = toker.nextToken();
        }

        // Port Speed data
        toker = new StringTokenizer(ledData[7].substring(ledData[7]
                .indexOf(':') + 1));
        String speedLeds[] = new String[toker.countTokens()];
        for (int i = 0; i < speedLeds.length; i++)
        {
            speedLeds[i] = toker.nextToken();
        }

        // Power
        toker = new StringTokenizer(ledData[8].substring(ledData[8]
                .indexOf(':') + 1));
        // Each power token is parsed to a color and stored in led.power in order from index 0. The
        // array has the 52 slots set in initLedData.
        int pwrcount = toker.countTokens();
        for (int i = 0; i < pwrcount; i++)
        {
            led.power[i] = LedData.parseLedColor(toker.nextToken());
        }

        // Check if we were stopped
        if (ctxt.isCancelled()) return null;

        // This runs on the raw port tokens before the count check, so it sees them even when a
        // mismatch is then reported.
        checkAdminShutdown(portLeds, ctxt);

        // Per-port arrays are filled only when the LED count equals the port count and the speed
        // and duplex lists are at least as long. Those lists are indexed by the same i.
        if (((LedData) led).statuses.length != portLeds.length
                || speedLeds.length < portLeds.length
                || duplexLeds.length < portLeds.length)
        {
            led.mismatch = true;
            led.mismatchNote = "Device [" + getDescription()
                    + "] has a port count mismatch. Network: "
                    + ((LedData) led).statuses.length + " LED: " + portLeds.length + ".";
            return led;
        }

        for (int i = 0; i < portLeds.length; i++)
        {
            ((LedData) led).statuses[i] = LedData.parseLedColor(portLeds[i]);
            led.speeds[i] = LedData.parseLedColor(speedLeds[i]);
            ((LedData) led).duplexes[i] = LedData.parseLedColor(duplexLeds[i]);
        }

        // razorCount advances by two for each GbicCxModule transceiver, one color for each of the
        // first two strings getStackLeds returns.
        int razorCount = 0;

        // Ports are walked in module order, so razors entries follow port order. Only NamedItem
        // ports holding a GbicCxModule add entries.
        for (Iterator i = getModule(0).getPorts().iterator(); i.hasNext();)
        {
            // Check if we were stopped
            if (ctxt.isCancelled()) return null;

            AbstractPort port = (AbstractPort) i.next();
            if (port instanceof NamedItem)
            {
                Transceiver inDaMoD = ((NamedItem) port).getTransceiver();
                if (inDaMoD != null && inDaMoD instanceof GbicCxModule)
                {
                    String bones[] = getCli().getStackLeds(getSwitchId(),
                            port.getType(), port.getIndex());
                    ((LedData) led).razors[razorCount++] = LedData
                            .parseLedColor(bones[0]);
                    ((LedData) led).razors[razorCount++] = LedData
                            .parseLedColor(bones[1]);
                }
            }
        }
        // Get System LED:
        String system = ledData[1].substring(ledData[1].indexOf(':') + 1)
                .trim();
        // Only BLACK, GREEN and AMBER pass unchanged. ALT_GREEN_BLACK becomes BLINKGREEN,
        // ALT_AMBER_BLACK becomes BLINKAMBER, and any other value, such as "RED", becomes BLACK.
        if (!system.equals("BLACK") && !system.equals("GREEN")
                && !system.equals("AMBER"))
        {
            if (system.equals("ALT_GREEN_BLACK"))
            {
                system = "BLINKGREEN";
            }
            else if (system.equals("ALT_AMBER_BLACK"))
            {
                system = "BLINKAMBER";
            }
            else
                system = "BLACK";
        }
        // The mapped system color is stored in rps[0].
        led.rps[0] = LedData.parseLedColor(system);

        // Only the fully parsed path reaches refreshLeds. Every earlier return skips it.
        refreshLeds();
        return led;

    }

    public Image getImage()
    {
        if (!isLogicalStackMember())
        {
            throw new IllegalStateException(
                    "Logical stacks cannot paint themselves.");
        }
        return images.getLoader()
                .loadImage("C3750_PWR_BACKGROUND_BLANK.gif");
    }

    /**
     * The collector is built once a host is set and then reused. With no host, null is returned
     * and nothing is cached.
     */
    public DeviceCollector getPanel()
    {
        if (collectorCache == null)
        {
            if (host == null || host.equals(""))
            { return null; }

            collectorCache = new DeviceCollector(host, port, file);
        }

        return collectorCache;
    }

}
