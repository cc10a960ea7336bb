/*
 * Wraps one OID string as a ConfigItem for list selectors; equality and copying work on that
 * string alone.
 */
package app.device;

class OidEntry implements ConfigItem
{
    private String oid;

    public OidEntry(String oid)
    {
        this.oid = oid;
    }

    public String getOid()
    {
        return this.oid;
    }

    public String toString()
    {
        return this.oid;
    }

    /**
     * Equal only to an object of exactly the same class with an equal OID, so subclasses never
     * match.
     */
    public boolean equals(Object o)
    {
        if ( (o != null) && (o.getClass().equals(this.getClass()))) {
            OidEntry tmp = (OidEntry) o;
            return (this.oid.equals(tmp.oid));
        }

        return false;
    }

    public boolean isSameOid(ConfigItem c)
    {
        if ((c != null) && (c.getClass().equals(this.getClass()))) {
            OidEntry tmp = (OidEntry) c;
            return (this.oid.equals(tmp.oid));
        }

        return false;
    }

    /**
     * If super.clone throws CloneNotSupportedException, the stack trace is printed and null is
     * returned.
     */
    public Object clone()
    {
          Object result = null;
          try
          {
                result = super.clone();
          }
          catch (CloneNotSupportedException e)
          {
              e.printStackTrace();
          }
          return result;
    }

    /**
     * Casts without checking, so an argument that is not an OidEntry throws ClassCastException.
     */
    public void copyFrom(ConfigItem item)
    {
        oid = ((OidEntry) item).oid;
    }
}
