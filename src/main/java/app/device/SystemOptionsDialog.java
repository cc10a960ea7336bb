/*
 * Dialog for the device host name, system location and system contact, reached through the owning
 * SnmpSettingsPage's agent. Load fills the fields from the agent and its SnmpService and allows
 * editing only when the owner's enable checkbox is ticked. Save pushes each changed field
 * separately and reports success only if every change was accepted.
 */
package app.device;

class SystemOptionsDialog
      extends BasePage
{

    // fieldGroup components
    private StringTextCell hostNameField;
    private StringTextCell locationField;
    private StringTextCell contactField;

    /**
     * Lazily loaded interface classes used as lookup keys on the agent.
     */
    static Class systemInfoClass;
    static Class hostNameValidatorClass;

    private final SnmpSettingsPage owner;

    public SystemOptionsDialog(SnmpSettingsPage owner, AppContext context)
    {
        super(context, 2);
        this.owner = owner;
    }

    public void buildComponents()
    {
        // create fieldGroup

        setTitle("System Options");

        hostNameField = new StringTextCell("Host Name:", 50);
        hostNameField.applyValue(" /\\");
        addComponent(hostNameField);

        locationField = new StringTextCell("System Location:", 50);
        addComponent(locationField);

        contactField = new StringTextCell("System Contact:", 50);
        addComponent(contactField);

        hostNameField.setLayoutManager(this);

    }

    public void onSequenceLoad(BaseComponent2 component) throws Exception
    {

        SnmpService snmp = (SnmpService) SnmpSettingsPage.getAgent(owner).lookupImplementation((systemInfoClass==null?(systemInfoClass=loadClass("app.device.SnmpService")) : systemInfoClass), this);

        String hostName = SnmpSettingsPage.getAgent(owner).getHostName();

        // This placeholder text from the agent is shown as an empty field.
        if (hostName.equals("No value configured for hostname"))
        {
            hostName = "";
        }

        this.hostNameField.setValue(hostName);

        // The info array holds the contact at index 0 and the location at index 1.
        String[] info = snmp.getSystemInfo();

        this.locationField.setValue(info[1]);
        this.contactField.setValue(info[0]);

        this.setEditable(SnmpSettingsPage.getEnableCheckbox(owner).isSelected());
    }

    public boolean onSequenceSave(BaseComponent2 component) throws Exception
    {

        // With the checkbox cleared, nothing is sent and the save counts as successful.
        if (!SnmpSettingsPage.getEnableCheckbox(owner).isSelected()) { return true; }  //Exit because nothing to be changed here.

        // May be null; the host name repaint below runs only when a panel exists and is active.
        FrontPanelController panel = PortDataSource.getFrontPanel(super.context);

        SnmpService snmp = (SnmpService) SnmpSettingsPage.getAgent(owner).lookupImplementation((systemInfoClass==null?(systemInfoClass=loadClass("app.device.SnmpService")) : systemInfoClass), this);
        PortStatusLookup hostValidator = (PortStatusLookup) SnmpSettingsPage.getAgent(owner).lookupImplementation((hostNameValidatorClass==null?(hostNameValidatorClass=loadClass("app.device.PortStatusLookup")) : hostNameValidatorClass), this);

        String message = null;
        boolean accepted = true;
        // Starts at 1 and is ANDed with 0 for each rejected change, so one failure makes the save
        // return false while the other changed fields are still sent. For example, an accepted
        // host name and a rejected location give 1 & 1 & 0 = 0.
        int status = 1;

        if (hostNameField.isChanged())
        {
            // The PortStatusLookup checks the new name first, and the name is set on the agent
            // only if checkResponse accepts the returned message.
            message = hostValidator.lookup(hostNameField.getOriginalValue());
            accepted = checkResponse(message);
            if (accepted)
            {
                SnmpSettingsPage.getAgent(owner).setHostName(hostNameField.getOriginalValue());

                if (panel != null && panel.isActive(null))
                {
                    panel.updateValue(hostNameField.getValue(), hostNameField.getOriginalValue());
                    ((SwitchPanel) SnmpSettingsPage.getAgent(owner).createRenderer(panel.getView())).repaint();
                }
            }
            // Each field gets its own status and message, whether accepted or not.
            hostNameField.setStatus(accepted, message);
            status &= (accepted) ? 1 : 0;
        }
        if (locationField.isChanged())
        {
            message = snmp.setLocation(locationField.getOriginalValue());
            accepted = checkResponse(message);
            locationField.setStatus(accepted, message);
            status &= (accepted) ? 1 : 0;
        }
        if (contactField.isChanged())
        {
            message = snmp.setContact(contactField.getOriginalValue());
            accepted = checkResponse(message);
            contactField.setStatus(accepted, message);
            status &= (accepted) ? 1 : 0;
        }

        return (status > 0) ? true : false;
    }

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
