/*
 * Loads and saves the switch's address, mask and gateway. onSequenceLoad fetches the cluster
 * device and fills the three fields from "show ip". onSequenceSave sends only the changed settings
 * and skips the gateway once a reply is rejected.
 */
package app.device;

/**
 * The IP Addresses dialog (Administration>IP Addresses...): the switch's IP address, subnet mask
 * and default gateway, read from "show ip" and set on its management VLAN interface.
 */
public class IpAddressDialog extends BasePage
{
  protected IpAddressCell addressField;
  protected IpAddressCell maskField;
  protected IpAddressCell gatewayField;
  private Device device;

  public IpAddressDialog(AppContext context)
  {
    super(context);
  }

  public void buildComponents()
  {
    setTitle("IP Addresses");
    setHelpId("ipaddr");
    addressField = new IpAddressCell("IP Address:");
    maskField = new IpAddressCell("Subnet Mask:");
    gatewayField = new IpAddressCell("Default Gateway:");
    // Only the gateway may be left blank; a blank gateway is saved as "no ip default-gateway".
    gatewayField.allowEmpty();
    addComponent(addressField);
    addComponent(maskField);
    addComponent(gatewayField);
    addressField.addSequenceListener(this);
  }

  /** "show ip" gives one "Name: value" line each for the address, the mask and the gateway. */
  public void onSequenceLoad(BaseComponent2 component) throws Exception
  {
    // The device is kept for onSequenceSave, so a load must come before any save.
    device = ((ClusterData)context.getServices().lookup("clusterdata")).getCluster();
    String reply = device.getSession().execute("/exec/show/ip/CR")[0];
    String[] lines = (reply == null ? "" : reply).split("\n");
    IpAddressCell[] fields = { addressField, maskField, gatewayField };
    for (int i = 0; i < fields.length; i++)
      fields[i].setValue(i < lines.length && lines[i].indexOf(':') != -1 ? lines[i].substring(lines[i].indexOf(':') + 1).trim() : "");
  }

  public boolean onSequenceSave(BaseComponent2 component) throws Exception
  {
    String reply = "";
    if (addressField.isChanged() || maskField.isChanged())
    {
      String vlan = device.getConsole().getManagementVlan(device.getAddress());
      reply = device.getSession().execute("/interface/Vlan" + vlan + "/ip/address/" + addressField.getAddress() + "/" + maskField.getAddress() + "/CR")[0];
    }
    // The gateway command is sent only when checkResult accepts the reply so far.
    if (checkResult(reply) && gatewayField.isChanged())
    {
      String gateway = gatewayField.getAddress();
      reply = device.getSession().execute("/configure/" + (gateway.length() == 0 ? "no/ip/default-gateway" : "ip/default-gateway/" + gateway) + "/CR")[0];
    }
    // Shows the rejected reply and tells the caller the save failed.
    if (!checkResult(reply))
    {
      showError(reply);
      return false;
    }
    return true;
  }
}
