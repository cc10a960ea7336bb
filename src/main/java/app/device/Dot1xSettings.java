package app.device;

import java.util.List;

/**
 * Most methods here apply one dot1x setting on the device and return the first reply line, or
 * null.
 */
public abstract interface Dot1xSettings
  extends DeviceAware
{
  public abstract List getPortDetails();
  
  public abstract String setDefaultConfig();
  
  public abstract String setQuietPeriod(long value);
  
  public abstract String setTxPeriod(long value);
  
  public abstract String setReauthPeriod(long value);
  
  public abstract String setMaxRequests(long value);
  
  public abstract String setReauthentication(boolean enable);
  
  public abstract String setPortControl(String port, String mode);
  
  public abstract String setMultipleHosts(String port, boolean enable);
  
  public abstract String reauthenticatePort(String port);
}
