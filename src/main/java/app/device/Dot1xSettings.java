package app.device;

import java.util.List;

/**
 * Despite the get prefix, most methods here apply one dot1x setting on the device and return the
 * first reply line, or null.
 */
public abstract interface Dot1xSettings
  extends DeviceAware
{
  public abstract List getPortDetails();
  
  public abstract String getDefaultConfig();
  
  public abstract String getQuietPeriod(long value);
  
  public abstract String getTxPeriod(long value);
  
  public abstract String getReauthPeriod(long value);
  
  public abstract String getMaxRequests(long value);
  
  public abstract String getReauthentication(boolean enable);
  
  public abstract String getPortControl(String port, String mode);
  
  public abstract String getMultipleHosts(String port, boolean enable);
  
  public abstract String reauthenticatePort(String port);
}
