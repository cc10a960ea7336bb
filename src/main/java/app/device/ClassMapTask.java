/*
 * Builds and drives a form for creating or editing a class-map match rule on a device.
 * buildComponents() lays out the name, the description, an optional match-type selector and one
 * input per match kind, and it adds only the kinds that the device's feature flags allow. The ACL
 * field's sequence load calls refresh(), which loads the filtered ACLs, the VLAN ceiling and the
 * other class maps, then copies an existing rule into the inputs. onChange() unlocks the inputs
 * for the selected kind and re-validates them, validate() checks names, DSCP values and VLAN
 * lists, and buildClassMap() reads the inputs back into a new MatchRule.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class implements the task to manage a <CODE>ClassMap</CODE>.
 *
 */
public class ClassMapTask extends BasePage
{
    /** The Class Map being managed. */
    protected MatchRule classMap;
    /**
     * Queried for feature flags, the ACL service used by filterAcls() and the console that reports
     * the VLAN ceiling.
     */
    protected Device features;
    /**
     * The other class maps. They are used for the duplicate-name check and as the source of the
     * VLAN "Match Class" choices.
     */
    protected List classMaps;
    protected List aclList;
    /**
     * Created empty in loadAcls() and never filled here. It is swapped into the ACL combo so that
     * the combo shows nothing while another match kind is selected.
     */
    protected List aclChoices;
    /**
     * Choices for the "Match Class" combo in VLAN mode, built by DscpUtil.buildChoices from
     * classMaps and the managed rule.
     */
    protected List vlanClassMaps;
    /**
     * Empty list shown in the "Match Class" combo whenever VLAN is not the selected match kind.
     */
    protected List classMapChoices;
    protected StringTextCell nameField;
    protected StringTextCell descriptionField;
    protected ComboField matchField;
    protected RangeSpinner dscpField;
    protected RangeSpinner precedenceField;
    protected ComboField aclField;
    protected StringTextCell vlanField;
    protected ComboField classMapField;
    /**
     * Kept as text because it goes into the VLAN label. refresh() replaces it with the device's
     * reported maximum, and validate() parses it as the upper VLAN bound.
     */
    private String vlanMax = "1001";
    /**
     * Caps how many numbers the VLAN text may hold, and a range counts as two. For example,
     * "1-100" counts as 2, not 100.
     */
    private final int maxVlans = 40;
    private static Logger log = Logger.getLogger(2);

    public void useDebugLog()
    {
        log = Logger.getLogger(2);
    }

    public void useDefaultLog()
    {
        log = Logger.getLogger(2);
    }

    /**
     * Constructor for a ClassMapTask.
     * @param	   context the AppContext of the task.
     * @param	   features the device providing the supported features.
     * @param	   classMap the ClassMap to manage.
     * @param	   classMaps the existing class maps.
     */
    public ClassMapTask(AppContext context, Device features, MatchRule classMap, List classMaps)
    {
        super(context, 2);

        this.features = features;

        this.classMap = classMap;
        this.classMaps = classMaps;

        // These inputs stay null when the device lacks the matching feature or offers only one
        // match kind, so later code null-checks them before use.
        matchField = null;
        dscpField = null;
        precedenceField = null;
    }

    /**
     * Build the Class Map controls
     */
    public void buildComponents()
    {
        //Field column, lengths
        int fldCols = 12;

        /** Class Name, String Text Field */
        addSection(new LabelCell("Class definition"));
        nameField = new StringTextCell("Class Name: ", fldCols);
        // Spaces and both slash characters are refused in class names.
        nameField.setInvalidChars(" /\\");
        nameField.setEnabled(true);
        // An existing rule keeps its name, and validate() skips the duplicate-name check for it.
        if (classMap != null)
        {	nameField.setEditable(false);}
        addComponent(nameField);

        /** Class Description, String Text Field */
        descriptionField = new StringTextCell("Description: ", fldCols);
        descriptionField.setEnabled(true);
        addComponent(descriptionField);

        classMapField = new ComboField("Match Class: ");
        classMapChoices = new ArrayList();
        // Computed here only to decide whether VLAN is offered. The combo itself starts empty, and
        // refresh() rebuilds the list.
        vlanClassMaps = new ArrayList(DscpUtil.buildChoices(classMaps, classMap));
        classMapField.setItems(classMapChoices);

        /** Class Mapping Type, Combo Field */
        List items = new ArrayList();
        // The insert positions fix the order. With every feature present the list becomes DSCP, IP
        // Precedence, ACL, then VLAN. With IP Precedence but no DSCP, it becomes ACL, IP
        // Precedence.
        items.add("ACL");

        if (features.hasFeature("Class Maps Can Match DSCP"))
            items.add(0, "DSCP");
        if (features.hasFeature("IP Precedence"))
            items.add(1, "IP Precedence");
        if (features.hasFeature("VLAN"))
            if (vlanClassMaps.size() > 0)
                items.add("VLAN");
        // A selector appears only when there is a choice. Otherwise matchField stays null and ACL
        // is the only kind, which is also what buildClassMap() assumes.
        if (items.size() > 1)
        {
            matchField = new ComboField("Match:", items.toArray());
            addComponent(matchField);
            matchField.addCellListener(this);
            matchField.setStateHandler(this);
        }

        if (features.hasFeature("Class Maps Can Match DSCP"))
        {
            /** Class Mapping Values DSCP Field, Range Spinner */
            String dscpLabel = "DSCP:";
            if (features.hasFeature("DSCP Values 0-63 Supported"))
            {	dscpLabel += " [ 0 - 63 ]";}
            // The spinner always allows 0–63. When the device lacks the full-range flag, the label
            // shows no range and validate() limits values to DscpUtil.supportedDscp.
            dscpField = new RangeSpinner(dscpLabel, 8, 0L, 63L);
            dscpField.setEnabled(true);
            dscpField.setStateHandler(this);
            addComponent(dscpField);
        }

        if (features.hasFeature("IP Precedence"))
        {
            /** Class Mapping Values IP Precedence Field, Range Spinner */
            precedenceField = new RangeSpinner("IP Precedence: [ 0 - 7 ]", 8, 0L, 7L);
            precedenceField.setEnabled(true);
            // Editable from the start only when there is no selector. Otherwise it stays locked
            // until onChange() selects IP Precedence.
            precedenceField.setEditable(items.size() <= 1);
            addComponent(precedenceField);
        }

        aclField = new ComboField("ACL: ");
        aclField.setEditable(items.size() <= 1);
        addComponent(aclField);

        nameField.setStateHandler(this);
        // Loading the ACL field calls onSequenceLoad(), which runs refresh() to fill the form.
        aclField.addSequenceListener(this);

        // The label uses the default ceiling for now, and refresh() relabels it with the device's
        // value.
        vlanField = new StringTextCell("VLAN: [1-" + vlanMax + "]", 25);
        if (features.hasFeature("VLAN"))
        {
            vlanField.setEnabled(false);
            vlanField.setAllowedChars("0123456789 -");
            // A VLAN list may not start with zero, a space or a dash.
            vlanField.setFirstChars("123456789");
            vlanField.setEditable(items.size() <= 1);
            vlanField.setStateHandler(this);
            addComponent(vlanField);

            // The VLAN text and its "Match Class" combo are locked together, and onChange()
            // unlocks both only for VLAN.
            classMapField.setEditable(items.size() <= 1);
            addComponent(classMapField);
        }

    }

    /**
     * aclList holds the filtered ACLs. The combo starts with the empty aclChoices list (or with
     * aclList when there is no match selector), and onChange() swaps in aclList when "ACL" is
     * selected. On DeviceException the message is shown and aclList is left as it was, or empty
     * if it was never loaded.
     */
    private void loadAcls()
    {
        try
        {
            aclChoices = new ArrayList();
            aclList = filterAcls(features);
            // Without a selector, ACL is the only mode, so the real list goes in at once.
            // Otherwise the combo starts empty.
            aclField.setItems(matchField == null ? aclList : aclChoices);
            aclField.setSelectedItem(null);
        }
        catch (DeviceException e)
        {
            if (aclList == null)
                aclList = new ArrayList();
            this.showMessage(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Set the fields according to the current classmap
     */

    public void refresh(BaseComponent2 comp)
    {
        /** Load the Access Control Lists (ACL) */

        loadAcls();
        try
        {
            // If the console throws ConfigException3, the previous vlanMax stays in force and the
            // label is not updated.
            vlanMax = features.getConsole().getMaxVlan(features.getDeviceId());
            log.info("The vlan maxi is: " + vlanMax);
            vlanField.setLabel("VLAN: [1-" + vlanMax + "]");

        }
        catch (ConfigException3 e)
        {
            this.showError("Could not determine VLAN Range: " + e.getMessage(), vlanField);
        }

        // Rebuilt on every refresh so the choices reflect classMaps and classMap as they are now.
        // The first entry is preselected.
        vlanClassMaps = new ArrayList(DscpUtil.buildChoices(classMaps, classMap));
        classMapField.setItems(vlanClassMaps);
        if (vlanClassMaps.size() > 0)
            classMapField.setSelectedItem(vlanClassMaps.get(0));

        if (classMap != null)
        {
            /** Set Name */
            nameField.setValue(classMap.getName());

            /** Set Description */
            descriptionField.setValue(classMap.getDescription());

            /** Set Match */
            byte matchType = classMap.getType();
            Object matchValue = classMap.getValue();

            /** Set Values */
            switch (matchType)
            {
                case 1:
                    if (matchField != null)
                    {	matchField.selectValue("DSCP");}
                    if (dscpField != null)
                    {	dscpField.setValues((long[]) matchValue);}
                    if (precedenceField != null)
                    {	precedenceField.setValues((long[])null);}
                    if (vlanField != null)
                        vlanField.setValue(null);

                    if (classMapField != null)
                        classMapField.setSelectedItem(null);

                    break;

                case 2:
                    if (matchField != null)
                    {	matchField.selectValue("IP Precedence");}
                    if (dscpField != null)
                    {	dscpField.setValues((long[]) null);}
                    if (precedenceField != null)
                    {	precedenceField.setValues((long[]) matchValue);}
                    if (vlanField != null)
                        vlanField.setValue(null);

                    if (classMapField != null)
                        classMapField.setSelectedItem(null);

                    break;

                case 3:
                    if (matchField != null)
                    {	matchField.selectValue("ACL");}
                    if (dscpField != null)
                    {	dscpField.setValues((long[])null);}
                    if (precedenceField != null)
                    {	precedenceField.setValues((long[])null);}
                    if (vlanField != null)
                        vlanField.setValue(null);

                    if (classMapField != null)
                        classMapField.setSelectedItem(null);

                    // Finds the stored ACL name by scanning aclList in order.
                    String selectedAcl = (String) classMap.getValue();
                    int index = 0;
                    while (index < aclList.size() && !((AccessList) aclList.get(index)).name.equals(selectedAcl))
                        index++;
                    // If no loaded ACL has that name, for example because filterAcls() dropped it,
                    // the combo is left without a selection.
                    if (index < aclList.size())
                    {
                        aclField.setSelectedItem((AccessList) aclList.get(index));
                    }
                    else
                    {	aclField.setSelectedItem(null);}

                    break;
                case 4:
                    if (matchField != null)
                    {	matchField.selectValue("VLAN");}
                    if (vlanField != null)
                    {	vlanField.setValue((String)classMap.getValue());}

                    if (classMapField != null)
                    {
                        // Selects the class map whose name equals the rule's match value. If there
                        // is none, the preselected first entry stays.
                        MatchRule temp = DscpUtil.findMatchRule(vlanClassMaps, classMap.getMatchValue());
                        if (temp != null)
                        {	classMapField.setSelectedItem(temp);}
                    }

                    if (dscpField != null)
                        dscpField.setValues((long[])null);
                    if (precedenceField != null)
                        precedenceField.setValues((long[])null);
                    break;
            }
        }
        else
        {
            // A new rule starts with DSCP selected.
            if (matchField != null)
            {	matchField.setSelectedItem("DSCP");}
        }
    }

    /**
     * Process selections in the match choices combo box.
     * @param comp The selected component of interest
     */
    public void onChange(BaseComponent2 comp)
    {
        if (comp == matchField)
        {
            // Each branch below unlocks the selected kind's inputs, locks the others and clears
            // their errors. The ACL and class-map combos get empty lists so their stale items are
            // hidden.
            String match = (String) matchField.getSelectedItem();

            if (match.equals("DSCP"))
            {
                dscpField.setEditable(true);
                dscpField.setEnabled(true);
                if (precedenceField != null)
                {
                    precedenceField.setEditable(false);
                    precedenceField.setEnabled(true);
                    precedenceField.setError(false, null);
                }
                aclField.setItems(aclChoices);
                aclField.setEditable(false);
                if (vlanField != null)
                {
                    vlanField.setEditable(false);
                    vlanField.setEnabled(false);
                    vlanField.setError(false, null);
                }
                if (classMapField != null)
                {
                    classMapField.setItems(classMapChoices);
                    classMapField.setEditable(false);
                    classMapField.setError(false, null);
                }
            }
            else if (match.equals("IP Precedence"))
            {
                if (dscpField != null)
                {
                    dscpField.setEditable(false);
                    dscpField.setEnabled(true);
                    dscpField.setError(false, null);
                }
                precedenceField.setEditable(true);
                precedenceField.setEnabled(true);
                aclField.setItems(aclChoices);
                aclField.setEditable(false);
                if (vlanField != null)
                {
                    vlanField.setEditable(false);
                    vlanField.setEnabled(false);
                    vlanField.setError(false, null);
                }
                if (classMapField != null)
                {
                    classMapField.setItems(classMapChoices);
                    classMapField.setEditable(false);
                    classMapField.setError(false, null);
                }
            }
            else if (match.equals("ACL"))
            {
                if (dscpField != null)
                {
                    dscpField.setEditable(false);
                    dscpField.setEnabled(true);
                    dscpField.setError(false, null);
                }
                if (precedenceField != null)
                {
                    precedenceField.setEditable(false);
                    precedenceField.setEnabled(false);
                    precedenceField.setError(false, null);
                }
                // With no ACLs loaded, the combo keeps its empty list and stays locked, and the
                // validate() call below flags matchField.
                if (aclList.size() > 0)
                {
                    aclField.setItems(aclList);
                    aclField.setEditable(true);
                }
                if (vlanField != null)
                {
                    vlanField.setEditable(false);
                    vlanField.setEnabled(false);
                    vlanField.setError(false, null);
                }
                if (classMapField != null)
                {
                    classMapField.setItems(classMapChoices);
                    classMapField.setEditable(false);
                    classMapField.setError(false, null);
                }
            }
            else if (match.equals("VLAN"))
            {
                if (dscpField != null)
                {
                    dscpField.setEditable(false);
                    dscpField.setEnabled(true);
                    dscpField.setError(false, null);
                }
                if (precedenceField != null)
                {
                    precedenceField.setEditable(false);
                    precedenceField.setEnabled(true);
                    precedenceField.setError(false, null);
                }
                aclField.setItems(aclChoices);
                aclField.setEditable(false);
                if (vlanField != null)
                {
                    vlanField.setEditable(true);
                    vlanField.setEnabled(true);
                }
                if (classMapField != null)
                {
                    classMapField.setItems(vlanClassMaps);
                    classMapField.setEditable(true);
                }
            }
            // Re-checks the selection, for instance whether ACL or VLAN has any choices.
            validate(comp);
        }
    }

    /**
     * Validate 'this' task data.
     * @param comp The selected component of interest
     */
    public void validate(BaseComponent2 comp)
    {
        if (comp == nameField)
        {
            // Editing an existing rule cannot rename it, so no clash is possible.
            if (classMap != null)
            {	return;}

            String value = nameField.getText2();
            Iterator it = classMaps.iterator();
            while (it.hasNext())
            {
                MatchRule next = (MatchRule) it.next();
                // Names are compared exactly, so "Voice" and "voice" count as different.
                if (value.equals(next.getName()))
                {
                    nameField.setError(true, "Name already taken by another class");
                    return;
                }
            }

            return;
        }

        if (comp == matchField)
        {
            String match = (String) matchField.getSelectedItem();
            if (match.equals("ACL"))
            {
                // Reads the combo's current item count, which is nonzero only after onChange() has
                // put aclList in.
                if (aclField.getItemCount() < 1)
                {
                    matchField.setError(true, "No ACLs available to use as match criteria");
                }
            }
            else if (match.equals("VLAN"))
            {
                // The error goes on classMapField rather than matchField, and saveAll() checks it
                // separately.
                if (classMapField.getItemCount() < 1)
                {
                    classMapField.setError(true, "No Class Maps available to use as match criteria");
                }
            }

            return;
        }

        // Runs only when the device lacks the full 0–63 range. The first value that is missing
        // from DscpUtil.supportedDscp stops the check with an error.
        if ((comp == dscpField)&& (!features.hasFeature("DSCP Values 0-63 Supported")))
        {
            long[] values = dscpField.getValues();

            for (int i = 0;i < values.length; i++)
            {
                boolean found = false;
                for (int j = 0;j < DscpUtil.supportedDscp.length; j++)
                {
                    if (values[i] == DscpUtil.supportedDscp[j])
                    {
                        found = true;
                        break;
                    }
                }
                if (!found)
                {
                    dscpField.setError(true, "Unsupported DSCP value: " + values[i]);
                    return;
                }
            }
        }


        if (comp == vlanField)
        {

            int maxInt = -1;
            int minInt = -1;
            int vlanCount = 0;
            String sub1 = "";
            String sub2 = "";

            // Checks the VLAN text as typed, for example "10 20-30".
            String vlanVal = vlanField.getOriginalValue().trim();


            // Spaces separate entries. "10 20-30" gives the tokens "10" and "20-30", which become
            // the list [10, 20, 30] with vlanCount 3.
            StringTokenizer vlancommas = new StringTokenizer(vlanVal, " ", false);
            List thisStringList = new ArrayList(vlancommas.countTokens() + 1);
            while (vlancommas.hasMoreTokens())
            {
                sub1 = vlancommas.nextToken();
                int tempInt = sub1.indexOf("-");

                // A range needs one dash with digits on both sides. "1-2-3" fails the single-dash
                // test, "-5" has its dash at index 0, and "20-" has its dash at the last index, so
                // all three are rejected.
                if (tempInt != -1)
                {
                    if (tempInt != sub1.lastIndexOf("-"))
                    {
                        vlanField.setError(true, "Invalid VLAN Range. (" + sub1 + ").");
                        return;
                    }
                    if (tempInt <= 0 || tempInt >= (sub1.length() - 1))
                    {
                        vlanField.setError(true, "Invalid VLAN Range. (" + sub1 + ").");
                        return;
                    }

                    sub2 = sub1.substring(0,tempInt);
                    thisStringList.add(sub2);
                    sub2 = sub1.substring(tempInt + 1,sub1.length());
                    thisStringList.add(sub2);
                    vlanCount += 2;
                }
                else
                {
                    thisStringList.add(sub1);
                    vlanCount += 1;
                }
            }

            // The count is checked before any parsing, so an overlong list is reported even if it
            // also has bad numbers.
            if (vlanCount > maxVlans)
            {
                vlanField.setError(true, "Cannot Specify more than " + maxVlans + " vlans.");
                return;
            }

            try
            {
                Iterator vit = thisStringList.iterator();
                while (vit.hasNext())
                {
                    sub1 = (String) vit.next();
                    // Each endpoint must parse and lie between 1 and vlanMax. With a ceiling of
                    // 1001, "0" and "1002" are out of range, and "2x" reaches the
                    // NumberFormatException handler.
                    int tempInt = Integer.parseInt(sub1);

                    if (tempInt < 1 || tempInt > Integer.parseInt(vlanMax))
                    {
                        vlanField.setError(true, "VLAN Id out of range. (" + tempInt + ")");
                        return;

                    }
                }
            }
            catch (NumberFormatException e)
            {
                vlanField.setError(true, "Invalid VLAN Id. (" + sub1 + ").");
                return;
            }
            return;
        }
    }

    /** The window loads: the fields show the class map and the switch's ACLs. */
    public void onSequenceLoad(BaseComponent2 comp)
    {
        // Only the ACL field's load triggers a refresh, which matches the sequence listener that
        // buildComponents() registers.
        if (comp == aclField)
            refresh(comp);
    }

    public void onCellUpdated(BaseComponent2 comp)
    {
        // A cell update is handled like a change, so only matchField updates have an effect.
        onChange(comp);
    }

    /** Saves only when the fields pass the checks of validate(comp). */
    public boolean saveAll() throws Exception
    {
        if (!super.saveAll())
            return false;
        // precedenceField and aclField are not validated here. classMapField is checked separately
        // below, and its error comes only from the matchField branch of validate().
        EditableCell[] fields = { nameField, matchField, dscpField, vlanField };
        for (int i = 0; i < fields.length; i++)
            if (fields[i] != null)
                validate(fields[i]);
        for (int i = 0; i < fields.length; i++)
            if (fields[i] != null && fields[i].hasError())
                return false;
        return classMapField == null || !classMapField.hasError();
    }

    /**
     * Build up and return a class map from the info on this screen.
     * @return out a <CODE>ClassMap</CODE>
     */
    public MatchRule buildClassMap()
    {
        // Stays empty unless the match kind is VLAN.
        String matchClassName = "";

        String name = nameField.getText2();
        String description = descriptionField.getText2();

        // With no selector, ACL is the only possible kind.
        String match = "ACL";
        if (matchField != null)
        {
            match = (String) matchField.getSelectedItem();
        }

        // The rule keeps type -1 and a null value if the selection matches none of the four
        // labels.
        byte type = -1;
        Object value = null;

        if (match.equals("DSCP"))
        {
            type = 1;
            value = dscpField.getValues();
        }

        else if (match.equals("IP Precedence"))
        {
            type = 2;
            value = precedenceField.getValues();
        }

        else if (match.equals("ACL"))
        {
            type = 3;
            AccessList tempAcl = (AccessList) aclField.getSelectedItem();

            // If no ACL is selected, the rule gets a null value.
            if (tempAcl != null)
            {	value = tempAcl.name;}
        }
        else if (match.equals("VLAN"))
        {
            type = 4;
            value = vlanField.getOriginalValue();
            MatchRule tempClass = (MatchRule) classMapField.getSelectedItem();
            if (tempClass != null)
            {	matchClassName = tempClass.getName();}
        }

        MatchRule res = null;

        // A new rule gets match mode 101 and starts active, while an edited rule keeps its
        // existing mode and active flag.
        if (classMap == null)
        {
            res = new MatchRule(name, description, type, value, matchClassName, (byte) 101, true);
        }
        else
        {
            res = new MatchRule(name, description, type, value, matchClassName, this.classMap.getMatchMode(), this.classMap.isActive());
        }

        return res;
    }

    /**
     * Set the current classmap being managed.
     * @param cmap  the ClassMap being managed.
     */
    public void setClassMap(MatchRule cmap)
    {
        this.classMap = cmap;
        // Refreshes so the form reflects the new rule, or the new-rule defaults when cmap is null.
        refresh(this);
    }

    public void clearFields()
    {
        nameField.setValue("");
        descriptionField.setValue("");
        if (matchField != null)
        {	matchField.setSelectedItem("DSCP");}
        if (dscpField != null)
        {	dscpField.setValues((long[]) null);}
        if (precedenceField != null)
        {	precedenceField.setValues((long[]) null);}
        // Only name, description, selector, DSCP and precedence are reset. The ACL and VLAN inputs
        // keep their values.
        this.classMap = null;
    }

    /**
     * Cached class used to look up the ACL service, loaded on first use through loadClass().
     */
    static Class aclClass;
    public static List filterAcls(Device features) throws DeviceException
    {
        DeviceService acl = (DeviceService) features.getService(aclClass != null ? aclClass : (aclClass = loadClass("app.device.DeviceService")));

        List aclList = acl.getRecords();
        // Removals go to this copy, so aclList can be iterated without concurrent modification.
        // The copy is what gets returned.
        List aclIpList = new ArrayList(aclList);
        // Remove ACLs containing deny entries from the list //

        if (features.hasFeature("mask_restricted_acl"))
        {
            Iterator it = aclList.iterator();
            AccessList currentAcl = null;
            while (it.hasNext())
            {
                currentAcl = (AccessList) it.next();
                Iterator it2 = acl.getEntriesFor(currentAcl).iterator();
                while (it2.hasNext())
                {
                    Object entry = it2.next();
                    try
                    {
                        // Entries may be of three kinds. Each failed cast falls through to the
                        // next kind.
                        StandardAclEntry tempEntry = (StandardAclEntry) entry;
                        if (tempEntry.action.equalsIgnoreCase("deny"))
                        {
                            aclIpList.remove(currentAcl);
                            break;
                        }
                    }
                    catch (ClassCastException e)
                    {
                        try
                        {
                            AccessControlEntry tempEntry = (AccessControlEntry) entry;
                            if (tempEntry.action.equalsIgnoreCase("deny"))
                            {
                                aclIpList.remove(currentAcl);
                                break;
                            }
                        }
                        catch (ClassCastException f)
                        {
                            MacAclEntry tempEntry = (MacAclEntry) entry;
                            if (tempEntry.action.equalsIgnoreCase("deny"))
                            {
                                aclIpList.remove(currentAcl);
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Remove ACLs mixing entries with and without a source from the list //
        if (features.hasFeature("mask_restricted_acl"))
        {
            // Drops ACLs whose entries mix an empty source with a non-empty one. For example, one
            // entry with source "" and one with a set source remove that ACL, while all-empty or
            // all-set sources keep it.
            Iterator it = aclList.iterator();
            AccessList currentAcl = null;
            while (it.hasNext())
            {
                currentAcl = (AccessList) it.next();
                Iterator it2 = acl.getEntriesFor(currentAcl).iterator();
                boolean emptyFound = false;
                boolean nonEmptyFound = false;
                Object tempEntry;
                while (it2.hasNext())
                {
                    tempEntry = it2.next();
                    try
                    {
                        if (((StandardAclEntry)tempEntry).getSource().equals(""))
                        {	emptyFound = true;}
                        else
                        {	nonEmptyFound = true;}
                    }
                    catch (ClassCastException e)
                    {
                        try
                        {
                            if (((AccessControlEntry)tempEntry).getSource().equals(""))
                            {	emptyFound = true;}
                            else
                            {	nonEmptyFound = true;}
                        }
                        catch (ClassCastException f)
                        {
                            try
                            {
                                if (((MacAclEntry)tempEntry).getSource().equals(""))
                                {	emptyFound = true;}
                                else
                                {	nonEmptyFound = true;}
                            }
                            catch (ClassCastException d)
                            {}
                        }
                    }
                }
                if (emptyFound && nonEmptyFound)
                {	aclIpList.remove(currentAcl);}
            }
        }
        return aclIpList;
    }

    /**
     * Turns a missing class into NoClassDefFoundError, so callers need not handle a checked
     * exception.
     */
    static Class loadClass(String class_name) {
        try {
            return Class.forName(class_name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
