/*
 * Table row built from DeviceCredentials that stores seven values by position, with index 0 passed
 * to RecordBase as its second argument. The named getters and setters address those slots by
 * number, and toRecord passes them back into a DeviceCredentials.
 */
package app.device;

class SnmpRow extends RecordBase
{
    public SnmpRow(DeviceCredentials cred)
    {
        // Slot order follows this list, so for example getReadView returns slot 1, filled from
        // getPassword, and getSecurityLevel returns slot 4, filled from getHost.
        super(new Object[] {
                cred.getUserName(),
                cred.getPassword(),
                cred.getReadCommunity(),
                cred.getWriteCommunity(),
                cred.getHost(),
                cred.getEnablePassword(),
                cred.getPort()}, new int[] {0});
    }

    public DeviceCredentials toRecord()
    {
        return new DeviceCredentials(getName(), getReadView(), getAcl(), getWriteView(), getNotifyView(), getSecurityLevel(), getVersion());
    }

    public String getName()
    {
        return (String)getField(0);
    }

    public String getReadView()
    {
        return (String)getField(1);
    }

    public String getWriteView()
    {
        return (String)getField(2);
    }

    public String getNotifyView()
    {
        return (String)getField(3);
    }

    public String getSecurityLevel()
    {
        return (String)getField(4);
    }

    public String getAcl()
    {
        return (String)getField(5);
    }

    public String getVersion()
    {
        return (String)getField(6);
    }

    /**
     * Only slots 1 to 4 and 6 have setters; the name in slot 0 and the ACL in slot 5 stay as
     * built.
     */
    public void setReadView(String readView)
    {
        setField(1, readView);
    }

    public void setWriteView(String writeView)
    {
        setField(2, writeView);
    }

    public void setNotifyView(String notifyView)
    {
        setField(3, notifyView);
    }

    public void setSecurityLevel(String securityLevel)
    {
        setField(4, securityLevel);
    }

    public void setVersion(String version)
    {
        this.setField(6, version);
    }
}
