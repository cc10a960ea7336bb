/*
 * Represents a stackable switch in one of two roles: a collapsed stack, whose logicalStackMember
 * flag is false, or a physical member built from it, whose flag is true and whose portNumber
 * counts from 1. The constructor fills featureNames and registers feature objects.
 * finishConstruction then adds routing and version-dependent names and, for a collapsed stack,
 * prepends a Fixed module holding the module-0 ports of every logical member. getPhysicalMembers
 * lazily builds member instances of the same class by reflection, copies the stack's identity into
 * each and finishes them. getLedStatus reads LED lines from the console, parses them into a
 * SystemStatus and records a mismatch note when the data does not fit the port count.
 */
package app.device;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

public abstract class CommonSwitch2 extends Device {

    /**
     * Public and mutable, defaulting to true. buildMembers copies the stack's value into each
     * member, and the icon methods show a stack icon only while it is true.
     */
    public boolean enabled = true;

    /**
     * In this code it is set only by buildMembers, to the collapsed stack that a member was
     * created from. It stays null on the stack itself, which is why getLogicalStack refuses to
     * return it there.
     */
    protected CommonSwitch2 logicalStack;
    /**
     * Decides the role for most methods here: false means collapsed stack and true means physical
     * member. Only buildMembers sets it to true.
     */
    protected boolean logicalStackMember = false;
    /**
     * It is 0 on the collapsed stack and 1 to n on members, in creation order. It is passed to the
     * console LED and port-state queries, appended to names and compared by equals.
     */
    protected int portNumber = 0;
    /**
     * Empty on the collapsed stack. buildMembers sets it to "Master" for member 1 and to "Member"
     * for the rest.
     */
    protected String switchType = "";
    protected String stackLabel = "";
    protected String ledColorOne = "";
    protected String ledColorTwo = "";
    /**
     * Filled from name in finishConstruction before the isUp check, so a switch that is down still
     * has it.
     */
    protected String displayName = "";

    /**
     * Only builds lists and objects; nothing here talks to the device, which is left to
     * finishConstruction and the LED methods. buildMembers calls this constructor reflectively
     * with just an AppContext, so every subclass needs a public constructor of exactly that shape.
     */
    public CommonSwitch2(AppContext ac) {
        super(ac);
        addMenu(new MainMenuBuilder(this));

        //Set up the allowed features for this device.
        featureNames.add("stacking_architecture");
        featureNames.add(">CMS>Interaction Mode");
        featureNames.add("trunking");
        featureNames.add("is_vegas_switch");
        featureNames.add("suppression_level");
        featureNames.add("suppression level storm control cli");
        featureNames.add(">Port>Port Security...");
        featureNames.add("portsecurity_actions");
        featureNames.add("4K_Vlan");
        featureNames.add("multi_access");
        featureNames.add("CoS Priority");
        featureNames.add(">VLAN>Voice VLAN...");
        featureNames.add(">Device>AVVID Wizards>Voice...");
        featureNames.add(">Device>IP Routing>Enable/Disable...");
        featureNames.add(">Device>IP Routing>Protocols...");
        featureNames.add(">Device>IP Routing>Static Routing...");
        featureNames.add("rip");
        featureNames.add(">Device>Inter-VLAN Routing Wizard...");
        featureNames.add(">Tools>Ping and Trace...");
        putMapping("app.device.ReaderSource", "app.device.MacTraceRouteReader");
        featureNames.add("l3trace");
        featureNames.add(">Reports>Router Reports...");
        featureNames.add(">Device>Router Redundancy...");
        featureNames.add(">Reports>Router Redundancy...");
        featureNames.add(">Reports>Multicast>IGMP Report...");
        putMapping("app.device.AbstractPortSetting", "app.device.MacMulticastDevice");
        featureNames.add(">Device>IGMP Snooping...");
        featureNames.add(">Device>ACL...");
        featureNames.add(">Device>Security Wizard...");
        featureNames.add(">VLAN>VLAN Maps...");
        featureNames.add(">Reports>ACL Reports...");
        featureNames.add(">Device>802.1X...");
        featureNames.add(">Port>EtherChannels...");
        featureNames.add("ether_channel_status");
        featureNames.add("ether_channel_pagp");
        featureNames.add("ether-chnl-bal-per-device");
        featureNames.add(">Reports>QoS Graphs...");
        featureNames.add(">Device>QoS>Classes...");
        featureNames.add(">Device>QoS>Enable/Disable...");
        featureNames.add(">Device>QoS>Maps...");
        featureNames.add(">Device>QoS>Aggregate Policers...");
        featureNames.add(">Device>QoS>Policies...");
        featureNames.add(">Device>QoS>Queues...");
        featureNames.add(">Device>QoS>Rate Limit...");
        // Its QoS support maps the policer statistics and the mask source these two read.
        featureNames.add(">Device>QoS>Statistics...");
        featureNames.add(">Reports>Resource Monitor...");
        featureNames.add(">Reports>QoS Reports...");
        featureNames.add(">Device>QoS>Trust Settings...");
        featureNames.add("Trust Type");
        featureNames.add("Trust Per QoS Class Map");
        featureNames.add("DSCP Values 0-63 Supported");
        featureNames.add("DSCP Mutation Table");
        featureNames.add("Class Maps Can Match DSCP");
        featureNames.add("IP Precedence");
        featureNames.add("Policed Down DSCP Mapping");
        featureNames.add("Per-Interface Queue Configuration");
        featureNames.add("AVVID Data Wizard Source and Destination IP Addresses");
        featureNames.add("Per-Device Queue Configuration");
        featureNames.add("Per-Interface Queue Configuration");
        featureNames.add(" QoS Queue Q-Set");
        featureNames.add(" QoS Ingress Priority Queue");
        featureNames.add("QoS Traffic Shaping");
        featureNames.add("QoS LOTR Style Statistics");
        featureNames.add("DSCP to QueueId (Per Device)");
        featureNames.add("DSCP to Threshold (Per Device)");
        featureNames.add("Per Device COS to QID Mapping");
        featureNames.add("Per Device COS to Threshold Mapping");
        featureNames.add("QoS Maps are specified per Ingress/Egress Direction");
        featureNames.add("Per Interface Bandwidth");
        featureNames.add("Per Device Ingress Queue Threshold");
        featureNames.add("Per Device Ingress Queue Bandwidth");
        featureNames.add("Per Device Ingress Queue Limit");
        featureNames.add(">Device>AVVID Wizards>Video...");
        featureNames.add(">Device>AVVID Wizards>Data...");
        featureNames.add(">Device>STP Backbone Fast...");
        featureNames.add("portfast_trunk");
        featureNames.add("STP_bridge_brief_by_default");
        featureNames.add("port_uplinkfast");
        featureNames.add(">VLAN>VMPS...");
        featureNames.add("Mac_Preserve_Dynamic");
        featureNames.add("MAC_Dynamic_Aging");
        featureNames.add("Secure_Mac_Address");
        featureNames.add("Mac_Single_Outport");
        // These three removes run after the adds above, so the names are absent from featureNames
        // once the constructor finishes, whatever earlier code added them.
        featureNames.remove("MAC_Inport_Port");
        featureNames.remove("Mac_One_Time_Config");
        featureNames.remove("MAC_Clear_Non_Dynamic");
        featureNames.add("secure_mac_not_supported_on_trunk_port");
        featureNames.add("Vlan_Based_Aging_Time");
        featureNames.add("is_layer_3");
        featureNames.add("snmp_trap_with_manager");
        featureNames.add("hardware_led");
        featureNames.add(">Administration>Users and Passwords...");
        featureNames.add(">Administration>Console Baud Rate...");
        
        //Now, the features themselves.
        addFeature(new LegacySwitchRegistration());
        addFeature(new StackSupport());
        addFeature(new PortSupport());
        addFeature(new VlanSupport());
        addFeature(new SecuritySupport());
        addFeature(new QosSupport());
        addFeature(new TrunkSupport());
        addFeature(new DefaultFactory());
        addFeature(new StpSupport());
        addFeature(new AclSupport());
        addFeature(new EtherChannelSupport());
        addFeature(new DynamicConfig());
        addFeature(new ClassNameRegistry());
        addFeature(new MacSupport());
        
        addFeature(new RoutingMenu(this));
        
        //The next one is a marker feature used to identify all
        //switch images which have the customized toc and index for lotr.
        featureNames.add("special_toc_and_index_for_lotr");
    }

    /**
     * buildMembers fills a member's fields and then calls this method on it, so it runs for
     * members as well as for the collapsed stack. Members skip the stack-module step below because
     * their logicalStackMember flag is already set.
     */
    public void finishConstruction() {
        super.finishConstruction();
        displayName = name;   // the switch's name as discovery read it; a stack's members share it
        log.info(getClass().getName() + "FinishConstruction");
        // A down switch stops here, so it gets neither the routing names, the combined Fixed
        // module nor the version-dependent names.
        if(!isUp())
            return;
        
        //Routing-specific features
        if (supportsRouting())
        {
            // Added only when supportsRouting holds. Because this happens in finishConstruction
            // and not in the constructor, the names follow what that check reports once the device
            // is set up.
            featureNames.add("igrp");
            featureNames.add("eigrp");
            featureNames.add("ospf");
            featureNames.add(">Reports>Multicast>Statistics Report...");
            featureNames.add("MULTICAST_INTERFACE_STATS");
            featureNames.add(">Device>IP Multicast Routing...");
            featureNames.add(">Device>IP Multicast Wizard...");
            featureNames.add(">Device>Fallback Bridging...");
            featureNames.add(">Reports>Fallback Bridging...");
        }
        
        // Only the collapsed stack gathers ports here. Members keep their own modules untouched.
        if(!isLogicalStackMember())
        {
            //If we're building a collapsed stack, we need a dummy module
            //to hold all of our members' ports.
            log.info(getClass().getName() + " exploring members of logical stack...");
            // The members come from the device tree. A null list leaves the iterator null, so the
            // loop below adds no ports.
            List logicalMembers = DeviceTreeUtil.getLogicalMembers(this);
            Iterator members = logicalMembers != null ? logicalMembers
                .iterator() : null;
            log.info(getClass().getName() +
                    " exploration complete, compiling interfaces...");
            List ports = new ArrayList();
            // Each member contributes only the ports of its module 0, in member order. For
            // example, two members with 28 ports each give a list of 56 ports.
            while(members != null && members.hasNext())
                ports.addAll(
                        ((CommonSwitch2)members.next())
                            .getModule(0).getPorts());
            
            // The Fixed module is created even when no members were found; in that case it holds
            // an empty port list.
            Module m = Module.create("Fixed", 0, this);
            m.setPorts(ports);
            // Inserting at index 0 pushes any existing modules up by one, so code that reads
            // module 0 of the collapsed stack gets this combined module.
            modules.add(0, m);
        }
        // The version read from the device is compared with the fixed version string. The names
        // below are added only when the result is exactly 0 or 1, and crypto_image also needs
        // supportsCrypto.
        int versionComparison = DeviceVersionUtil.getVersion(this).compareTo("12.1(14)EA1");
        if(versionComparison == 0 || versionComparison == 1)
        {
            featureNames.add("express_setup_mode");
            featureNames.add("per_port_acl_only_ingress");
            featureNames.add("snmpv3");
            featureNames.add("pingl3trace");
            //Check for crypto image support
            if(supportsCrypto())
            {
                featureNames.add("crypto_image");
            }
        }
    }
    
    /**
     * Returns the logical stack this switch instance is
     * a member of.
     */
    public CommonSwitch2 getLogicalStack() {
        // Only members have a stack, so on the collapsed stack this throws. isMenuItemEnabled and
        // isStackable therefore check isLogicalStackMember before calling it.
        if(!isLogicalStackMember())
            throw new IllegalStateException(
                    "Only physical instances have a logical stack");
        return logicalStack;
    }
    
    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLogicalStackMember() {
        return logicalStackMember;
    }

    /** The physical members of this collapsed stack, built on first use (see buildMembers). */
    private List physicalMembers;

    /**
     * Synchronized so that two callers cannot both run buildMembers and its CLI command at once. A
     * successful build is cached even when it is empty. A failed build returns null and leaves the
     * field null, so the caller gets a fresh empty list and the next call tries again.
     */
    public synchronized List getPhysicalMembers() {
        if (physicalMembers == null)
            physicalMembers = buildMembers();
        return physicalMembers != null ? physicalMembers : new ArrayList();
    }

    /**
     * One switch of this model per member record of the stack's version output, marked as member
     * n (from 1) of this stack, the first its master, with the stack's identity and its feature
     * classes (their mappings serve the member's ports, e.g. Port Settings from its popup); each is
     * finished, which lays out its ports.
     */
    private List buildMembers() {
        List members = new ArrayList();
        try {
            // StackModule counts the members from the first element of the console's reply to the
            // version command. If getConsole returns null because no host is set, the exception
            // that follows is caught below and the build fails.
            String version = getConsole().executeCommand(getCliPrefix(), "/exec/show/version/CR")[0];
            int count = StackModule.getMembers(version).size();
            DeviceFactory features = new DeviceFactory();   // the feature classes discovery applied to this stack
            for (int n = 1; n <= count; n++) {
                // getClass yields the concrete subclass, so every member is the same model as the
                // stack. Any reflection failure lands in the catch.
                CommonSwitch2 m = (CommonSwitch2) getClass().getConstructor(new Class[] { AppContext.class })
                    .newInstance(new Object[] { context });
                // These flags are set before finishConstruction runs on the member, so it skips
                // building a combined Fixed module and getLogicalStack works on it.
                m.logicalStackMember = true;
                m.logicalStack = this;
                m.portNumber = n;
                // For example, a count of 3 gives members numbered 1, 2 and 3, with types Master,
                // Member and Member.
                m.switchType = n == 1 ? "Master" : "Member";
                m.enabled = enabled;
                // Copying host, port and file lets each member create its own console to the same
                // target on first use. The other fields give it the stack's identity, so only
                // portNumber tells the members apart.
                m.host = host; m.port = port; m.file = file;
                m.name = name; m.description = description; m.model = model; m.productId = productId;
                m.serialNumber = serialNumber; m.softwareVersion = softwareVersion;
                m.hardwareVersion = hardwareVersion; m.release = release; m.macAddress = macAddress;
                m.managed = managed; m.dataReady = dataReady; m.deviceRole = deviceRole;
                m.status = status; m.ipAddress = ipAddress; m.esn = esn;
                // The features are notified before finishConstruction, so the member already has
                // its feature classes when it lays out its ports.
                features.notifyFeatures(m);
                // Each member runs finishConstruction itself, so it gets its own routing and
                // version-dependent feature names.
                m.finishConstruction();
                members.add(m);
            }
        } catch (Exception e) {
            // Any exception, even one raised for a single member, discards the members built so
            // far. Returning null tells getPhysicalMembers not to cache anything.
            log.error(getClass().getName() + ": no physical members - " + e);
            return null;
        }
        return members;
    }

    /** A physical member of a stack shares the stack's name and MAC address: it is also known by its number. */
    public boolean equals(Object o) {
        // The collapsed stack keeps portNumber 0 and members start at 1, so the stack never equals
        // one of its members, and two members with the same name still differ by number.
        return super.equals(o) && portNumber == ((CommonSwitch2) o).portNumber;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public String getSwitchType() {
        return switchType;
    }
    
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Retrieve the console, creating it on first use.
     * Returns null if no host is set.
     */
    public  DeviceBase getConsole() {
        // The console is created once and then cached, so later changes to host, port or file
        // do not affect it. A null or empty host leaves nothing cached, so a later call can still
        // create it.
        if(console == null) {
            if(host==null || host.equals("")) return null;
            console = new DeviceConsole(host, port, file, this);
        }

        return console;
    }
    
    /**
     * Returns the background image for this device.
     */
    public Image getBackgroundImage() {
        return context.getResources().loadImage("C3750_BACKGROUND_BLANK.gif");
    }
    
    /**
     * Returns an icon representing this device.
     */
    public ImageIcon getIcon() {
        // Only a managed or discovered, enabled switch that is not a member delegates to
        // getStackIcon; every other switch picks a 32-pixel member image. With errors, the image
        // is yellow when there are warnings and green otherwise. Without errors, a switch that is
        // up is yellow with warnings and green without, and a switch that is down is red. The
        // discovered and undiscovered branches pick the same files.
        ImageIcon icon = null;
        
        //A managed or discovered, enabled switch that is not a logical stack member shows the stack icon
        if(((isManaged()||isDiscovered())&&isEnabled())&&!isLogicalStackMember())
            icon = getStackIcon();
        else {
            if(hasErrors() )
                    {
                        if(hasWarnings() )
                        {
                            icon = (ImageIcon)context.getResources().loadIcon("/images/32x32-Vegas_yellow.gif");
                        }
                        else
                        {
                            icon = (ImageIcon)context.getResources().loadIcon("/images/32x32-Vegas_green.gif");
                        }
                    }
                    else
                    {
                        if(isDiscovered())
                        {
                            if(isUp())
                            {
                                if(hasWarnings())
                                    icon = (ImageIcon)context.getResources().loadIcon("/images/32x32-Vegas_yellow.gif");
                                else
                                    icon = (ImageIcon)context.getResources().loadIcon("/images/32x32-Vegas_green.gif");
                            }
                            else
                            {
                                icon = (ImageIcon)context.getResources().loadIcon("/images/32x32-Vegas_red.gif");
                            }
                        }
                        else
                        {
                            if(isUp())
                            {
                                if(hasWarnings())
                                    icon = (ImageIcon)context.getResources().loadIcon("/images/32x32-Vegas_yellow.gif");
                                else
                                    icon = (ImageIcon)context.getResources().loadIcon("/images/32x32-Vegas_green.gif");
                            }
                            else
                            {
                                icon = (ImageIcon)context.getResources().loadIcon("/images/32x32-Vegas_red.gif");
                            }

                        }
                    }
        }

        return icon;

    }
    
    /**
     * Returns a small icon representing this device.
     */
    public ImageIcon getSmallIcon() {
        // Makes the same decision as getIcon, but uses the 16-pixel member images and
        // getSmallStackIcon.
        ImageIcon icon = null;
        
        //A managed or discovered, enabled switch that is not a logical stack member shows the stack icon
        if(((isManaged()||isDiscovered())&&isEnabled())&&!isLogicalStackMember())
            icon = getSmallStackIcon();
        else {
            if(hasErrors() )
                    {
                        if(hasWarnings() )
                        {
                            icon = (ImageIcon)context.getResources().loadIcon("/images/16x16_L3MemberYellow.gif");
                        }
                        else
                        {
                            icon = (ImageIcon)context.getResources().loadIcon("/images/16x16_L3MemberGreen.gif");
                        }
                    }
                    else
                    {
                        if(isDiscovered())
                        {
                            if(isUp())
                            {
                                if(hasWarnings())
                                    icon = (ImageIcon)context.getResources().loadIcon("/images/16x16_L3MemberYellow.gif");
                                else
                                    icon = (ImageIcon)context.getResources().loadIcon("/images/16x16_L3MemberGreen.gif");
                            }
                            else
                            {
                                icon = (ImageIcon)context.getResources().loadIcon("/images/16x16_L3MemberRed.gif");
                            }
                        }
                        else
                        {
                            if(isUp())
                            {
                                if(hasWarnings())
                                    icon = (ImageIcon)context.getResources().loadIcon("/images/16x16_L3MemberYellow.gif");
                                else
                                    icon = (ImageIcon)context.getResources().loadIcon("/images/16x16_L3MemberGreen.gif");
                            }
                            else
                            {
                                icon = (ImageIcon)context.getResources().loadIcon("/images/16x16_L3MemberRed.gif");
                            }

                        }
                    }
        }

        return icon;

    }
    
    /**
     * Returns an icon for the stacked view of this device.
     */
    public ImageIcon getStackIcon() {
        // An enabled switch chooses among the 32-pixel collapsed-stack images by the same rules as
        // getIcon. A disabled one gets the cloud image.
        ImageIcon icon = null;
        if(isEnabled())
        {
            if(hasErrors() )
                    {
                        if(hasWarnings() )
                        {
                            icon = (ImageIcon)context.getResources().loadIcon("/images/32_collapsed_stack_yellow.gif");
                        }
                        else
                        {
                            icon = (ImageIcon)context.getResources().loadIcon("/images/32_collapsed_stack_green.gif");
                        }
                    }
                    else
                    {
                        if(isDiscovered())
                        {
                            if(isUp())
                            {
                                if(hasWarnings())
                                    icon = (ImageIcon)context.getResources().loadIcon("/images/32_collapsed_stack_yellow.gif");
                                else
                                    icon = (ImageIcon)context.getResources().loadIcon("/images/32_collapsed_stack_green.gif");
                            }
                            else
                            {
                                icon = (ImageIcon)context.getResources().loadIcon("/images/32_collapsed_stack_red.gif");
                            }
                        }
                        else
                        {
                            if(isUp())
                            {
                                if(hasWarnings())
                                    icon = (ImageIcon)context.getResources().loadIcon("/images/32_collapsed_stack_yellow.gif");
                                else
                                    icon = (ImageIcon)context.getResources().loadIcon("/images/32_collapsed_stack_green.gif");
                            }
                            else
                            {
                                icon = (ImageIcon)context.getResources().loadIcon("/images/32_collapsed_stack_red.gif");
                            }

                        }
                    }
        }
        else
        {
            icon = (ImageIcon)context.getResources().loadIcon("/images/32x32-UnknownCloud_green.gif");
        }
        
        return icon;

    }
    
    /**
     * Returns an small icon for the stacked view of this device.
     */
    public ImageIcon getSmallStackIcon() {
        // Unlike getStackIcon, this method has no branch for a disabled switch, so it returns null
        // in that case and callers must allow for it.
        ImageIcon icon = null;
        if(isEnabled())
        {
            if(hasErrors() )
                    {
                        if(hasWarnings() )
                        {
                            icon = (ImageIcon)context.getResources().loadIcon("/images/16_collapsed_stack_yellow.gif");
                        }
                        else
                        {
                            icon = (ImageIcon)context.getResources().loadIcon("/images/16_collapsed_stack_green.gif");
                        }
                    }
                    else
                    {
                        if(isDiscovered())
                        {
                            if(isUp())
                            {
                                if(hasWarnings())
                                    icon = (ImageIcon)context.getResources().loadIcon("/images/16_collapsed_stack_yellow.gif");
                                else
                                    icon = (ImageIcon)context.getResources().loadIcon("/images/16_collapsed_stack_green.gif");
                            }
                            else
                            {
                                icon = (ImageIcon)context.getResources().loadIcon("/images/16_collapsed_stack_red.gif");
                            }
                        }
                        else
                        {
                            if(isUp())
                            {
                                if(hasWarnings())
                                    icon = (ImageIcon)context.getResources().loadIcon("/images/16_collapsed_stack_yellow.gif");
                                else
                                    icon = (ImageIcon)context.getResources().loadIcon("/images/16_collapsed_stack_green.gif");
                            }
                            else
                            {
                                icon = (ImageIcon)context.getResources().loadIcon("/images/16_collapsed_stack_red.gif");
                            }

                        }
                    }
        }
        
        return icon;
    }
    /**
     * Returns the names collected from this member's modules, or from
     * every logical member of this collapsed stack.
     */
    public List getAllMembers() {
        // A member lists its own port names. The collapsed stack appends the lists of its logical
        // members in order, so its result holds the port names of all of them.
        List list = new ArrayList();
        if(isLogicalStackMember())
        {
            // Walks every module of the member, not only module 0.
            for(Iterator i = getModules().iterator(); i.hasNext();)
            {
                Module m = (Module)i.next();
                for(java.util.Iterator p = m.getPortList().iterator();
                    p.hasNext();)
                {
                    AbstractPort ap = (AbstractPort)p.next();
                    list.add(ap.getName());
                }
            }
        }
        else
        {
            // Each logical member's own getAllMembers result is appended in turn.
            List lMembers = DeviceTreeUtil.getLogicalMembers(this);
            for(Iterator i = lMembers.iterator(); i.hasNext();)
            {
                CommonSwitch2 cs = (CommonSwitch2)i.next();
                list.addAll(cs.getAllMembers());
            }
        }
        
        return list;
    }
    
    /**
     * After the superclass has set up the common LED state, this adds a single commander LED and
     * one stack LED per port status, which matches how getLedStatus fills them.
     */
    protected void initLedState(LedData leds){
        super.initLedState(leds);
        ((SystemStatus)leds).commander = new byte[1];
        ((SystemStatus)leds).stack = new byte[leds.statuses.length];
    }
    
    /**
     * Marks black LEDs of ports that are not enabled as brown
     * when the AdminShutdownPorts property is on.
     *
     * @param statuses The 1d array of statuses
     */
    protected void checkAdminShutdown(String[] statuses, AppContext appContext)
    {
        try
        {
            // ClusterData is refreshed from the registry before AdminShutdownPorts is read from
            // the ClusterFactory singleton. The property defaults to false, and Boolean.valueOf
            // treats any text other than "true", in any letter case, as false.
            ClusterData cd = (ClusterData)appContext.getRegistry().get("clusterdata");
            cd.refresh();
            ClusterFactory cf = ClusterFactory.getInstance();
            boolean adminShutdownOn = Boolean.valueOf(cf.getProperty("AdminShutdownPorts", "false")).booleanValue();


            // check if the admin flag is on
            if (adminShutdownOn)
            {
                // Checked before the console query, so an abort skips that query and leaves the
                // statuses as they are.
                if(appContext.isAborted())
                    return;
                
                // The admin states come back per port for this switch's number. When their count
                // differs from the LED count, nothing is changed, because the indexes could not be
                // paired.
                String[] adminStatuses = getConsole().getPortStates(this.getDeviceId(), getPortNumber() );

                // check if the statuses lengths match
                if (adminStatuses.length != statuses.length)
                {
                    return;
                }

                // Changes the caller's array in place. For example, BLACK, GREEN, BLACK with admin
                // states checked, checked, unchecked becomes BLACK, GREEN, BROWN: only a black LED
                // whose port is not checked turns brown.
                for(int i = 0; i<statuses.length; i++)
                {
                    // if it's a black led
                    if(statuses[i].equals("BLACK") && !adminStatuses[i].equals("checked") )
                    {
                        // set it to brown
                        statuses[i] = "BROWN" ;
                    }
                }
            }
        }
        catch (Exception e)
        {
            // failures leave the statuses unchanged
        }
    }
        
    /**
     * Returns an SystemStatus with all the LED status in it for the given Device.
     * Returns null if the user aborted
     * @param appContext is the application context that might have been aborted mid run
     */
    public LedData getLedStatus(AppContext appContext){
        
        // gets the stack and led status info
        SystemStatus result = new SystemStatus();

        // null is returned only on abort, to distinguish it
        // from a failure to retrieve port status.
        result.mismatch = false;
        
        // initLedState runs first, so even the early returns below hand back a result whose
        // commander and stack arrays are allocated.
        initLedState(result);
        // A down switch returns at once with mismatch false, so callers see neither an error nor
        // LED data, and applyLeds is not called.
        if(!isUp()){
            log.info("CommonSwitch: No LED data because switch is down");
            return result;
        }
        
        // Null is kept for an abort; every other way out of this method returns the result object.
        if(appContext.isAborted())
            return null;
        
        //From the switch retrieve the status of the ports
        String buffer[] = null;
        // Only indexes 1 to 7 of the console reply are read: 1 is the system LED, 2 the RPS, 3 the
        // commander, 4 port status, 5 duplex, 6 speed and 7 stack.
        buffer = getConsole().getLedStrings(this.getDeviceId(), getPortNumber());

        // Element 0 is never read, so the length check is its only requirement. A missing or null
        // line among 1 to 7 is reported as a mismatch instead of being thrown.
        if (buffer == null || buffer.length < 8
                || buffer[1] == null || buffer[2] == null
                || buffer[3] == null || buffer[4] == null
                || buffer[5] == null || buffer[6] == null
                || buffer[7] == null)
        {
            result.mismatch = true;
            result.mismatchNote = "Failed to obtain LEDs for device ["+getDescription()
                                  +"] because the CLI failed - Unexpected number of LEDs.";
            return result;
        }
        
        // Each line is split at its first colon, and the rest is tokenized on whitespace. For
        // example, "Port: GREEN BLACK AMBER" gives three tokens. A line with no colon makes
        // indexOf return -1, so the whole line is tokenized.
        StringTokenizer st = new StringTokenizer(
                buffer[4].substring(buffer[4].indexOf(':') + 1)); 
        String[] portstatus = new String[st.countTokens()];
        
        for (int i = 0; i < portstatus.length; i++)
            portstatus[i] = st.nextToken();
        
        //Get the stack LED status
        st = new StringTokenizer(buffer[7]
                                        .substring(buffer[7].indexOf(':') + 1));
        String []pstack = new String[st.countTokens()];
        for(int i = 0; i < pstack.length; i++)
        {
            pstack[i] = st.nextToken();
        }
        
        //Get the duplex status
        st = new StringTokenizer(
                buffer[5].substring(buffer[5].indexOf(':') + 1));
        String[] pDuplex = new String[st.countTokens()];
        
        for (int i = 0; i < pDuplex.length; i++)
            pDuplex[i] = st.nextToken();

        //SPEED
        st = new StringTokenizer(buffer[6]
            .substring(buffer[6].indexOf(':') + 1));

        String[] pspeed = new String[st.countTokens()];
        
        for (int i = 0; i < pspeed.length; i++)
            pspeed[i] = st.nextToken();
            
        // This second abort check comes after parsing and before the admin-state lookup, which
        // makes another console call.
        if(appContext.isAborted())
          return null;
       
        // Runs before the count check so that BLACK entries can become BROWN before they are
        // parsed into colors. It changes only the entries of portstatus, never its length.
        checkAdminShutdown(portstatus, appContext);
        
        // Check the port count and if it doesn't match, then we have a problem
        // so, record the mismatch and return
        if(result.statuses.length != portstatus.length)
        {
            // result.statuses was sized by initLedState. For example, 28 expected ports against 24
            // LED tokens gives "Network: 28 LED: 24." and returns without applying any LEDs.
            result.mismatch = true;
            result.mismatchNote = "Device ["+getDescription()+"] has a "
                    + "port count mismatch. Network: "+result.statuses.length
                    + " LED: "+portstatus.length+".";
            return result;
        }
        
        // The stack, speed and duplex lines may have more tokens than there are ports, and the
        // extras are ignored. Fewer tokens would leave ports without values, so that case is
        // reported instead.
        if (pstack.length < portstatus.length || pspeed.length < portstatus.length
                || pDuplex.length < portstatus.length)
        {
            result.mismatch = true;
            result.mismatchNote = "Failed to obtain LEDs for device ["+getDescription()
                                  +"] because the CLI failed - Unexpected number of LEDs.";
            return result;
        }
        
        // Otherwise, we are fine, continue to parse the string
        for (int i = 0; i < portstatus.length; i++){
            // ld is the same object as result, so every array written here belongs to the returned
            // status.
            LedData ld = result;
            ld.statuses[i] = LedData.parseLedColor( portstatus[i]);
            result.stack[i] = LedData.parseLedColor(pstack[i]);
            result.speeds[i] = LedData.parseLedColor(pspeed[i]);
            result.duplexes[i] = LedData.parseLedColor(pDuplex[i]);
        }
        
        //System Code
        result.systemCode = LedData.parseLedColor(buffer[1]
             .substring(buffer[1].indexOf(':') + 1).trim());
        
        //RPS tag
        String ledColor = buffer[2]
		     .substring(buffer[2].indexOf(':') + 1).trim();
        // not GREEN or AMBER or BLACK then assumed blinking
        if ( !ledColor.equals("BLACK") && !ledColor.equals("GREEN")
            && !ledColor.equals("AMBER") ) {
	    // BLACK, GREEN and AMBER pass through unchanged. The two alternating values become
	    // BLINKGREEN and BLINKAMBER, and any other text becomes BLACK.
	    if (ledColor.equals("ALT_GREEN_BLACK")) 
	        ledColor = "BLINKGREEN";
	    else if (ledColor.equals("ALT_AMBER_BLACK"))
	        ledColor = "BLINKAMBER";
	    else
	        ledColor = "BLACK";
        }
        result.rps[0] = LedData.parseLedColor(ledColor);
        // The parsed RPS color is also passed to applyRpsStatus, before the commander line is
        // read.
        applyRpsStatus(result.rps[0]);
	
	//Commander
	ledColor = buffer[3]
	             .substring(buffer[3].indexOf(':') + 1).trim();
	// Unlike RPS, the commander line is not normalized: its trimmed text goes straight to
	// parseLedColor.
	result.commander[0] = LedData.parseLedColor(ledColor);
            
        // Reached only when every check has passed. applyLeds receives the complete status, while
        // the mismatch and down paths skip it.
        this.applyLeds(result);
        return result;
    }
    
    /**
     * Custom toString implementation.     */    public String toString() {        StringBuffer sb = new StringBuffer();        sb.append(name);        if(isLogicalStackMember())        {            sb.append(" - ");            sb.append(getPortNumber());        }                return sb.toString();    }
    
    /**
     * Custom description
     */
    public String getDescription()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(name);
        // Members are told apart by port number. For example, name "sw1" with port 3 gives
        // "sw1 - 3"; a collapsed stack gives just "sw1".
        if(isLogicalStackMember())
        {
            sb.append(" - ");
            sb.append(getPortNumber());
        }

        return sb.toString();
    }

    /**
     * Only the Device Manager item is delegated. Every other path of a member, and every path of
     * the collapsed stack, goes to the superclass.
     */
    public boolean isMenuItemEnabled(String selectionPath) {
        //Stack members defer the Device Manager item to their logical stack
        if(isLogicalStackMember()
                && ">Device>Device Manager...".equals(selectionPath))
            return getLogicalStack().isMenuItemEnabled(selectionPath);
        else
            return super.isMenuItemEnabled(selectionPath);
    }

    /**
     * A member answers with its stack's value, so all members of one stack give the same answer as
     * the stack itself.
     */
    public boolean isStackable()
    {
        if(isLogicalStackMember())
            return getLogicalStack().isStackable();
        else
            return super.isStackable();
    }
}
