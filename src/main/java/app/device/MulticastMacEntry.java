/*
 * Holds one parsed multicast MAC entry as four text fields: VLAN id, MAC address, port and any
 * extra columns. Each field is a StringBuffer that starts empty. The fields have package access,
 * so a reader in the same package appends to them directly, and the getters return their current
 * text.
 */
package app.device;

public class MulticastMacEntry
{

    StringBuffer    vlanId;
    StringBuffer    macAddress;
    StringBuffer    port;

    StringBuffer    extras;

    /**
     * Method getVlanId
     *
     * @return    a  String
     *
     */
    public String getVlanId()
    {
        return vlanId.toString();
    }

    /**
     * Method getMacAddress
     *
     * @return    a  String
     *
     */
    public String getMacAddress()
    {
        return macAddress.toString();
    }


    /**
     * Method getPort
     *
     * @return    a  String
     *
     */
    public String getPort()
    {
        return port.toString();
    }


    /**
     * Method getExtras
     *
     * @return    a  String
     *
     */
    public String getExtras()
    {
        return extras.toString();
    }


    /**
     * Constructor MulticastMacEntry
     *
     */
    public MulticastMacEntry()
    {
        super();
        vlanId      = new StringBuffer("");
        macAddress  = new StringBuffer("");
        port        = new StringBuffer("");
        extras      = new StringBuffer("");
    }



    /**
     * Joins the four fields with ", "; an entry with only VLAN 10 set prints "10, , , ".
     */
    public String toString() {

        StringBuffer buf = new StringBuffer();

        buf.append(getVlanId());
        buf.append(", ").append(getMacAddress());
        buf.append(", ").append(getPort());
        buf.append(", ").append(getExtras());

        return buf.toString();
    }

}
