/*
 * Declares the queries a device information provider answers: whole tables and row sets per module
 * or model, single setting, formatted and configured values, power and fan states, sensor
 * readings, and version, port and module name lists. Each row query takes a boolean flag. Only
 * getSensorReadings, getConfiguredValue and getVersions declare ConfigException3.
 */
package app.device;

public interface DeviceInfoSource extends ExtendedAceEditor
{
public boolean isEnabled();
public String[][] getTable(String module);

public String[] getAlarmRows(String model, boolean flag);
public String[] getPortRows(String module, boolean flag);
public String[] getVlanRows(String module, boolean flag);
public String[] getNeighborRows(String module, boolean flag);
public String[] getInterfaceRows(String module, boolean flag);
public String[] getLinkRows(String module, boolean flag);
public String[] getBridgeRows(String module, boolean flag);
public String[] getIpRows(String module, boolean flag);

public String getFilteredRow(String first, boolean flag, String second, String module, String last);
public String getSettingValue(String module, String text, boolean flag);
public String getFormattedValue(String module, String text, String text2, String text3);

/**
 * The Boolean arrays are boxed, so an entry can be null as well as true or false.
 */
public Boolean[] getPowerStates();
public Boolean[] getFanStates();
public String getStatusText(String model, boolean flag);
public String getStatusCode(String model, boolean flag);
public Float[][] getSensorReadings()
 throws ConfigException3;

public String getConfiguredValue(String module, String text, String text2)
 throws ConfigException3;
public String[] getVersions()
 throws ConfigException3;
public String[] getPortNames();
public String[] getModuleNames();

} // end DeviceInfoSource
