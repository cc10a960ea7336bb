package app.device;

/**
 * A port row of four text columns: the port, its type ("interface", "line"), its status and its
 * speed. The ACL window keeps a port's inbound list as its status and its outbound list as its
 * speed (see AclAttachDialog).
 */
public class PortRowModel extends BaseRow
{
    public PortRowModel(String portId, String duplex, String status, String speed)
    {
        super(new String[] { portId, duplex, status, speed }, new int[] { 0 });
    }

    public String getPortId() { return (String)getColumn(0); }
    public String getDuplex() { return (String)getColumn(1); }
    public String getStatus() { return (String)getColumn(2); }
    public void setStatus(String status) { setColumn(2, status); }
    public String getSpeed() { return (String)getColumn(3); }
    public void setSpeed(String speed) { setColumn(3, speed); }
}
