/*
 * Builds a ClusterData picture of a switch network, starting at one address. initialize creates
 * the DeviceCollector, and fetch needs it: fetch returns null while initialized is false. fetch
 * asks an ahm instance from ObjectRegistry to start discovery. For a clustered result it then
 * reads member, neighbor, candidate and VDSL rows through the collector, turning them into Device
 * objects and DeviceInfo2 links. In every case it adds the collected links, reads device-to-device
 * links for a cluster, and puts relay devices on ports that reach several devices. The result, the
 * error flags and the optional listeners set by setListeners live in instance fields between
 * calls.
 */
package app.device;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Each instance holds the state of one target: collector, last result and error flags. The logger
 * is static and shared by all instances.
 */
public final class ClusterAdapter 
implements ClusterSource
{
    String cachedHost = null;
    
    String cachedAddress = null;

    /**
     * The connection coordinates go to both the SwitchCliDevice session and the DeviceCollector.
     * fetch starts discovery from address, and processClusterMembers prefixes member link names
     * with it.
     */
    String address;
    int port;
    String file;
    /**
     * Created only by initialize, and every process method reads its rows from it, so it stays
     * null until initialize has run.
     */
    DeviceCollector deviceData = null;
    SwitchCliDevice session;
    /**
     * fetch logs an error and returns null while this is false.
     */
    private boolean initialized = false;
    
    /**
     * Holds the last fetch result, which is null after a failed fetch.
     */
    protected ClusterData clusterData;
    /**
     * hasError and errorMessage describe the last fetch. fetch shows the error dialog only while
     * errorNotified is true and then clears it, and only a successful fetch sets it back to true,
     * so a run of consecutive failures shows one dialog.
     */
    boolean hasError = false;
    boolean errorNotified = true;
    String errorMessage = null;
    
    /**
     * Set only by the AppContext constructor. fetch reads module changes and the stack module from
     * it, and new devices, CPEs and relays are created with it.
     */
    AppContext device;

    /**
     * Static, so a replacement made through resetLog or initLog affects every instance.
     */
    protected static Logger log = Logger.forLevel (2);
    
    protected UserNotifier notifier = null;
    protected ProgressMonitor progress = null;

    /**
     * Replaces the shared logger with a new level 2 logger for all instances.
     */
    public void resetLog()
    {
        ClusterAdapter.log = Logger.forLevel (2);
    }

    /**
     * Does the same replacement as resetLog.
     */
    public void initLog()
    {
        ClusterAdapter.log = Logger.forLevel (2);
    }

    /**
     * @param address the address of the target switch
     */
    public ClusterAdapter (String address, int port, String file)
    {
        // Only the session is created here; the DeviceCollector that fetch reads from is created
        // later by initialize.
        this.address = address;
        this.port = port;
        this.file = file;
        session = new SwitchCliDevice (address, port, file);
    }

    /**
     * Takes host, port and file from the context's connection info and keeps the context, which
     * fetch needs for the module lookups.
     */
    public ClusterAdapter (AppContext device)
    {
        this (
            device.getConnectionInfo ().getHost (),
            device.getConnectionInfo ().getPort (),
            device.getConnectionInfo ().getFile ());
        this.device = device;
    }
    
    /**
     * Either listener may be null; every use of progress and notifier in this class checks for
     * null first.
     */
    public void setListeners (UserNotifier notifier, ProgressMonitor progress)
    {
        this.notifier = notifier;
        this.progress = progress;
    }
    
    /**
     * Must run before fetch; calling it again replaces the collector with a new one for the same
     * address, port and file.
     */
    public void initialize ()
    throws AdapterConfigException
    {
        deviceData = new DeviceCollector (address, port, file);
        initialized = true;
    }
    
    /**
     * Runs the whole build and returns the filled ClusterData, or null when the adapter is
     * uninitialized or any step throws ConfigException2. The same value is stored in clusterData.
     * Exceptions of other types are not caught here and leave the method.
     */
    public ClusterResult fetch () 
    {
        if (!initialized)
        {
            ClusterAdapter.log.error ("ClusterAdapter: build() was called before the adapter was initialized.");
            return null;
        }
        
        // Start time of the build, logged as elapsed seconds at the end.
        Date start = new Date ();
        ClusterData res = null;
        List links = null;
        
        try
        {
            if (progress != null)
            {
                progress.setProgress (0, null);
                progress.setStatus (null);
                progress.setMessage (
                    "Determining network information...", null);
            }
            
            // Get Cluster Information first.
            ahm m = (ahm)
                ObjectRegistry.lookup (
                    ahmClass == null 
                    ? (ahmClass = loadClass ("app.device.ahm"))
                    : ahmClass);
            // The ahm class is loaded on first use, cached in the static ahmClass and used as the
            // ObjectRegistry key. The ClusterData it returns is the object every later step fills.
            res = m.startDiscovery (address);
            ClusterAdapter.log.info ("\n\n *** \n " + res.toString () + "\n\n ***");
            // Gathers DeviceInfo2 records from every processing step. They are added to res only
            // in the loop after the branch, once all devices exist.
            links = new ArrayList ();

            // The clustered path runs members, stack setup, neighbors, candidates and VDSL CPEs in
            // that order, advancing progress once after each of the last four. A ConfigException2
            // from any of them aborts the rest of the build.
            if (res.isClustered ())
            {     
                System.out.println("\n\n In CA build clustered case \n\n");                
                // Only ConfigException3 is caught, so a failed module refresh is logged and the
                // build goes on.
                try
                {
                    // If any modules have changed, refresh the list.
                    if (device.hasModuleChanges ())
                        deviceData.refreshModuleStatus();
                }
                catch (ConfigException3 e)
                {
                    ClusterAdapter.log.error (
                        "ClusterAdapter: Failed to gather new module status"
                        + " - " + e.getMessage ()
                    );
                }
                // Throws ConfigException2 when the member list cannot be read, which sends fetch
                // straight to its outer catch with a null result.
                processClusterMembers (res, links);


               // Create the list of stack members.

                List devices = res.getDevices();
                // Only CommonSwitch2 devices become stack members; every discovered device, stack
                // member or not, still gets finishConstruction below.
                Iterator devIterator = devices.iterator();
                List currentStack = new ArrayList();
                while(devIterator.hasNext())
                {
                  Device o = (Device) devIterator.next();
                  
                  if(o instanceof CommonSwitch2)
                       currentStack.add(o);
                }
    
                // Set up the Stack Module.
                StackModule sm = 
                    (StackModule) device.getModules().get("stack");
                // The modules map must hold a StackModule under "stack"; a missing entry makes
                // this call throw NullPointerException.
                sm.setMembers(currentStack);
              
                // Finish construction for all new members;
                for (Iterator it = devices.iterator(); it.hasNext(); )
                    ((Device)it.next ()).finishConstruction ();
 
                if (progress != null)
                    progress.advance (null);
                
                
                // Process list of neighbors.
                processCdpNeighbors (res, links);
                
                if (progress != null)
                    progress.advance (null);
                
                // Add candidate switches to both links and devices.
                processCandidates (res, links);
                
                if (progress != null)
                    progress.advance (null);
                // Runs after candidates have been added, so it scans every switch res holds at
                // this point for VDSL CPE rows.
                addVdslMembers(res, links);
                
                if (progress != null)
                    progress.advance (null);
            }
            else
            {
                // A standalone device needs no collector queries; only the stack module and
                // progress are set up.
                ClusterAdapter.log.info ("\n\n In Stand Alone Case \n\n");
                
                // Create the list of stack members.

                List devices = res.getDevices();
                Iterator devIterator = devices.iterator();
                List currentStack = new ArrayList();
                while(devIterator.hasNext())
                {
                  Device o = (Device) devIterator.next();
               
                  if(o instanceof CommonSwitch2)
                       currentStack.add(o);
                }
    
                // Set up the Stack Module.
                StackModule sm = 
                    (StackModule) device.getModules().get("stack");
                sm.setMembers(currentStack);
              
                // Finish construction for all new members;
                for (Iterator it = devices.iterator(); it.hasNext(); )
                    ((Device)it.next ()).finishConstruction ();

                if (progress != null)
                {
                    // Progress is restarted with a total of two steps: one advanced here and one
                    // after the link loop below.
                    progress.reset (0, null);
                    progress.setTotal (2, null);
                    progress.advance (null);
                }
            }
            
            // Add links to cluster.
            for (Iterator it = links.iterator (); it.hasNext (); )
            {
                // Adding a link can fail for one record without stopping the others.
                DeviceInfo2 l = (DeviceInfo2)it.next ();
                // A link that cannot be added is logged and skipped,
                // so that a partial network display is still built.
                try
                {
                    res.addLink (l);
                }
                catch (ConfigException2 e)
                {
                    ClusterAdapter.log.info (
                        "ClusterAdapter: Exception while adding link ["
                        + l.toString ()
                        + "] to cluster data"
                        + " - " 
                        + e); 
                }
            }
            
            if (progress != null)
                progress.advance (null);
            
            // If there is a cluster, gather the device links.
            if (res.clustered)
            {
                // Device links are read only for a cluster. A failure there, including a port
                // group that is not a number, throws ConfigException2 and fails the whole fetch.
                this.processDeviceLinks (res);
                
                if (progress != null)
                    progress.advance (null);
            }

            // Find unknown links and add relay devices.
            this.resolveUnknownLinks (res);
            
            // Reached only when every step succeeded; clears the error and re-arms the dialog for
            // the next failure.
            hasError = false;
            errorNotified = true;
            errorMessage = null;
        }
        catch (ConfigException2 e)
        {
            // Catches any ConfigException2 from the steps above. res is set to null so that both
            // clusterData and the return value are null, and the message is kept for the dialog.
            ClusterAdapter.log.info (
                "ClusterAdapter: An exception occurred while"
                + " building an instance of ClusterData" 
                + " - " + e.toString ());
            res = null;
            hasError = true;
            errorMessage = e.getMessage ();
        }
        
        Date finish = new Date ();
        
        // Elapsed milliseconds are divided by 1000.0; for example, 2500 ms is logged as 2.5 secs.
        ClusterAdapter.log.info ("ClusterAdapter: build time = "
	    + String.valueOf(
		((finish.getTime () - start.getTime ()) / 1000.0)) + " secs.");

        // Overwritten on every initialized call, so a failed fetch discards the previous result.
        this.clusterData = res;
        
        // Progress always finishes at zero, and the status message tells whether the last build
        // failed.
        if (progress != null)
        {
            progress.setProgress (0, null);
            progress.done (null);
            if (hasError)
                progress.setMessage (
                    "Connectivity to the device is down.", null);
            else
                progress.setMessage ("", null);
        }
        
        // Shown at most once per run of failures, and only when a notifier was set.
        if (hasError && errorNotified && notifier != null)
        {
            notifier.showError (
                "Network Layout Error",
                "<html><CENTER>"
                + "Unable to update the network layout.<P>"
                + errorMessage
                + "</CENTER></html>");
            errorNotified = false;
        }
        
        return res;
    }
    
    /**
     * For each switch with the "is_vdsl_switch" feature, turns every row from getVdslLinks into a
     * CpeDevice one level below the switch, plus an "LRE" link to it. A CPE that res rejects is
     * logged, but its link is still queued. A null row array means no CPEs for that switch.
     */
    void addVdslMembers(ClusterData res, List links) 
    throws ConfigException2
    {
      String just_model = null;
      String just_index = null;
      String just_status = null;
      String just_phone = null;
      CpeDevice new_cpe = null;
      TableRow row = null;

        Iterator iterator = res.getSwitches().iterator();
        while(iterator.hasNext())
        {
          Device d = (Device)iterator.next();

          if(d.hasFeature("is_vdsl_switch"))
          {
            String[] results = d.getVdslLinks();
            if(results != null)
            {
              for(int i=0;i<results.length;i++)
              {
                // Row columns are 0 port index, 1 CPE name, 2 status and 3 model.
                row = new TableRow(results[i]);
                just_index = row.getColumn(0);
                new_cpe = new CpeDevice(device);
                new_cpe.name = row.getColumn(1);
                new_cpe.model = row.getColumn(3);
                new_cpe.status = row.getColumn(2);
                new_cpe.depth = d.getLevel() + 1;
                    // The id joins the switch name, the index and a fixed suffix; switch "sw1"
                    // with index "3" gives "sw13CPE_NODE".
                    new_cpe.id = 
                        d.getName() + just_index + "CPE_NODE";
                    new_cpe.esId = d.getEsId ();
                    new_cpe.parentId = d.getName ();
                try
                {
                  res.addDevice (new_cpe);            
                }
                catch (ConfigException2 e)
                {
                    ClusterAdapter.log.info (
                        "ClusterAdapter: Exception while adding"
                        + " member switch ["
                        + new_cpe.getName ()
                        + "] to cluster data"
                        + " - " 
                        + e); 
                }
                        
                // Add links to associate the CPEs with the DSLAMs.

                DeviceInfo2 new_deviceInfo = new DeviceInfo2 ();
                // The switch is the peer end, named by the index as port, and the CPE is the
                // device end; peerMode and version carry the switch and CPE names.
                new_deviceInfo.peerDevice = d;
                    new_deviceInfo.device = 
                        new_cpe;

                new_deviceInfo.peerName = just_index;
                new_deviceInfo.model = null;
                new_deviceInfo.peerMode = 
                    d.getName (); 
                new_deviceInfo.version = new_cpe.getName ();

                new_deviceInfo.peerRole = "LRE";
                new_deviceInfo.mode = "LRE";
                      
                // Only queued here; fetch adds the link to res after all devices exist.
                links.add (new_deviceInfo);
              }
            }         
          }
        }
    }
    
    
    /**
     * Retrieves the cluster member information. This consists
     * of a list of member records from which we can extract general
     * information about the device.
     */
    void processClusterMembers (
        ClusterData res,
        List links
    )   
    throws ConfigException2
    {
      int x = 0;

      ClusterAdapter.log.info ("\nIn CA processClusterMembers: \n");
      DeviceInfo2 new_deviceInfo = null;
      StringTokenizer token = null;

            String deviceStr = null;
            // This local shadows the collector field. The array must have at least one element. A
            // first row that is null, empty or contains "Operation timed out" ends the method with
            // ConfigException2, carrying the row text when it is not null.
            String[] deviceData = this.deviceData.getClusterMembers();
            if (deviceData[0] == null
                || deviceData[0].equals ("")
                || deviceData[0].indexOf ("Operation timed out") != -1)
            {
                String message =
                    "Failed to gather the list of cluster members";
                
                if (deviceData[0] != null)
                    message += " - " + deviceData[0];
                throw new ConfigException2 (message);
            }
            
            // Counts every row, including rows skipped below, because the progress total is built
            // from it.
            int count = deviceData.length;
            
            List newMembers = new ArrayList (count);
            
            // With 5 member rows the total becomes 9 and progress starts at 1.
            if (progress != null)
            {
                progress.reset (0, null);
                // Total number of steps = # members + 4
                progress.setTotal (4 + count, null);
                progress.setProgress (1, null);
            }
            
            int justSlotTemp = 0;
        for (int i = 0;
            i < count;
            ++i)
        {
          justSlotTemp = 0;  
          // Delimiters are returned as tokens, so an empty field appears as a lone comma, which
          // nextToken turns into "NA". Fields are 0 member number, 1 address, 3 name, 4 model, 6
          // serial, 8 slot, 9 status, 13 port and 14 role; the others are skipped.
          token = new StringTokenizer(deviceData[i], ",", true);
          new_deviceInfo = new DeviceInfo2();
            new_deviceInfo.setFlagC(true);

          // Skip over these.
          String esn = nextToken(token);
          String hostname = nextToken(token);
          nextToken(token);
          String justName = nextToken(token);
          justName = (justName.equals("NA") ? "N/A" : justName);
          // The first field is parsed as the member number just below; a value that is not a
          // number, such as "NA", makes parseInt throw NumberFormatException, which fetch does not
          // catch.
          String justModel = nextToken(token);
          
          // Make sure this is the same switch!
            Device testDev = res.findDevice(Integer.parseInt(esn));
          // A record is used only if a device with this member number already exists in res and
          // its address and model match, ignoring case. Records that do not match are skipped but still
          // count toward the progress total.
          if(testDev == null ||
            !testDev.ipAddress.equalsIgnoreCase(hostname) ||
            !testDev.model.equalsIgnoreCase(justModel))
          {
              ClusterAdapter.log.info ("ooops! Missing sitch Instance for: "
                  + justModel);
            continue;
          }
          
          nextToken(token);

                    String justSerialNumber = nextToken(token);
                    new_deviceInfo.serial = justSerialNumber;
                    
                    nextToken(token);

              String justSlot = nextToken(token);
                    // Slot and port are normalized with InterfaceNames; serial, status and role
                    // are stored as read.
                    new_deviceInfo.model = InterfaceNames.normalize(justSlot);
          
          String justStatus = nextToken(token);
          new_deviceInfo.mode = justStatus;
          
          for (int j = 1; j <= 3; ++j)
            nextToken(token);
          
          String justPort = nextToken(token);
                    new_deviceInfo.peerName = InterfaceNames.normalize(justPort);
          
          String justRole = nextToken(token);
                    new_deviceInfo.peerRole = justRole;
                    // The link runs from this member's upstream port to its parent, which the row
                    // names only by role: a commander parent is the commander; other parents are
                    // left to processDeviceLinks, and the commander's own row (parent role NA) has none.
                    new_deviceInfo.device = testDev;
                    if (Device.roleFromName(justRole) != Device.COMMANDER)
                        continue;
                    new_deviceInfo.peerDevice = res.getCommander();
                    
                    // For example, adapter address "host" and member name "sw2" give "host_sw2".
                    new_deviceInfo.name = this.address + "_" + justName;
              new_deviceInfo.version = testDev.id;
                    // Joins the member's host address and esId; host address "h" with esId "3"
                    // gives "h_es3".
                    new_deviceInfo.location = testDev.hostAddress + "_es"
                          + testDev.esId;
                    new_deviceInfo.peerMode = 
                        testDev.parentId;
                    
          links.add (new_deviceInfo);
                    
                    ClusterAdapter.log.info ("The curr link is: " + new_deviceInfo);
        }
            
            // reset clears the total, so the total of 4 + count is set again and the position
            // reached so far is kept.
            int progr = 0;
            if (progress != null)
                progr = progress.getProgress (null);
            if (progress != null)
            {
                progress.reset (0, null);
                progress.setTotal (4 + count, null);
                progress.setProgress (progr, null);
                progress.setMessage (
                    "Determining network information...", null);
                progress.setStatus (null);
            }
        }

    /**
     * Adds the CDP neighbors as devices and collects their links.
     */
    void processCdpNeighbors (
        ClusterData res,
        List links
    )
    throws ConfigException2
    {
            // The same first-row guard as for members decides between parsing and the
            // ConfigException2 at the end. Columns 0 to 13 hold kind code, name, model,
            // capabilities, serial, id, platform, status, esId, parent id, port, role, port group
            // and address.
            String[] deviceData = this.deviceData.getCdpNeighbors();
            if (deviceData[0] != null
                && deviceData[0].indexOf ("Operation timed out") == -1)
            {
            RecordParser parser = new RecordParser (deviceData);
            
              ClusterAdapter.log.info ("ClusterAdapter: process cdp-neighbors");
              
            while (parser.hasNext ())
            {
              TableRow row = (TableRow)parser.next ();
              
              if (row.getText().trim().equals (""))
                  continue;
              
                    // The Device subclass is chosen by Device.createDevice from the model text in
                    // column 2.
                    String model = row.getColumn(2);
                    Device newDevice = 
                        Device.createDevice (device, model);
                    
                    newDevice.model = model;
                    
                    newDevice.status = "Up";

              DeviceInfo2 new_deviceInfo = new DeviceInfo2();

              // The kind code also decides the device type through Device.typeFor and, below, how
              // column 13 is used.
              String theCode = row.getColumn(0);
                    newDevice.kindCode = theCode;
                    newDevice.type =
                        Device.typeFor (newDevice.kindCode);
              
              String justDeviceName = row.getColumn(1);
                    newDevice.name = justDeviceName;
              
              String justCapabilities = row.getColumn(3);
                    newDevice.capabilities = justCapabilities;
              // Only logged; a row without "H" in its capabilities is otherwise handled like any
              // other.
              if (justCapabilities.indexOf ("H") == -1)
              {
                  ClusterAdapter.log.info ( "ClusterAdapater: Discovered an IP phone");
              }
              
              String justSerialNumber = row.getColumn(4);
                    new_deviceInfo.serial = justSerialNumber;
              
              String justId = row.getColumn(5);
                    newDevice.id = justId;

              String justPlatform = row.getColumn(6);
                    new_deviceInfo.model = 
                        InterfaceNames.normalize(justPlatform);
              
              String justStatus = row.getColumn(7);
                    new_deviceInfo.mode = justStatus;
              
                    newDevice.esId = row.getColumn(8);
              
              String justDevId = row.getColumn(9);
                    newDevice.parentId = justDevId;
                    // A connected device sits one level below its parent.
                    Device d = res.findDeviceByAddress (newDevice.parentId);
                    if (d != null)
                    {
                        newDevice.depth = d.depth + 1;
                    }
                    else
                    {
                        // A parent address not found in res puts the device at depth 1.
                        newDevice.depth = 1;
                    }

                    d = null;
                    
              String justInterfaceIP = row.getColumn(10);
                    new_deviceInfo.peerName = justInterfaceIP;
                    if (new_deviceInfo.peerName.endsWith ("/"))
                    {
                        // A port name that ends in "/" is left empty.
                        new_deviceInfo.peerName = null;
                    }
                    else
                    {
                        new_deviceInfo.peerName = InterfaceNames.normalize(justInterfaceIP);
                    }
              
              String justLocalRole = row.getColumn(11);
                    new_deviceInfo.peerRole = justLocalRole;
                    
              String justBaseNumber = row.getColumn(12);
                  
                    newDevice.portGroupCode = justBaseNumber;
              // An empty port group column is treated as "0", which selects the homepage URL form
              // below.
              if(newDevice.portGroupCode.compareTo("")==0)
              {
                    newDevice.portGroupCode = "0";
              }

                    String neighDevice =
                        row.getColumn(13);
              // For kind codes "CA" and "NQ", column 13 is the host address; for every other code
              // it is the device address.
              if(theCode.equals("CA") || theCode.equals("NQ"))
              {
                          ClusterAdapter.log.info (
                              "ClusterAdapter: Candidate or Neighbor [" 
                              + newDevice.getDescription() 
                              + "] has a host IP - "
                              + neighDevice);
                    newDevice.hostAddress = neighDevice;
              }
                    else
                        newDevice.address = neighDevice;

                    // Takes the uniqueId the device holds at this point, before finishConstruction
                    // runs below.
                    new_deviceInfo.name = newDevice.uniqueId;
                    new_deviceInfo.version = newDevice.id;
                    new_deviceInfo.location = newDevice.address + "_es"
                          + newDevice.esId;
                    new_deviceInfo.peerMode = 
                          newDevice.parentId;

                    // Create the URL of the device's web interface.
                    boolean webIfx = newDevice.model.indexOf("1900") != -1 || 
                                     newDevice.model.indexOf("2820") != -1;
                    
                    if(newDevice.portGroupCode.compareTo("0")!=0)
                    {
                      if(theCode.equals("XC") || theCode.equals("XM"))
                      {
                        newDevice.homepageUrl = 
                              "http://" + newDevice.getAlternateAddress() + "/";
                      }
                      else
                      {
                        newDevice.homepageUrl = 
                          "http://" + newDevice.getAddress() + "/";
                      }   
                    }
                    else
                    {
                      if(webIfx == false && !newDevice.hasFeature ("is_vegas_switch"))
                      {
                        newDevice.homepageUrl = 
                          "http://" + newDevice.getAddress() + 
                          "/homepage.htm";
                      }
                      else
                      {
                          newDevice.homepageUrl = 
                              "http://" + newDevice.getAddress() + 
                              "/homepage.htm";
                      }
                      newDevice.portGroupCode = "-1";
              
                    }
                    // The serial column is used as the port group number; a value that is not a
                    // number is logged and the device is kept without it.
                    if (new_deviceInfo.isValid())
                    {
                        try
                        {
                    newDevice.addPortGroup(
                                  new Integer (
                                        new_deviceInfo.serial
                                      ).intValue());
                        }
                        catch (NumberFormatException e)
                        {
                            ClusterAdapter.log.info (
                                "ClusterAdapter: Exception while adding portgroup for FEC ["
                                + new_deviceInfo.serial
                                + "] to cluster data"
                                + " - " 
                                + e);
                        }
                    }

                    // The device is completed before it is added. If res rejects it, the failure
                    // is only logged and the link is still queued.
                    newDevice.finishConstruction ();
                    
                try
              { 
                          res.addDevice (newDevice);            
                }
              
                catch (ConfigException2 e)
                {
                    ClusterAdapter.log.info (
                        "ClusterAdapter: Exception while adding "
                        + "candidate switch ["
                        + newDevice.name
                        + "] to cluster data"
                        + " - " 
                        + e); 
                }

                links.add (new_deviceInfo);
            }
            }
            else
            {
              // Reached when the first neighbor row is null or reports a timeout.
              String message =
                    "Failed to gather the list of neighbor devices";
              
              if (deviceData[0] != null)
                  message += " - " + deviceData[0];
                throw new ConfigException2 (message);
            }

    }
    
    /**
     * Rows whose column 8 equals "E" become new candidate devices with a link to their parent. Any
     * other row looks up an existing device by the address in column 4 and re-adds it as a
     * candidate. Columns 0 to 14 hold name, model, capabilities, serial, id, platform, status,
     * esId, parent id, port, role, alternate address, host address and extra info.
     */
    void processCandidates (
        ClusterData res,
        List links
    )
    throws ConfigException2
    {
            String[] deviceData = this.deviceData.getCandidates();
            if (deviceData[0] != null
                && deviceData[0].indexOf ("Operation timed out") == -1)
            {
            RecordParser parser = new RecordParser (deviceData);
            
              ClusterAdapter.log.info ("ClusterAdapter: process candidates");
              
            while (parser.hasNext ())
            {
              TableRow row = (TableRow)parser.next ();
              
              if (row.getText().trim().equals (""))
                  continue;
                    
                    ClusterAdapter.log.info ("ClusterAdapter: candidate - " + row.toString ());
              if(row.getColumn(8).compareTo("E") == 0)
              {
                        String model = row.getColumn(1);
                        Device newDevice = 
                            Device.createDevice (device, model);
                        newDevice.model = model;
                        newDevice.status = "Up";
                        
                DeviceInfo2 new_deviceInfo = new DeviceInfo2();
                newDevice.kindCode = "CA";
                        newDevice.type =
                            Device.typeFor (newDevice.kindCode); 
                String justDeviceName = row.getColumn(0);
                        newDevice.name = justDeviceName;
                
                String justCapabilities = row.getColumn(2);
                        newDevice.capabilities = justCapabilities;
                
                String justSerialNumber = row.getColumn(3);
                        new_deviceInfo.serial = justSerialNumber;
                
                String justId = row.getColumn(4);
                        newDevice.id = justId;

                String justPlatform = row.getColumn(5);
                        new_deviceInfo.model = 
                            InterfaceNames.normalize(justPlatform);
                
                String justStatus = row.getColumn(6);
                        new_deviceInfo.mode = justStatus;
                
                        newDevice.esId = row.getColumn(8);
                
                String justDevId = row.getColumn(9);
                        newDevice.parentId = justDevId;
                        
                String justInterfaceIP = row.getColumn(10);

                        new_deviceInfo.peerName = 
                            InterfaceNames.normalize (justInterfaceIP);

                String justLocalRole = row.getColumn(11);
                        new_deviceInfo.peerRole = justLocalRole;
                        
                String justBaseNumber = row.getColumn(12);
                        newDevice.alternateAddress = justBaseNumber;

                String neighDevice = row.getColumn(13);
                        newDevice.hostAddress = neighDevice;

                        newDevice.extraInfo = row.getColumn(14); 
                
                boolean webIfx = 
                    model.indexOf ("1900") != -1 
                    || model.indexOf ("2820") != -1 
                    || newDevice.hasFeature ("is_vegas_switch");
                if (webIfx == false)
                {
                            newDevice.homepageUrl = 
                              "http://" + newDevice.getAddress() + 
                              "/homepage.htm";
                }
                else
                {
                    newDevice.homepageUrl = 
                          "http://" + newDevice.getAddress() + 
                          "/homepage.htm";
                }
                        if (newDevice.getAddress().length() == 0)
                        {
                            newDevice.uniqueId = "0.0.0.0_";
                            newDevice.uniqueId += newDevice.name;
                        }
                        else
                        {
                            newDevice.uniqueId = newDevice.getAddress() + '_';
                            newDevice.uniqueId += newDevice.name;
                        }
                        
                        // With the parent found, the link's location is the parent's uniqueId and
                        // the candidate sits one level below it. Otherwise location is empty and
                        // depth is -1.
                        Device d = res.findDeviceByAddress (newDevice.parentId);
                        if (d != null)
                        {
                    new_deviceInfo.location = d.uniqueId;
                    new_deviceInfo.peerDevice = d;
                            newDevice.depth = d.depth + 1;
                        }
                        else
                        {
                    new_deviceInfo.location = "";
                            newDevice.depth = -1;
                        }
                        
                        d = null;
                        
              new_deviceInfo.name = newDevice.uniqueId;
                        new_deviceInfo.version = newDevice.id;
                        new_deviceInfo.peerMode = 
                              newDevice.parentId;

                        if (new_deviceInfo.isValid())
                        {
                            try
                            {
                        newDevice.addPortGroup(
                                      new Integer (
                                            new_deviceInfo.serial
                                          ).intValue());
                            }
                            catch (NumberFormatException e)
                            {
                                ClusterAdapter.log.info (
                                    "ClusterAdapter: Exception while"
                                    + " adding portgroup for FEC ["
                                    + new_deviceInfo.serial
                                    + "] to cluster data"
                                    + " - " 
                                    + e);
                            }
                        }

                        newDevice.finishConstruction ();
                        
                    try
                  { 
                              res.addDevice (newDevice);            
                    }
                  
                    catch (ConfigException2 e)
                    {
                        ClusterAdapter.log.info (
                            "ClusterAdapter: Exception while adding "
                            + "candidate switch ["
                            + newDevice.name
                            + "] to cluster data"
                            + " - " 
                            + e); 
                    }
                        
                        // The link runs from the candidate's port to its parent's: its device is the
                        // one of its name in the data, the neighbor row's when that came first.
                        new_deviceInfo.device = res.findDevice (newDevice.name);
                        links.add (new_deviceInfo);
              }
              else
              {
                // If there is a neighbor device that is an
                // invalid candidate (ie., already exists as a neighbor),
                // then add it as a member.
                Device d = res.findDeviceByAddress (row.getColumn(4));
                // This addDevice has no try, so a rejection here throws ConfigException2 and fails
                // the whole fetch.
                if (d != null)
                {
                              ClusterAdapter.log.info (
                        "ClusterAdapter: Candidate ["
                        + d.getDescription() 
                        + "] was already discovered as a neighbor.");
                    res.removeDevice (d);
                    
                    // We can't determine the portGroup so nevermind.
                    d.portGroupCode = "0";
                    
                    d.kindCode = "CA";
                    // The neighbor is re-added as a candidate: kind "CA", type 3 and port group
                    // "0".
                    d.type = 3; 
                    
                    res.addDevice (d);
                }
              }
                }
            }
            else
            {
              String message =
                    "Failed to gather the list of cluster candidates";
              
              if (deviceData[0] != null)
                  message += " - " + deviceData[0];
                throw new ConfigException2 (message);
            }

    }

    /**
     * Each row names two members by number: columns 0 to 3 for end a and 4 to 7 for end b, then a
     * version column and a text column with trunk and route markers. A member number that is not a
     * number becomes 0, and a row with either member missing from res is skipped.
     */
    void processDeviceLinks (ClusterData res)
    throws ConfigException2
    {
            String[] deviceData = this.deviceData.getDeviceLinks();
            if (deviceData[0] != null
                && deviceData[0].indexOf ("Operation timed out") == -1)
            {
            RecordParser parser = new RecordParser (deviceData);
            
            while (parser.hasNext ())
            {
              TableRow row = (TableRow) parser.next ();
              
              if (row.getText().trim().equals (""))
                  continue;
                
              int index1 = 0;
              try
              {
                index1 = Integer.parseInt (row.getColumn(0));
              }
              catch (NumberFormatException e)
              {
                index1 = 0;
              }
              int index2 = 0;
              try
              {
                index2 = Integer.parseInt (row.getColumn(4));
              }
              catch (NumberFormatException e)
              {
                index2 = 0;
              }

              Device a = res.findDevice (index1);
              Device b = res.findDevice (index2);

              if (a == null || b == null)
                continue;
              
              String justInterfaceIP = row.getColumn(1);
              justInterfaceIP =
                  InterfaceNames.normalize (justInterfaceIP);

                    String justPeerName =
                        row.getColumn(5);
              justPeerName =
                  InterfaceNames.normalize (justPeerName);

                    // A link may already exist in either direction, so both orders are searched. A
                    // new link from a to b is created and added only if neither is found.
                    DeviceInfo2 existing = res.findLink(a, justInterfaceIP, b, justPeerName);
                    if(existing == null)
                      existing = res.findLink(b, justPeerName, a, justInterfaceIP);

              if (existing == null)
              {
                existing = new DeviceInfo2();
                existing.device = a;
                existing.peerDevice = b;
                existing.model = justInterfaceIP;
                existing.peerName = justPeerName;
                existing.version = a.getName();
                existing.peerMode = 
                    b.getName();
                        res.addLink (existing);
                    }

              // The two branches fill the same four fields from swapped column pairs: the first
              // reads columns 2, 6, 3, 7 and the second 6, 2, 7, 3, so the values follow which end
              // of the stored link is treated as a.
              if(existing.device.getName() == a.getName())
              {
                  existing.mode = row.getColumn(2);
                  existing.peerRole = row.getColumn(6);
                  existing.serial = row.getColumn(3);
                  existing.peerModel = row.getColumn(7);
              }
              else
              {
                  existing.mode = row.getColumn(6);
                  existing.peerRole = row.getColumn(2);
                  existing.serial = row.getColumn (7);
                  existing.peerModel = row.getColumn(3);
              }

                    existing.peerVersion = row.getColumn(8);
              
              // The markers are matched case-insensitively and both flags may be set by one row;
              // they are only ever set here, never cleared.
              if(row.getColumn(9).toLowerCase().indexOf("trunk") != -1)
              {
                      existing.setFlagA(true);
              }
              if(row.getColumn(9).toLowerCase().indexOf("route") != -1)
              {
                      existing.setFlagB(true);
              }        
              
              // Add the port groups of both ends to their devices.
              try
              {
                        a.addPortGroup(
                              new Integer (existing.serial).intValue ()
                          );
              }
              catch (NumberFormatException e)
              {
                        ClusterAdapter.log.info (
                            "ClusterAdapter: Exception while adding"
                            + " portgroup for FEC ["
                            + existing.serial
                            + "] to cluster data"
                            + " - " 
                            + e);
                // Rethrown as ConfigException2, which build2 catches and reports as a failed build.
                throw new ConfigException2 (e.toString ());
              }

              try
              {
                        // End b's port group comes from peerModel, which holds column 7 or 3
                        // depending on the branch above.
                        b.addPortGroup(
                              new Integer (existing.peerModel).intValue ()
                          );
              }
              catch (NumberFormatException e)
              {
                        ClusterAdapter.log.info (
                            "ClusterAdapter: Exception while adding"
                            + " portgroup for FEC ["
                            + existing.peerModel
                            + "] to cluster data"
                            + " - " 
                            + e);
                throw new ConfigException2 (e.toString ());
              }
            }
            }
            else
            {
              String message =
                "Failed to gather the complete list of device links";
              
              if (deviceData[0] != null)
                  message += " - " + deviceData[0];
                throw new ConfigException2 (message);
            }
    }

    /*
     * Creates relays for the ports of all switches and other devices.
     */
    void resolveUnknownLinks (ClusterData res)
    throws ConfigException2
    {
        // Copying into a new list means the loop runs over the devices present at the start, so
        // relays added by createRelay are not visited.
        List devices = new ArrayList (res.getSwitches ());
        
        devices.addAll (res.getOtherDevices ());
        
        for (Iterator it = devices.iterator (); it.hasNext (); )
        {
            Device d = (Device)it.next ();
            List ports = d.getPorts ();
            AbstractPort port;
            for (Iterator it2 = ports.iterator (); it2.hasNext (); )
            {
                // A port that reaches several devices has an unknown device (a hub) between them,
                // which becomes a relay; a port with one link or none needs no relay.
                port = (AbstractPort)it2.next ();
                // Ports whose names start with "Lo" are skipped.
                if (port.getName ().startsWith ("Lo") || port.getChildren ().size () < 2)
                    continue;
                // Create the relay.
		createRelay (res, d, port);
            }
        }
    }
    
    /*
     * Puts a relay device between the port and the devices linked
     * to it. A relay already linked to the port is reused; otherwise
     * a new "Unknown" relay is added to the cluster data.
     */
    void createRelay (ClusterData res, Device d, AbstractPort p)
    {
        DeviceInfo2 link = new DeviceInfo2();
        Device relay = null;
        // A copy of the port's links, so the loops below run over the links present at the start
        // while links are removed from and re-added to res.
        List links = new ArrayList (p.getChildren ());
        for (Iterator it = links.iterator (); it.hasNext (); )
        {
            DeviceInfo2 l = (DeviceInfo2)it.next ();
            // The first link with a relay at either end supplies the relay to reuse.
            if (isRelay (l.getDevice ()))
            {
                relay = l.getDevice ();
                break;
            }
            else if (isRelay (l.getPeerDevice ()))
            {
                relay = l.getPeerDevice ();
                break;
            }
        }
        if (relay == null)
        {
      relay =
            new RelayDevice (device);
      // The counter rises before naming, so with a count of 0 the relay becomes "Unknown 1" with
      // id "1". A rejection by addDevice is ignored.
      res.unknownCount++;
      
      relay.name = "Unknown " + String.valueOf (res.unknownCount);
      relay.id = String.valueOf (res.unknownCount);
          
            // Add the pseudo-device to the cluster data record.
            try
            {
                res.addDevice (relay);
            }
            catch (ConfigException2 e)
            {
            }
    }
        
        // The new link runs from the relay to port p of d.
        link.device = relay;
        link.peerDevice = d;
        link.model = null;
        link.peerName = p.getName ();
        link.version = relay.getName();
        link.peerMode = d.getName ();
        
        // Repoint all the existing links of the port at the relay.
        for (Iterator it = links.iterator (); it.hasNext (); )
        {
            DeviceInfo2 dip = (DeviceInfo2)it.next ();
            // Remove the existing link before adding it back.
      res.removeLink (dip);
            // Update the link.
            if (dip.peerDevice == d)
      {
                dip.peerDevice = relay;
                dip.peerMode = relay.getName();
                dip.peerName = "";
            }
            else if (dip.device == d)
            {
                dip.device = relay;
                dip.version = relay.getName ();
                dip.model = "";
            }
            else
            {
                ClusterAdapter.log.error (
                    "ClusterAdapter: Error creating a relay - a link ["
                    + dip.toString ()
                    + "] to [" 
                    + d.getDescription ()
                    + "] could not be modified to account for the relay."
                );
            }
            // Add the modified link.
            try
      {
          res.addLink (dip);
            }
            catch (ConfigException2 e)
            {
                ClusterAdapter.log.error (
                    "ClusterAdapter: Error re-adding link ["
                    + dip.toString ()
                    + "] to cluster data - "
                    + e);
      }
    }

        try
        {
            // Finally, create the link.
            res.addLink (link);
        }
        catch (ConfigException2 e)
        {
        ClusterAdapter.log.error (
       "ClusterAdapter: Error in adding link between relay "
      + relay.getDescription ()
      + " and "
      + d.getDescription ());
        }
    }
    
    private boolean isRelay (Device d)
    {
        // A null argument fails both instanceof tests and gives false; a Catalyst2900Device counts
        // only when its capabilities contain a lowercase "r".
        return 
       d instanceof RelayDevice
        || (d instanceof Catalyst2900Device
      && d.capabilities.indexOf ("r") != -1);
    }

    /*
     * Returns the next comma-separated field, or "NA" if the field
     * is empty or missing.
     */
    String nextToken (StringTokenizer st)
    {
        if (st.hasMoreTokens ())
        {
            String result = st.nextToken (",");
            // A lone comma token means an empty field. Otherwise the comma after the field is
            // consumed, so the next call starts at the next field. "1,,x" yields "1", "NA", "x".
            if (result.compareTo (",") == 0)
                result = "NA";
            else if (st.hasMoreTokens ()) // consume the comma
                st.nextToken (); 
            return result;
        }
        else
            return "NA";
    }
    
    /**
     * Filled on first use by fetch and then reused for every registry lookup.
     */
    static Class ahmClass;
    
    static Class loadClass (String name)
    {
        try
        {
            return Class.forName (name);
        }
        catch (ClassNotFoundException e)
        {
            // ClassNotFoundException becomes NoClassDefFoundError, an Error, which fetch's
            // ConfigException2 catch does not handle.
            throw new NoClassDefFoundError (e.getMessage ());
        }
  }
}
