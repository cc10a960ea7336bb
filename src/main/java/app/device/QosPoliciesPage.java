package app.device;

import java.util.List;

/**
 * The QoS Policies window (Device > QoS > Policies...): the policy maps of the chosen switch. A
 * selected policy shows its first class and that class's actions, and a class chosen then shows
 * its own actions in the policy; Create writes the policy with
 * the class and actions of the fields to the switch (a new class of an existing policy is added
 * to it), Delete removes the selected policies.
 */
public class QosPoliciesPage extends BasePage
{
    static final String[] TRUST = { "Not Trusted", "cos", "dscp", "ip-precedence" };

    protected Network devices;
    protected AclManager policyList;
    protected StringTextCell nameField;
    protected ComboField classField;
    protected ComboField trustField;
    protected LongTextCell dscpField;
    protected LabeledButton createButton;
    protected LabeledButton deleteButton;

    public QosPoliciesPage(AppContext context)
    {
        super(context);
    }

    public void buildComponents()
    {
        setTitle("QoS Policies");
        devices = new Network(context, null, this);
        devices.setMenuPath(">Device>QoS>Policies...");
        devices.addListener((CellEventListener)this);
        addGroup(devices);
        FieldGroup listGroup = new FieldGroup(2);
        listGroup.setCaption("Policies");
        listGroup.setBordered(true);
        policyList = new AclManager();
        policyList.setPreferredSize(200, 150);
        policyList.setSequenceListener(this);
        policyList.addCellListener(this);
        listGroup.add(policyList);
        FieldGroup fields = new FieldGroup();
        fields.setStacked(true);
        nameField = new StringTextCell("Policy Name:", 15);
        nameField.setInvalidChars(" /\\");
        fields.add(nameField);
        classField = new ComboField("Class:");
        classField.addCellListener(this);
        fields.add(classField);
        trustField = new ComboField("Trust:", TRUST);
        fields.add(trustField);
        dscpField = new LongTextCell("Set DSCP [0 - 63]:", 0L, 63L);
        dscpField.setOptional(true);
        fields.add(dscpField);
        createButton = new LabeledButton("Create");
        createButton.addCellListener(this);
        fields.add(createButton);
        deleteButton = new LabeledButton("Delete");
        deleteButton.addCellListener(this);
        fields.add(deleteButton);
        listGroup.add(fields);
        addGroup(listGroup);
    }

    private AbstractVlanModel policies() throws HelpException
    {
        return (AbstractVlanModel)devices.getDevice().getAdapter(AbstractVlanModel.class, this);
    }

    /** The policies and, for the class choice, the class maps of the switch; the class chosen stays chosen. */
    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        Device device = devices.getDevice();
        if (c == policyList && device != null) {
            policyList.setRows(policies().getPolicyList());
            Object chosen = classField.getSelectedItem();
            classField.setItems(((AbstractPortListModel)device.getAdapter(AbstractPortListModel.class, this)).getClasses());
            if (chosen != null) {
                classField.setSelectedItem(chosen);
            }
        }
    }

    public void onCellUpdated(BaseComponent2 c)
    {
        if (c == devices) {
            startAsync();
        }
    }

    /**
     * The selected policy's first class and its actions are shown in the fields; a class chosen in
     * the selected policy shows its actions there (none when the policy has no such class).
     */
    public void onCellRemoved(BaseComponent2 c)
    {
        List selected = policyList.getSelectedRows();
        if ((c != policyList && c != classField) || selected.size() != 1) {
            return;
        }
        NamedEntryList policy = (NamedEntryList)selected.get(0);
        if (c == policyList) {
            nameField.setValue(policy.getName());
            if (policy.getItems().isEmpty()) {
                return;
            }
            List classes = classField.getItems();
            for (int i = 0; i < classes.size(); i++) {
                if (classes.get(i).toString().equals(((PortQos)policy.getItems().get(0)).identity.getName())) {
                    classField.setSelectedItem(classes.get(i));
                }
            }
        } else if (!policy.getName().equals(nameField.getText2().trim())) {
            return;
        }
        PortQos item = null;
        for (int i = 0; i < policy.getItems().size(); i++) {
            if (((PortQos)policy.getItems().get(i)).identity.getName().equals(classField.getSelectedText())) {
                item = (PortQos)policy.getItems().get(i);
            }
        }
        String trust = item == null ? null : item.toConfigString(false);
        trustField.setSelectedItem(trust == null ? TRUST[0] : trust);
        dscpField.setText(item != null && item.getTrustMode() == 1 ? String.valueOf(item.getDefaultCos()) : "");
    }

    /** Create and Delete act on the switch at once; the list is read again after. */
    public void onCellAdded(BaseComponent2 c)
    {
        try {
            if (c == createButton) {
                if (nameField.getText2().trim().length() == 0) {
                    showError("Enter a policy name.", nameField);
                    return;
                }
                if (classField.getSelectedItem() == null) {
                    showError("Create a class first (Device > QoS > Classes...).");
                    return;
                }
                if (!dscpField.validate()) {
                    showError(dscpField.getErrorMessage(), dscpField);
                    return;
                }
                PortQos item = new PortQos(classField.getSelectedItem().toString());
                String trust = (String)trustField.getSelectedItem();
                item.setTrustState(trust.equals(TRUST[0]) ? null : trust, false);
                if (dscpField.getOriginalValue() != null) {
                    item.setTrustMode("dscp");
                    item.setDefaultCos(dscpField.getOriginalValue().byteValue());
                }
                NamedEntryList policy = new NamedEntryList(nameField.getText2().trim());
                policy.addItem(item);
                policies().addPolicy(policy);
            } else if (c == deleteButton) {
                List selected = policyList.getSelectedRows();
                for (int i = 0; i < selected.size(); i++) {
                    policies().removeEntry(((NamedEntryList)selected.get(i)).getName());
                }
            } else {
                return;
            }
        } catch (Exception e) {
            showError(e.getMessage());
        }
        startAsync();
    }
}
