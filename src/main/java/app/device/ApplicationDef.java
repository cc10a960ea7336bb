package app.device;

/** A network application the Data wizard can prioritize: its protocol (tcp or udp), name and port. */
public class ApplicationDef
{
  private final String protocol;
  private final String name;
  private final int port;

  public ApplicationDef(String protocol, String name, int port)
  {
    this.protocol = protocol;
    this.name = name;
    this.port = port;
  }

  public String getProtocol()
  {
    return protocol;
  }

  public int getPort()
  {
    return port;
  }

  /** Protocol and port name the application on the switch, as in the wizard's ACL names. */
  public Object getKey()
  {
    return protocol + "-" + port;
  }

  public boolean equals(Object o)
  {
    return o instanceof ApplicationDef && getKey().equals(((ApplicationDef)o).getKey());
  }

  public int hashCode()
  {
    return getKey().hashCode();
  }

  public String toString()
  {
    return name + " (" + protocol + " " + port + ")";
  }
}
