/*
 * Table row for an SNMP group that holds seven fields by position. The getters and setters read
 * and write those slots, and toRecord rebuilds an SnmpV3Credentials in the same argument order the
 * group dialog uses.
 */
package app.device;

class SnmpGroupEntry
      extends RecordBase
{
    public SnmpGroupEntry(SnmpV3Credentials cred)
    {
        // Slots are filled from the credentials in the order listed, and indices 0 and 1, the name
        // and security level slots, go to RecordBase as the second argument. The getters read by
        // slot alone, so getReadView, for instance, returns what getAuthPassword supplied.
        super(new Object[] {
                    cred.getUser(),
                    cred.getSecurityLevel(),
                    cred.getAuthPassword(),
                    cred.getPrivProtocol(),
                    cred.getPrivPassword(),
                    cred.getAuthProtocol(),
                    cred.getContext()}, new int[] {0, 1}

        );
    }

    public SnmpV3Credentials toRecord()
    {
        return new SnmpV3Credentials(getName(), getVersion(), getSecurityLevel(), getAcl(), getReadView(), getWriteView(), getNotifyView());
    }

    public String getName()
    {
        return (String)getField(0);
    }

    public String getVersion()
    {
        return (String)this.getField(6);
    }

    public String getSecurityLevel()
    {
        return (String)getField(1);
    }

    public String getReadView()
    {
        return (String)getField(2);
    }

    public String getWriteView()
    {
        return (String)getField(3);
    }

    public String getNotifyView()
    {
        return (String)getField(4);
    }

    public String getAcl()
    {
        return (String)getField(5);
    }


    public void setSecurityLevel(String securityLevel)
    {
        setField(1, securityLevel);
    }

    /**
     * Writes slot 2, which getReadView reads, while getVersion reads slot 6.
     */
    public void setVersion(String version)
    {
        setField(2, version);
    }

    public void setWriteView(String writeView)
    {
        setField(3, writeView);
    }

    public void setNotifyView(String notifyView)
    {
        this.setField(4, notifyView);
    }

    public void setAcl(String acl)
    {
        this.setField(5, acl);
    }
}
