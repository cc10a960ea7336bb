/*
 * Models a 24-port switch whose two extra ports hold pluggable transceivers. Panel and status
 * collectors are created lazily from address, port and file, and stay null until an address is
 * set. For an up device, addFeatures asks the panel view for transceiver types and fault text, and
 * getFaultDescription later turns that text into a sentence. The icon methods pick yellow, green
 * or red from error, discovery, up and degraded state, with a layer-3 variant when the is_layer_3
 * feature is present.
 */
package app.device;

import java.awt.Image;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

public final class Catalyst3550Switch2 extends FixedConfigDevice 
{
  public Catalyst3550Switch2(AppContext context) 
  {
    super(context);
    model = "WS-C3550-24";
    typeName = "Catalyst 3550-24";

    Module module = Module.createModule("Fixed", 0, this);

    // Ports 1-24
    for (int i = 0; i < 24; i+=2) 
    {
      // Each pass adds two ports: i=0 gives ports 1 and 2 at indices 0 and 1, up to i=22 giving
      // ports 23 and 24. Odd-numbered ports get priority 0 and even ones priority 1.
      EthernetPort p = new EthernetPort(this, 0, i+1);
      module.addPort(p);
      module.getPort(i).setPriority(0);
      
      p = new EthernetPort(this, 0, i+2);
      module.addPort(p);
      module.getPort(i+1).setPriority(1);
    }

    // Ports 25-26
    for (int i = 0; i < 2; i++) 
    {
      // The number given to the constructor is overwritten with 24+i. These two items land at
      // indices 24 and 25, where loadPortTypes casts them to NamedItem.
      AbstractPort port = new NamedItem(this, 0, i+1);
      port.setNumber(24+i);
      module.addPort(port);
    }
    modules.add(0, module);
  }

  public DeviceBase getPanelView() 
  {
    if (panelView == null) 
    {
      // Nothing is cached on this path, so a later call retries once an address is set.
      if (address == null || address.equals("")) return null;

      panelView = new Catalyst3550DeviceBase(address, port, file, this);
    }
    return panelView;
  }

  // Lazily creates the status collector for this device.
  public DeviceCollector getStatusView() {
    if (statusView == null) {
      // Same lazy rule as getPanelView: without an address nothing is created or cached.
      if (address == null || address.equals("")) return null;

      statusView = new DeviceCollector(address, port, file);
    }
    return statusView;
  }


  public String getFaultDescription() 
  {
    String desc = "";

    // A null fault text yields an empty string, while text with no faults yields null, so callers
    // get different results for "no data" and "all OK".
    if (faultText == null) 
    {
      return desc;
    } 
    else 
    {
      // Two status entries: fan, then temperature
      StringTokenizer st = new StringTokenizer(faultText, ",\n ");
      // Slot 0 stands for the fan and slot 1 for temperature. The text is split on commas,
      // newlines and spaces, and each token that is not "OK" (any case) clears its slot. Only two
      // slots exist, so the text is expected to hold at most two tokens.
      int[] ok = { 1, 1 };
      int index = 0, countFaults = 0;

      while (st.hasMoreTokens()) 
      {
        String value = st.nextToken().trim();
        if (!value.equalsIgnoreCase("OK")) 
        {
          ok[index] = 0;
        }
        index++;
      }

      // The first fault is capitalised and later ones follow ", " in lower case; the last slot is
      // named temperature and the others "fan" plus their position. Example: "BAD,HOT" gives "Fan
      // 1, temperature are faulty", while "OK,HOT" gives "Temperature is faulty".
      for (int i = 0; i < ok.length; i++) 
      {
        if (ok[i] != 1) 
        {
          countFaults++;
          if (countFaults == 1) 
          {
            if (i == ok.length-1) 
            {
              desc = desc + "Temperature";
            } else {
              desc = desc + "Fan " + (i+1);
            }
          } else {
            if (i == ok.length-1) 
            {
              desc = desc + ", temperature";
            } else {
              desc = desc + ", fan " + (i+1);
            }
          }
        }
      }
      if (countFaults == 0) 
      {
        return null;
      } 
      else if (countFaults == 1) 
      {
        return (desc + " is faulty");
      } else {
        return (desc + " are faulty");
      }
    }
  }

  public void addFeatures() 
  {
    super.addFeatures();
    // super.addFeatures runs even for a down device. The rest needs an up device and a non-null
    // panel view, which requires a non-empty address.
    if (!isUp()) return;

    if (needsFeatures() || deviceRole == STANDALONE) 
    {

      // Transceiver types of the uplink slots
      loadPortTypes();

      // Runs after loadPortTypes. The fault text fetched for this switch is kept in faultText for
      // getFaultDescription before the LEDs are refreshed.
      menuItems.add("Minimum Reserve");  
      String raw = getPanelView().fetchFaults(getSwitchId());
      faultText = raw;

      refreshLeds();
    }
  }

  public void loadPortTypes() {
    // The reply is indexed by port position, so it must hold at least 26 entries to reach indices
    // 24 and 25. A shorter reply only logs a warning and leaves the transceivers as they were.
    String [] portTypes =
      getPanelView().queryPortTypes(getSwitchId(), 0);

    if ( portTypes.length <26) {
      Device.logger.warning("WSC3550_24_Switch: expected 12 port types, received "+
      portTypes.length+" types.");
    } else {

      Module module=(Module)modules.get(0);
      for (int i = 24; i< 26;i++)
      {

        NamedItem item = (NamedItem) module.getPort(i);

        // A null type for a slot leaves that port's transceiver unchanged.
        if ( portTypes[i]!=null) {
          item.setTransceiver(Transceiver.create(portTypes[i],item));
        }
      }
    } 
 
  }


  public BaseComponent createRenderer(ChassisView view) 
  {
    // Renderers are cached per view in the inherited viewCache, so each view gets one instance.
    BaseComponent pv = (BaseComponent) viewCache.get(view);
    if (pv == null) 
    {
      pv = new Catalyst3550View(this, view);
      viewCache.put(view, pv);
    }
    return pv;
  }

  public Image getBackgroundImage() 
  {
    return images.getImageLoader().loadImage("c3500.gif");
  }

  public ImageIcon getIcon() 
  {
    ImageIcon icon = null;
    // Errors are checked first and never give red: degraded means yellow, otherwise green. The
    // discovered and undiscovered branches choose alike: up and degraded gives yellow, up gives
    // green, down gives red. isL3 only swaps the Vegas set for the workgroup switch set.
    boolean isL3 = hasFeature("is_layer_3");

    if(hasErrors()) 
    {
      if(isDegraded())  
      {
        if (isL3) 
        {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/32x32-Vegas_yellow.gif");
        } 
        else 
        {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/34x22-WorkgroupSwitchYellow.gif");
        }
      } 
      else 
      {
        if (isL3) 
        {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/32x32-Vegas_green.gif");
        } 
        else 
        {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/34x22-WorkgroupSwitchGreen.gif");
        }
      }
    } 
    else if(isDiscovered()) 
    {
      if(isUp()) 
      {
        if(isDegraded()) 
        {
          if (isL3) 
          {
            icon = (ImageIcon) images.getImageLoader().loadIcon("/images/32x32-Vegas_yellow.gif");
          } 
          else 
          {
            icon = (ImageIcon) images.getImageLoader().loadIcon("/images/34x22-WorkgroupSwitchYellow.gif");
          }
        } 
        else 
        {
          if (isL3) 
          {
            icon = (ImageIcon) images.getImageLoader().loadIcon("/images/32x32-Vegas_green.gif");
          } 
          else 
          {
            icon = (ImageIcon) images.getImageLoader().loadIcon("/images/34x22-WorkgroupSwitchGreen.gif");
          }
        }
      } 
      else 
      {
        if (isL3) 
        {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/32x32-Vegas_red.gif");
        } 
        else 
        {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/34x22-WorkgroupSwitchRed.gif");
        }
      }
    } 
    else if(isUp()) 
    {
      if(isDegraded()) 
      {
        if (isL3) 
        {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/32x32-Vegas_yellow.gif");
        } 
        else 
        {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/34x22-WorkgroupSwitchYellow.gif");
        }
      } 
      else 
      {
        if (isL3) 
        {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/32x32-Vegas_green.gif");
        } 
        else 
        {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/34x22-WorkgroupSwitchGreen.gif");
        }
      }
    } 
    else 
    {
      if (isL3) 
      {
        icon = (ImageIcon) images.getImageLoader().loadIcon("/images/32x32-Vegas_red.gif");
      } 
      else 
      {
        icon = (ImageIcon) images.getImageLoader().loadIcon("/images/34x22-WorkgroupSwitchRed.gif");
      }
    }
    return icon;
  }

  public ImageIcon getSmallIcon() 
  {
    ImageIcon icon = null;
    // Same decision order as getIcon, using the 16x16 member icons, L3 or L2 by the is_layer_3
    // feature.
    boolean isL3 = hasFeature("is_layer_3");

    if(hasErrors()) 
    {
      if(isDegraded())  
      {
        if (isL3) 
        {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/16x16_L3MemberYellow.gif");
        } 
        else 
        {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/16x16_L2MemberYellow.gif");
        }
      } 
      else 
      {
        if (isL3) 
        {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/16x16_L3MemberGreen.gif");
        } 
        else 
        {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/16x16_L2MemberGreen.gif");
        }
      }
    } 
    else if(isDiscovered()) 
    {
      if(isUp()) 
      {
        if(isDegraded()) 
        {
          if (isL3) 
          {
            icon = (ImageIcon) images.getImageLoader().loadIcon("/images/16x16_L3MemberYellow.gif");
          } 
          else 
          {
            icon = (ImageIcon) images.getImageLoader().loadIcon("/images/16x16_L2MemberYellow.gif");
          }
        } 
        else 
        {
          if (isL3) 
          {
            icon = (ImageIcon) images.getImageLoader().loadIcon("/images/16x16_L3MemberGreen.gif");
          } 
          else 
          {
            icon = (ImageIcon) images.getImageLoader().loadIcon("/images/16x16_L2MemberGreen.gif");
          }
        }
      } 
      else 
      {
        if (isL3) 
        {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/16x16_L3MemberRed.gif");
        } 
        else 
        {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/16x16_L2MemberRed.gif");
        }
      }
    } 
    else if(isUp()) 
    {
      if(isDegraded()) 
      {
        if (isL3) 
        {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/16x16_L3MemberYellow.gif");
        } 
        else 
        {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/16x16_L2MemberYellow.gif");
        }
      } 
      else 
      {
        if (isL3) 
        {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/16x16_L3MemberGreen.gif");
        } 
        else 
        {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/16x16_L2MemberGreen.gif");
        }
      }
    } 
    else 
    {
      if (isL3) 
      {
        icon = (ImageIcon) images.getImageLoader().loadIcon("/images/16x16_L3MemberRed.gif");
      } 
      else 
      {
        icon = (ImageIcon) images.getImageLoader().loadIcon("/images/16x16_L2MemberRed.gif");
      }
    }
    return icon;
  }
}
