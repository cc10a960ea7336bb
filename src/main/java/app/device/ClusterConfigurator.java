/*
 * Pushes switch configuration to network devices. applyTrunkMode follows each device's connections
 * recursively and sets both ends of each qualifying link to 802.1Q trunk mode. configureQueues
 * goes device by device, locks the device's configuration job and applies queue limits, buffer
 * reserves, thresholds and DSCP/CoS maps according to the features the device reports. The helpers
 * get queue and map accessors from the device through classes loaded by name and cached in static
 * fields. The public static arrays are the shared values written to every device.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ClusterConfigurator
{
  /**
   * Used when the device reports "Queue 4 As Priority Queue" and in the per-interface CoS mapping
   * branch, with queueLimitsDefault used otherwise; being public arrays, a changed element affects
   * every later device.
   */
  public static final int[] queueLimitsPriority = new int[] {10, 20, 40, 80};
  public static final int[] queueLimitsDefault = new int[] {10, 20, 40, 80};
  /**
   * Applied to the GigabitEthernet ports under "Minimum Reserve" and to every interface under
   * "Configurable Queue Limits".
   */
  public static final int[] bufferReserves = new int[] {65, 15, 10, 10};
  public static final int[] minimumReserves = new int[] {65, 15, 10, 100,100,100,100,100};
  public static final int[] queueIds = new int[] { 1, 2, 3, 3 }; 

  public static final int[] dscpBounds = {0, 10, 18, 26, 34, 46, 48, 56};
  /**
   * Entry i gives the queue for position i: 0–1 give queue 1, 2–3 give 2, 4 gives 3 and 5–7 give
   * 4; it is also expanded by DscpUtil.queueVlans for setTrunkVlansFrom.
   */
  public static final int[] cosToQueue = new int[]{1, 1,  2,  2,  3,   4,  4,  4};
  
  /**
   * Loaded by loadClass on first use and reused on later calls through the ternaries in each
   * method.
   */
  static Class dpuClass, ddpClass, statusProviderClass; 

  /**
   * Nothing happens unless d is in list. d is removed first, so a connection back to d cannot
   * recurse again; each trunk-capable peer found in list by address is handled recursively against
   * list2, a copy taken after the removal. Example: list [A, B] with A linked to B: A is removed,
   * list2 is [B], B is recursed into and removed from list2, and its link back to A stops there.
   * With a non-null errors list, link descriptions are only collected and no device is changed.
   */
  public static void applyTrunkMode(Device d, List list, List errors,
    ProgressLog log)
    throws ConfigException3
  {
    if (!list.contains(d))
      return;
    list.remove(d);
    DeviceBase config1 = d.getConfig();

    String s1 = d.getName();

    List list2 = new Vector(list);

    DeviceBase config;

    List result = null;

    List peers = d.getConnections();

    for (Iterator iterator = peers.iterator(); iterator.hasNext();)
    {
      DeviceInfo2 info = (DeviceInfo2) iterator.next();

      Device d1 = info.getDevice();

      if (d1.isTrunkCapable() && hasDeviceNamed(list, d1))
      {
        applyTrunkMode(d1, list2, errors, log);

        String s4 = info.getPeerName();

        String s3 = info.getModel();

        // Reads as the model on the peer's address, then the peer name on d's address; it goes to
        // errors or to the progress log.
        String s5 = new String(s3 + " on " + d1.getAddress() + " to " + s4 + " on "
          + d.getAddress());

        if (errors != null)
        {
          errors.add(s5);
        }
        else
        {
          // configuration of the peer
          config = d1.getConfig();
          { // configure the peer's side of the link
            boolean flag1 = false;
            String s2 = d1.getName(); // get deviceName for peer

            Thread athread[] = {
              Thread.currentThread() };
            flag1 = false;

            // The single-thread lock returns the log to use; if it throws, lock(athread, log) is
            // tried, and if that fails too the whole method returns and the remaining peers are
            // left unconfigured.
            try
            {
              log = config.lock(athread[0]);
              flag1 = true;
            }
            catch (JobException jobexception)
            {
              try
              {
                config.lock(athread, log);
              } catch (JobException jobexception1)
              {
                return;
              }
            }

            log.addMessage("\t" + s5);
            // The peer's port is set using the peer's own name and the model from the connection
            // info.
            config.configureSwitchport(s2, s3, "802.1Q Trunk", null);
            // unlock runs only when the fallback lock form was the one that succeeded; a failed
            // unlock ends the whole method.
            if (!flag1)
              try
              {
                config.unlock(athread);
              } catch (JobException jobexception2)
              {
                return;
              }
          }
          { // configure this port to s4, the peer
            boolean flag = false;
            Thread athread[] = {
              Thread.currentThread() };
            flag = false;

            try
            {
              log = config1.lock(athread[0]);
              flag = true;
            }
            catch (JobException jobexception)
            {
              try
              {
                config1.lock(athread, log);
              } catch (JobException jobexception2)
              {
                return;
              }
            }

            // This side is set using d's name and the peer name from the connection info.
            config1.configureSwitchport(s1, s4, "802.1Q Trunk",
              null);
            if (!flag)
              try
              {
                config1.unlock(athread);
              } catch (JobException jobexception2)
              {
                return;
              }
          }
        }
      }
    }
    return;
  }

  /**
   * Does list contain an element e such that
   * e.getAddress().equals(d.getAddress())
   * 
   * @return true if the list contains a matching Device
   */
  private static boolean hasDeviceNamed(List list, Device d)
  {
    // Matches by address, not by name; every element is cast to Device, so list must hold only
    // Device objects.
    for (Iterator iterator = list.iterator(); iterator.hasNext();)
      if (((Device) iterator.next()).getAddress().equals(d.getAddress()))
        return true;

    return false;
  }

  /**
   * Devices without ">Device>QoS>Queues..." are skipped. For each remaining device, steps run in a
   * fixed order: DSCP maps, minimum reserves, queue mapping, per-interface bandwidth, queue sets
   * or thresholds, DSCP and CoS thresholds, DSCP to queue, QoS enable, ingress queues. A failed
   * accessor load returns from the method, so later devices are not configured; a lock that cannot
   * be taken skips only that device.
   */
  public static void configureQueues(final List devices, ProgressLog plog)
    throws Exception
  {
    List result = null;
    for (Iterator it = devices.iterator(); it.hasNext(); )
    {
      Device device = (Device) it.next();
      
      if (!device.hasFeature(">Device>QoS>Queues..."))
        continue;
      
      dpu queueApi;
      ddp mapApi; 
      try
      {
        // loadClass throws NoClassDefFoundError, an Error, which this catch(Exception) does not
        // intercept.
        queueApi = (dpu)device.getAccessor(dpuClass == null ? dpuClass = loadClass("app.device.dpu") : dpuClass, plog);
        mapApi  = (ddp)device.getAccessor(ddpClass  == null ? ddpClass  = loadClass("app.device.ddp")   :ddpClass, plog);
      }
      catch(Exception e)
      {
        e.printStackTrace();
        return;
      }
      ConfigJob job = device.getConfigJob();

      List interfaces = device.getInterfaceNames();
      Thread athread[] = { Thread.currentThread() };
      boolean lockHeld = false;
      try
      {
        // Same two-step lock as in applyTrunkMode; plog is replaced by the log the lock returns.
        plog = job.lock(athread[0]);
        lockHeld = true;
      }
      catch (JobException jobexception)
      {
        try
        {
          job.lock(athread, plog);
        }
        catch (JobException e)
        {
         continue;
        }
      }

      // The finally block runs on every exit from this try, including the early return when the
      // status accessor fails.
      try
      {
      // in the log, say what we are doing
      plog.addMessage("\t" + device.getAddress() + " queues");

      if (device.hasFeature(">Device>QoS>Maps..."))
      {
        configureDscpMaps(device);
        mapApi.removeVlans(dscpBounds);
      }
      
      if(device.hasFeature("Minimum Reserve"))
      {
        mapApi.removeVlanIds(minimumReserves);
        
        // separate the GigabitEthernet ports from the others
        List nonGigList = new ArrayList(interfaces);
        // Splits by the "GigabitEthernet" prefix: [FastEthernet0/1, GigabitEthernet0/1] gives
        // nonGigList [FastEthernet0/1] and gigIntList [GigabitEthernet0/1]; removal works on the
        // copy, so interfaces stays whole.
        Iterator i = nonGigList.iterator();
        
        List gigIntList = new ArrayList();
        String s = null;
        while(i.hasNext())
        {
          s = (String)i.next();
          if(s.startsWith("GigabitEthernet"))
            gigIntList.add(s);
        }
        
        i = gigIntList.iterator();
        while(i.hasNext())
        {
          s = (String) i.next();
          nonGigList.remove(s);
        }
                
        queueApi.setMinimumReserves(queueIds, nonGigList);
        queueApi.setBufferReserves(bufferReserves, gigIntList, false);
      }
      
      if(device.hasFeature("Configurable Queue Limits"))
      {
        queueApi.setBufferReserves(bufferReserves, interfaces, false);
      }
      
      // Exactly one path runs: per-interface CoS mapping with priority limits, per-direction CoS
      // and queue maps, or device-wide limits (null interface list) picked by whether queue 4 is
      // the priority queue.
      if (device.hasFeature("Per Interface COS to QID Mapping"))
      {
        mapApi.setTrunkVlansFrom(DscpUtil.queueVlans(cosToQueue), interfaces);
        queueApi.setCosMapping(true, interfaces);
        queueApi.setQueueLimits(queueLimitsPriority, interfaces, false);
      }
      else
      	if(device.hasFeature("QoS Maps are specified per Ingress/Egress Direction"))
        {
          queueApi.setCosToQueue(cosToQueue);
          queueApi.setQueueMap(new int[]{1, 1, 1, 1, 2, 2, 2, 2});
        }
        else
        {
          mapApi.setTrunkVlansFrom(DscpUtil.queueVlans(cosToQueue), null);
          if (device.hasFeature("Queue 4 As Priority Queue"))
            queueApi.setQueueLimits(queueLimitsPriority, null, false);
          else
            queueApi.setQueueLimits(queueLimitsDefault, null, false);
        }      
      
      // With shaping, queues get shaping values of 0 alongside the chosen limits; without it, the
      // limits are reapplied per interface.
      if (device.hasFeature("Per Interface Bandwidth"))
      {
        if (device.hasFeature("QoS Traffic Shaping"))
        {
          int[] shaping = {0,0,0,0};
          if(device.hasFeature("Queue 4 As Priority Queue"))
            queueApi.setQueueShaping(queueLimitsPriority, shaping, interfaces);
          else
            queueApi.setQueueShaping(queueLimitsDefault, shaping, interfaces); 
        }
        else  //no traffic shaping
        {
          if(device.hasFeature("Queue 4 As Priority Queue"))
            queueApi.setQueueLimits(queueLimitsPriority, interfaces, false);
          else
            queueApi.setQueueLimits(queueLimitsDefault, interfaces, false);
        }        
      }
      
      if(device.hasFeature(" QoS Queue Q-Set"))
      {
        // Queue set 1 gets 25 in the first column for each queue and {40, 100, 100, 100} for
        // queues 1–4, then is assigned to every interface.
        QueueSet qset = new QueueSet(1);

        qset.setFirstColumn(new int[] {25,25,25,25});

        //create the queues
        int[] q1 = new int[] {40, 100, 100, 100};
        int[] q2 = new int[] {40, 100, 100, 100};
        int[] q3 = new int[] {40, 100, 100, 100};
        int[] q4 = new int[] {40, 100, 100, 100};
            
        qset.setQueueValues(1, q1);
        qset.setQueueValues(2, q2);
        qset.setQueueValues(3, q3);
        qset.setQueueValues(4, q4);
            
        queueApi.applyQueueSet(qset);
        queueApi.applyQsetId(1, interfaces);
      } 
      else if(device.hasFeature("Configurable Multiple Queue Thresholds"))
      {
        for(int i = 1; i <=4; i++)
            queueApi.setQueueThresholds(i, 40, 100, true, interfaces);  
      }
      
      
      configureDscpThresholds(device, interfaces);
      
      //Per Device COS to Threshold Mapping        
      if(device.hasFeature("Per Device COS to Threshold Mapping"))
      {      
        configureCosThresholds(device);
      }
            
      //DSCP to QueueId (Per Device)
      if(device.hasFeature("DSCP to QueueId (Per Device)"))
      {
        configureDscpToQueue(device);
      }
      
      // enable qos
      if (device.hasFeature(">Device>QoS>Enable/Disable..."))
      {
        StatusProvider dopds = null;

        try
        {
          dopds = (StatusProvider) device.getAccessor(
            statusProviderClass == null ? statusProviderClass = loadClass("app.device.StatusProvider") : statusProviderClass, plog);
        }
        catch(Exception e)
        {
          e.printStackTrace();
          return;
        }

        dopds.setEnabled(true);
      }
      
      configureIngressQueues(device, queueApi); 
      
      }
      finally
      {
      // Unlock runs only when the fallback lock form succeeded; unlock failures are ignored so the
      // next device is still processed.
      if (!lockHeld)
        try
        {
          job.unlock(athread);
        }
        catch (JobException e)
        {
        }
      }
    }
  }
  
  /**
   * Sets the ingress queue parameters the device supports.
   */
  private static void configureIngressQueues(Device device, dpu queueApi)
  {      
    // Ingress queue 2 with value 25 is set as priority; the arrays below have two entries each:
    // bandwidth 25 and 75, limits 50 and 50, thresholds {40, 100} twice.
    if(device.hasFeature(" QoS Ingress Priority Queue"))
      queueApi.setIngressPriority(2, 25);
    
    if(device.hasFeature("Per Device Ingress Queue Bandwidth"))
    {
      int[] iQBandwidth = {25, 75};
      queueApi.setIngressBandwidth(iQBandwidth);
    }
    
    if(device.hasFeature("Per Device Ingress Queue Limit"))
    {
      int[] iQLimit = {50, 50};
      queueApi.setIngressLimit(iQLimit);
    }
    
    if(device.hasFeature("Per Device Ingress Queue Threshold"))
    {
      int[][] iQThreshold = {{40, 100}, {40, 100}};
      queueApi.setIngressThresholds(iQThreshold);
    }
  }  

  /**
   * Builds a DSCP-to-CoS table for removeTrunkVlans with 64 entries when the device supports 0–63,
   * else 57 (indices 0–56), so index 56 exists either way. Only the listed values get a CoS and
   * every other index stays null: 10 gives 1, 26 gives 3, 46 gives 5, 12 gives null.
   */
  public static void configureDscpMaps(Device device)
    throws Exception
  {
    ddp mapApi  = (ddp)device.getAccessor(ddpClass  == null ? ddpClass  = loadClass("app.device.ddp")   :ddpClass, (ServiceRegistry)null);
    
    Integer[] dscpToCos = null;
    
    if(device.hasFeature("DSCP Values 0-63 Supported"))
      dscpToCos = new Integer[64];
    else
      dscpToCos = new Integer[57];
    
    for (int dscp = 0; dscp < dscpToCos.length; dscp++)
    {
      switch(dscp)
      {
        case 0:
           dscpToCos[dscp] = new Integer(0);
           break;
           
        case 8:
        case 10:
        case 16:   
           dscpToCos[dscp] = new Integer(1);    
           break;
           
        case 18:
        case 24:   
           dscpToCos[dscp] = new Integer(2);    
           break;
           
        case 26:
        case 32:
           dscpToCos[dscp] = new Integer(3);    
           break;
           
        case 34:
        case 40:
           dscpToCos[dscp] = new Integer(4);    
           break;
           
        case 46:
           dscpToCos[dscp] = new Integer(5);    
           break;
           
        case 48:
           dscpToCos[dscp] = new Integer(6);    
           break;
           
        case 56:
           dscpToCos[dscp] = new Integer(7);    
           break;
           
        default:
           dscpToCos[dscp] = null;    
           break;
      }
    }     
       
    mapApi.removeTrunkVlans(dscpToCos);
  }

  public static void configureDscpThresholds(Device device, List interfaces)
    throws Exception
  {
    ddp mapApi  = (ddp)device.getAccessor(ddpClass  == null ? ddpClass  = loadClass("app.device.ddp")   :ddpClass, (ServiceRegistry)null);
    dpu queueApi = (dpu)device.getAccessor(dpuClass == null ? dpuClass = loadClass("app.device.dpu") : dpuClass, (ServiceRegistry)null);
    Integer[] dscpThresholds = new Integer[64];

    for (int i = 0; i < 64; i++)
    {
      switch (i)
      {
        case 10:
        case 16:
        case 26:
        case 34:
        case 36:
          {
            dscpThresholds[i] = new Integer(2);
            break;
          }
        default:
          {
            dscpThresholds[i] = new Integer(1);
            break;
          }

      }
    }

    // Entries 10–14, 26–30 and 34–38 get 2 and all others 1, so 12 gives 2 and 31 gives 1; the
    // same array goes to both setters.
    if(device.hasFeature("DSCP to Threshold (Per Device)"))
    {
      int[] dscpThres = new int[64];

      for (int i = 0; i < dscpThres.length; i++)
      {
        if ((i >= 10 && i <= 14) || (i >= 26 && i <= 30) || (i >= 34 && i <= 38))
            dscpThres[i] = 2;
        else
          dscpThres[i] = 1;
      }    
      queueApi.setThresholdMap(dscpThres);
      queueApi.setDscpThresholds(dscpThres);
    }
  }
	
  /**
   * Positions 0–3 get 1 and 4–7 get 2; the same array is passed to both setters.
   */
  public static void configureCosThresholds(Device device)
    throws Exception
  {
    int[] cosTh = {1,1,1,1,2,2,2,2};
    dpu queueApi = (dpu)device.getAccessor(dpuClass == null ? dpuClass = loadClass("app.device.dpu") : dpuClass, (ServiceRegistry)null);
    queueApi.setCosThresholds(cosTh);
    queueApi.setThresholdsByCos(cosTh);
  }
  
  /**
   * One array carries two maps. The queue map sends 0–17 to queue 1, 18–33 to 2, 34–45 to 3 and
   * 46–63 to 4, so 26 gives 2 and 46 gives 4. The array is then rewritten in place as the drop
   * map, 0–33 to 1 and 34–63 to 2, so setDscpQueueMap has to be called before the rewrite.
   */
  public static void configureDscpToQueue(Device device)
    throws Exception
  {
    dpu queueApi = (dpu)device.getAccessor(dpuClass == null ? dpuClass = loadClass("app.device.dpu") : dpuClass, (ServiceRegistry)null);
    int[] dscpToQ = new int[64];
    for(int i = 0; i < dscpToQ.length; i++)
    {
      if(i < 18)
         dscpToQ[i] = 1;
      else if(i < 34)
        dscpToQ[i] = 2;
      else if(i < 46)
        dscpToQ[i] = 3;    
      else
        dscpToQ[i] = 4;    
    }
    queueApi.setDscpQueueMap(dscpToQ);
	
    for(int i = 0; i < dscpToQ.length; i++)
    {
      if(i < 34)
        dscpToQ[i] = 1;
      else
        dscpToQ[i] = 2;    
    }
    queueApi.setDscpDropMap(dscpToQ);	
  }
  
  /**
   * A missing class becomes a NoClassDefFoundError, so callers catching only Exception do not see
   * it.
   */
  static Class loadClass(String s)
  {
    try
    {
      Class class1;
      return class1 = Class.forName(s);
    }
    catch(ClassNotFoundException classnotfoundexception)
    {
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }
}
