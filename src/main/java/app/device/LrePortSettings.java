/*
 * Port settings for a device with LRE ports, layered on PortFilterBase. The constructor asks the
 * device for a PortAccess helper to fetch LRE CPE models. loadPortData asks for an
 * AbstractFeatureNames helper, whose keys, labels and tooltips become the speed, duplex and
 * flow-control value arrays. buildRows and buildSimpleRows then hand those values out in order to
 * rows whose names start with "Lo" and give every other row "NA", so loadPortData has to have run
 * before either build method.
 */
package app.device;

import java.util.Collections;
import java.util.List;

class LrePortSettings extends PortFilterBase
{
  private String[] speedOptions;
  private String[] duplexOptions;
  private String[] flowControlOptions;
  private List rows;

  protected String[] defaultDuplex = new String[]
      {
        "half"};
  protected String[] defaultSpeed = new String[]
      {
        "100"};

  static Class portAccessClass;
  static Class abstractFeatureNamesClass;

  public LrePortSettings(Device d)
  {
    super(d);
    super.columnBuilder = new PortColumnModel(true);
    super.device = d;
    super.deviceType = d.getDeviceType();
    PortAccess lreHelper = null;
    try
    {
      // The Class object is loaded once and cached in a static field; a missing class raises
      // NoClassDefFoundError, which the HelpException handler does not catch.
      lreHelper = (PortAccess) d.getHelper(portAccessClass == null ? portAccessClass = loadClass("app.device.PortAccess") : portAccessClass, this);
    }
    catch (HelpException e)
    {
      e.printStackTrace();
    }
    // A failed lookup and a null model list both end with rows set to the shared empty list rather
    // than null.
    rows = lreHelper == null ? null : lreHelper.getLreCpeModels();
    // Don't have models then set to empty
    if (rows == null)
      rows = Collections.EMPTY_LIST;
  }

  protected void loadPortData()
  {
    super.loadPortData();
    AbstractFeatureNames helper = null;
    try
    {
      helper = (AbstractFeatureNames) super.device.getHelper(abstractFeatureNamesClass == null ? abstractFeatureNamesClass = loadClass("app.device.AbstractFeatureNames") : abstractFeatureNamesClass, this);
    }
    catch (HelpException e)
    {
      e.printStackTrace();
    }
    if (helper == null)
    {
      // All three fields share one empty array, so in buildRows and buildSimpleRows every row gets
      // "NA".
      speedOptions = duplexOptions = flowControlOptions = new String[0];
      return;
    }
    speedOptions = helper.getKeys();
    duplexOptions = helper.getLabels();
    flowControlOptions = helper.getTooltips();
  }

  /**
   * Ports named "Lo..." offer only "100" for speed, and getDuplexOptions likewise offers only
   * "half".
   */
  public String[] getSpeedOptions(String ifcName)
  {
    if (ifcName.startsWith("Lo"))
    {
      return defaultSpeed;
    }
    else
    {
      return super.getSpeedOptions(ifcName);
    }
  }

  public String[] getDuplexOptions(String ifcName)
  {
    if (ifcName.startsWith("Lo"))
    {
      return defaultDuplex;
    }
    else
    {
      return super.getDuplexOptions(ifcName);
    }
  }

  public List buildRows()
  {
    List original = super.buildRows();
    if (original == null)
      return null;

    // The counter advances only on "Lo" rows, so rows Lo0, Fa0/1, Lo1 with three speed values take
    // values 0 and 1. The values are used only when their count equals the total row count,
    // Ethernet rows included.
    int currentLreIfc = 0;

    for (int i = 0; i < original.size(); i++)
    {
      EditableRow r = (EditableRow) original.get(i);
      if (r.getName().startsWith("Lo"))
      {
        // LRE port
        if (speedOptions.length == original.size())
          r.setLreSpeed(speedOptions[currentLreIfc]);
        else
          r.setLreSpeed("NA");
        if (duplexOptions.length == original.size())
          r.setLreDuplex(duplexOptions[currentLreIfc]);
        else
          r.setLreDuplex("NA");
        r.getCell(portColumns.getSpeedColumn()).setReadOnly(
          true);
        r.getCell(portColumns.getTrunkColumn()).setReadOnly(
          true);
        currentLreIfc++;
      }
      else
      {
        // Ethernet port
        r.setLreSpeed("NA");
        r.setLreDuplex("NA");
      }
    }

    return original;
  }

  public List buildSimpleRows()
  {
    List original = super.buildSimpleRows();

    // Unlike buildRows, which passes a null result through, a null here becomes the empty list.
    if (original == null)
      return Collections.EMPTY_LIST;
    int currentLreIfc = 0;

    for (int i = 0; i < original.size(); i++)
    {
      PortConfigRow row = (PortConfigRow) original.get(i);
      if (row.getAlias().startsWith("Lo"))
      {
        if (flowControlOptions.length == original.size())
        {
          row.setStatus(flowControlOptions[currentLreIfc]);
          currentLreIfc++;
        }
        else
        {
          row.setStatus("NA");
        }
      }
      else
      {
        row.setStatus("NA");
      }
    }

    return original;
  }

  static Class loadClass(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
