/*
 * Builds the dialog for creating or modifying a VLAN and checks each field as it is entered. The
 * constructor fixes the highest allowed VLAN ID, buildComponents lays out the fields and wires
 * listeners, and handleSelectionChange shows only the fields that fit the chosen media type.
 * validateInput checks ranges and looks for clashes with the existing VLANs in vlans, while
 * VlanIdValidator checks the ID in create mode. In modify mode the ID and media type are fixed,
 * and the inner DeviceStatusSync keeps a suspended VLAN read-only apart from its status.
 */
package app.device;

import java.util.Iterator;

/**
 * vlan creation/editing dialog
 */
public class VlanEditDialog extends BasePage implements SelectionListener, InputValidator {
    /**
     * Each row's column 0 is compared with VLAN IDs, column 1 with names, column 3 is read as
     * media type and column 4 is compared with SAIDs.
     */
    private AclTarget vlans;

    private boolean modify;   // in modification mode or not
    /**
     * Inclusive MTU limits, used both in the MTU label and in its validation.
     */
    private ValueRange mtuRange;
    /**
     * When set, Token Ring/TRCRF shows the bridge-mode, hop and backup CRF fields, and the ring,
     * parent VLAN and bridge number checks change their lower limits.
     */
    private boolean srtMode;
    private Device config;
    /**
     * Highest VLAN ID accepted, set once in the constructor and shared by the ID label and
     * VlanIdValidator.
     */
    private int maxVlanId;
    private boolean transparent;
   
    private StringTextCell vlanIdField, vlanNameField;
    private ComboField mediaTypeBox;
    private StringTextCell saidField, mtuField;
    private StringTextCell bridge1Field, bridge2Field;
    private ComboField statusBox;
    private StringTextCell ringNumberField, parentVlanField, bridgeNumberField;
    private ComboField stpTypeBox, bridgeModeBox;
    private StringTextCell areHopsField;
    private StringTextCell steHopsField;
    private ComboField backupCrfBox;

    
    /**
     * Static, so it is shared by all dialogs; resetDefaultFormat and refreshDefaultFormat each
     * reassign it from Logger.getLogger(2) for every instance at once.
     */
    private static Logger log = Logger.getLogger(2);

    public void resetDefaultFormat() {
        log = Logger.getLogger(2);
    }

    public void refreshDefaultFormat() {
        log = Logger.getLogger(2);
    }


    /**
     * Constructor 
     * @param ctx application context
     * @param aVlans VLans for the device
     * @param isModify Modify action of the panel
     * @param theConf Configuration of the device
     */
    public VlanEditDialog ( AppContext ctx, ValueRange mtuLimits,
                 boolean isModify, AclTarget aVlans, boolean isSrtMode, Device theConf, String mode) {
        super(ctx, 2);
        mtuRange = mtuLimits;
        modify = isModify;
        vlans = aVlans;
        srtMode = isSrtMode;
        config = theConf;
	// The ID limit is 1001 unless the device has the 4K_Vlan feature and the mode is transparent
	// in any letter case, which raises it to 4094; a transparent mode without the feature keeps
	// 1001.
	maxVlanId = 1001;
	transparent = mode.equalsIgnoreCase("transparent");
	if (config.hasFeature("4K_Vlan") && transparent) {
	    maxVlanId = 4094;
	}
    }

    /**
     * Create vlan editing components (GUI)
     */
    public void buildComponents () {

        // For a transparent device with 4K_Vlan this label reads VLAN ID:[2 - 4094].
        vlanIdField = new StringTextCell("VLAN ID:[2 - " + maxVlanId + "]", 10);
        vlanIdField.setValidChars("0123456789-");
        vlanIdField.setLeadingChars("123456789");

        vlanNameField = new StringTextCell("VLAN Name:", 10);
        // Spaces, commas and percent signs are not accepted in names.
        vlanNameField.setInvalidChars(" ,%");
      
        mediaTypeBox = new ComboField("VLAN Media Type:",
                                      new String[]{"Ethernet", "FDDI", "Token Ring/TRCRF",
			"FDDI-Net", "Token-Ring-Net/TRBRF"});  
               	        	
        saidField = new StringTextCell("802.10 SAID: [1 - 4294967294]", 10);
	// The label shows mtuRange.toString(), the same text the MTU error message uses.
	mtuField = new StringTextCell("MTU Size: " + mtuRange.toString(), 10);
        
	bridge1Field = new StringTextCell("Translational Bridge 1: [0 - 1005]", 10);
	bridge2Field = new StringTextCell("Translational Bridge 2: [0 - 1005]", 10);
        
      statusBox = new ComboField("VLAN Status:", new String[]{"Active", "Suspended"});

        ringNumberField = new StringTextCell("Ring Number:", 10);
        parentVlanField = new StringTextCell("Parent VLAN:", 10);
        bridgeNumberField = new StringTextCell("Bridge Number:", 10);
        stpTypeBox = new ComboField("STP Type:", new String[]{"IEEE", "IBM", "AUTO"});
	     bridgeModeBox = new ComboField("Bridge Mode:", new String[]{"SRB", "SRT"}); 
	     areHopsField = new StringTextCell("ARE Max hops:", 10);
	     steHopsField = new StringTextCell("STE Max hops:", 10);   
	     backupCrfBox = new ComboField("Backup CRF:", new String[]{"Off", "On"});  

        
        addComponent(vlanIdField);
        addComponent(vlanNameField);
        addComponent(mediaTypeBox);
        addComponent(saidField);
        addComponent(mtuField);
        addComponent(bridge1Field);
        addComponent(bridge2Field);
        addComponent(statusBox);
        addComponent(ringNumberField);
        addComponent(parentVlanField);
        addComponent(bridgeNumberField);
        addComponent(stpTypeBox);
	     addComponent(bridgeModeBox);
	     addComponent(areHopsField);
	     addComponent(steHopsField);
	     addComponent(backupCrfBox);

        if (modify) {
            setTitle("Modify VLAN");
            setHelpTopic("vlanmod");
            addHelpTopic("vlannew");
            // In modify mode the ID and media type cannot be changed.
            vlanIdField.setEditable(false);
            mediaTypeBox.setEditable(false);
            // The unqualified DeviceStatusSync here is the inner class, which shadows the package
            // class of that name inside this dialog, and creating it activates every field; the
            // sequence listener on the next line is the fully qualified package class
            // app.device.DeviceStatusSync.
            vlanIdField.addEditListener(new DeviceStatusSync());
            setSequenceListener(new app.device.DeviceStatusSync(this, null));
        } else { 
            setTitle("Create VLAN");
            setHelpTopic("vlannew");
            // One VlanIdValidator serves as edit listener, selection listener and validator for
            // the ID field, and setCreateMode then applies the media-type visibility right away.
            VlanIdValidator stateSync = new VlanIdValidator();
            vlanIdField.addEditListener((EditListener)stateSync);
            vlanIdField.addSelectionListener((SelectionListener)stateSync);
            vlanIdField.addValidator((InputValidator)stateSync);
            setCreateMode(true);
        }
        // Media type changes drive field visibility; the text fields below are checked by
        // validateInput, while the status, STP type, bridge mode and backup CRF boxes get no
        // validator.
        mediaTypeBox.addSelectionListener((SelectionListener)this);
        vlanNameField.addValidator((InputValidator)this);
        saidField.addValidator((InputValidator)this);
        mtuField.addValidator((InputValidator)this);
        bridge1Field.addValidator((InputValidator)this);
        bridge2Field.addValidator((InputValidator)this);
        ringNumberField.addValidator((InputValidator)this);
        parentVlanField.addValidator((InputValidator)this);
        bridgeNumberField.addValidator((InputValidator)this);
	     areHopsField.addValidator((InputValidator)this);
	     steHopsField.addValidator((InputValidator)this);
    }

    /** Create mode: a new VLAN, whose fields follow the media type shown until another is chosen. */
    void setCreateMode(boolean on) {
        // Switching create mode on clears modify and shows the fields for the current media type
        // at once; switching it off only sets modify and leaves visibility unchanged.
        modify = !on;
        if (on) {
            handleSelectionChange(mediaTypeBox);
        }
    }

    /** Modify mode: the fields follow the loaded VLAN's media type, once the load has put it in its box. */
    public void onLoad() {
        super.onLoad();
        // Create mode needs nothing here because setCreateMode already applied the visibility
        // during buildComponents.
        if (modify) {
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    handleSelectionChange(mediaTypeBox);
                }
            });
        }
    }

    protected void setComponentNames() {
        vlanIdField.setHelpId("vln7");
        vlanNameField.setHelpId("vln8");
        mediaTypeBox.setHelpId("vln9");
        saidField.setHelpId("vln10");
        mtuField.setHelpId("vln11");
        bridge1Field.setHelpId("vln12");
        // Both translational bridge fields share one help id.
        bridge2Field.setHelpId("vln12");
        statusBox.setHelpId("vln13");
        ringNumberField.setHelpId("vln14");
        parentVlanField.setHelpId("vln15");
        bridgeNumberField.setHelpId("vln16");
        stpTypeBox.setHelpId("vln17");
	     bridgeModeBox.setHelpId("vln17a");
	     areHopsField.setHelpId("vln17b");
	     steHopsField.setHelpId("vln17c");
	     backupCrfBox.setHelpId("vln17d");
    }

    /**
     * Validate input field
     *
     * @param source object that reported event
     */
    public void validateInput(final FormComponent source) {
        if (source.equals(vlanNameField)) {
            String name = vlanNameField.getOriginalValue();
            // An empty name fails at once and skips the duplicate search.
            if (name.equals("")) {
            vlanNameField.setError(true, "Please specify a VLAN Name.");
            return;
            }
            // The row whose column 0 equals the ID being edited is skipped so a VLAN does not
            // clash with its own name; the first other row with the same name sets the error and
            // ends the search.
            Iterator it = vlans.getAllRows().iterator();
            while (it.hasNext()) {
                ColumnRecord rec = (ColumnRecord) it.next();
                if (!rec.getColumn0().equals(vlanIdField.getOriginalValue())) {
                    if (name.equals(rec.getColumn1())) {
                        vlanNameField.setError(true, "Duplicated VLAN name! Please specify another one");
                        break;
                    }
                }
            }
        } else if (source.equals(saidField)) {
            String said = saidField.getOriginalValue();
            try {
                // Parsing as long lets values beyond the int range be checked; out-of-range values
                // are turned into NumberFormatException so they share one error path, e.g. 0 and
                // 4294967295 both fail, and the return skips the duplicate search.
                long val = Long.parseLong(said);
                if (val < 1 || val > 4294967294L) {
                    throw new NumberFormatException("Bad range");
                }
            } catch (NumberFormatException ne) {
                saidField.setError(true, "Please specify a 802.10 SAID between 1 - 4294967294.");
                return;
            }

            // Make sure this SAID is not used by other VLANs
            Iterator it = vlans.getAllRows().iterator();
            while (it.hasNext()) {
                ColumnRecord rec = (ColumnRecord) it.next();
                // The same self-skip as for names applies, with the SAID compared as text against
                // column 4.
                if (!rec.getColumn0().equals(vlanIdField.getOriginalValue())) {
                    if (said.equals(rec.getColumn4())) {
                        saidField.setError(true, "Duplicated VLAN SAID! Please specify another one");
                        break;
                    }
                }
            }        
        } else if (source.equals(mtuField)) {
            try {
                // Both ends of mtuRange are inclusive; an empty or non-numeric entry fails like an
                // out-of-range one.
                int val = Integer.parseInt(mtuField.getOriginalValue());
                if (val < mtuRange.getMin() || val > mtuRange.getMax()) {
                    throw new NumberFormatException("Bad range");
                }
            } catch (NumberFormatException ne) {
                mtuField.setError(true, "Please specify a MTU size between " + mtuRange.toString());
            }
        } else if (source.equals(bridge1Field)) {
            try {
                int val = Integer.parseInt(bridge1Field.getOriginalValue());
                if (val < 0 || val > 1005) {
                    throw new NumberFormatException("Bad range");
                }
            } catch (NumberFormatException ne) {
                bridge1Field.setError(true, "Please specify Translationak Bridge value between 0 - 1005.");
            }
        } else if (source.equals(bridge2Field)) {
            try {
                int val = Integer.parseInt(bridge2Field.getOriginalValue());
                if (val < 0 || val > 1005) {
                    throw new NumberFormatException("Bad range");
                }
            } catch (NumberFormatException ne) {
                bridge2Field.setError(true, "Please specify Translationak Bridge value between 0 - 1005.");
            }
            // The cross-check runs only when bridge 2 is validated and the ID and both bridge
            // fields are free of errors, so a value already rejected above is not also checked
            // against the VLAN list.
            if (!vlanIdField.hasError() && !bridge1Field.hasError() && !bridge2Field.hasError()) {
                checkTranslationBridges(vlanIdField.getOriginalValue(), 
                                        (String)mediaTypeBox.getSelectedItem(), bridge1Field, bridge2Field);
            }
        } else if (source.equals(ringNumberField) && 
                   !ringNumberField.getOriginalValue().equals("")) {
            // An empty ring number skips every check. Token Ring/TRCRF outside SRT mode needs 1 to
            // 4095; every other case allows 0 to 4095.
            if (((String)mediaTypeBox.getValue()).equals("Token Ring/TRCRF") && !srtMode){
                try {
                    int val = Integer.parseInt(ringNumberField.getOriginalValue());
                    if (val < 1 || val > 4095) {
                        throw new NumberFormatException("Bad range");
                    }
                } catch (NumberFormatException ne) {
                    ringNumberField.setError(true, "Please specify a Ring Number between 1 - 4095.");
                }
            } else {
                try {
                    int val = Integer.parseInt(ringNumberField.getOriginalValue());
                    if (val < 0 || val > 4095) {
                        throw new NumberFormatException("Bad range");
                    }
                } catch (NumberFormatException ne) {
                    ringNumberField.setError(true, "Please specify a Ring Number between 0 - 4095.");
                }
            }
        } else if (source.equals(parentVlanField) && 
                   !parentVlanField.getOriginalValue().equals("")) {
            // The mode test is the reverse of the ring number's: Token Ring/TRCRF in SRT mode
            // needs 1 to 1005, other cases also allow 0. An empty value is not checked.
            if (((String)mediaTypeBox.getValue()).equals("Token Ring/TRCRF") && srtMode) {
                try {
                    int val = Integer.parseInt(parentVlanField.getOriginalValue());
                    if (val < 1 || val > 1005) {
                        throw new NumberFormatException("Bad range");
                    }
                } catch (NumberFormatException ne) {
                    parentVlanField.setError(true, "Please specify a Parent VLAN between 1 - 1005.");
                }
            } else {
                try {
                    int val = Integer.parseInt(parentVlanField.getOriginalValue());
                    if (val < 0 || val > 1005) {
                        throw new NumberFormatException("Bad range");
                    }
                } catch (NumberFormatException ne) {
                    parentVlanField.setError(true, "Please specify a Parent VLAN between 0 - 1005.");
                }
            }
        } else if (source.equals(areHopsField)) {
            // Unlike ring, parent VLAN and bridge numbers, the hop fields have no empty-value
            // skip, so an empty entry fails parseInt and shows the range error.
            try {
                   int val = Integer.parseInt(areHopsField.getOriginalValue());
                   if (val < 0 || val > 13) {
                       throw new NumberFormatException("Bad range");
                   }
               } catch (NumberFormatException ne) {
                   areHopsField.setError(true, "Please enter the ARE Max hops in the range of 0 - 13.");
               }
        } else if (source.equals(steHopsField)) {
            try {
                   int val = Integer.parseInt(steHopsField.getOriginalValue());
                   if (val < 0 || val > 13) {
                       throw new NumberFormatException("Bad range");
                   }
               } catch (NumberFormatException ne) {
                   steHopsField.setError(true, "Please enter the STE Max hops in the range of 0 - 13.");
               }
      	} else if (source.equals(bridgeNumberField) && 
                   !bridgeNumberField.getOriginalValue().equals("")) {
            // Token-Ring-Net/TRBRF in SRT mode needs a bridge number from 1 to 15, other cases 0
            // to 15; an empty value is not checked.
            if (((String)mediaTypeBox.getValue()).equals("Token-Ring-Net/TRBRF") && srtMode) {
                try {
                    int val = Integer.parseInt(bridgeNumberField.getOriginalValue());
                    if (val < 1 || val > 15) {
                        throw new NumberFormatException("Bad range");
                    }
                } catch (NumberFormatException ne) {
                    bridgeNumberField.setError(true, "Please specify a Bridge Number between 1 - 15.");
                }
            } else {
                try {
                    int val = Integer.parseInt(bridgeNumberField.getOriginalValue());
                    if (val < 0 || val > 15) {
                        throw new NumberFormatException("Bad range");
                    }
                } catch (NumberFormatException ne) {
                    bridgeNumberField.setError(true, "Please specify a Bridge Number between 0 - 15.");
                }
            }
        }
    }

    /**
     * Handle changes in dependencies between components
     */
    public void handleSelectionChange(FormComponent source) {
        
        // Sources other than the media type box are ignored. Each known media type sets all eight
        // dependent fields, so no field from the previous type stays visible; an unknown type
        // changes nothing.
        if (source.equals(mediaTypeBox)) {
            String mediaType = (String)mediaTypeBox.getSelectedItem();
            // Ethernet hides all eight; FDDI shows ring number and parent VLAN; Token Ring/TRCRF
            // shows those two plus, in SRT mode, bridge mode, both hop counts and backup CRF;
            // FDDI-Net and Token-Ring-Net/TRBRF show bridge number and STP type.
            if (mediaType.equals("Ethernet")) {
                ringNumberField.setVisible(false);
                parentVlanField.setVisible(false);
                bridgeNumberField.setVisible(false);
                stpTypeBox.setVisible(false);
		bridgeModeBox.setVisible(false);
		     	areHopsField.setVisible(false);
		     	steHopsField.setVisible(false);
	  	        backupCrfBox.setVisible(false);


            } else if (mediaType.equals("FDDI")) {
                ringNumberField.setVisible(true);
                parentVlanField.setVisible(true);
                bridgeNumberField.setVisible(false);
                stpTypeBox.setVisible(false);
		bridgeModeBox.setVisible(false);
		    	areHopsField.setVisible(false);
		    	steHopsField.setVisible(false);
	  	       backupCrfBox.setVisible(false);

            } else if (mediaType.equals("Token Ring/TRCRF")) {
                ringNumberField.setVisible(true);
                parentVlanField.setVisible(true); 
                bridgeNumberField.setVisible(false);
                stpTypeBox.setVisible(false);
		if (srtMode) {
		    bridgeModeBox.setVisible(true);
 		    areHopsField.setVisible(true);
 		    steHopsField.setVisible(true);
	  	    backupCrfBox.setVisible(true);

		} else {
		    bridgeModeBox.setVisible(false);
 		    areHopsField.setVisible(false);
 		    steHopsField.setVisible(false);
	  	    backupCrfBox.setVisible(false);
		}

            } else if (mediaType.equals("FDDI-Net")) {
                ringNumberField.setVisible(false);
                parentVlanField.setVisible(false);
                bridgeNumberField.setVisible(true);
                stpTypeBox.setVisible(true);
		bridgeModeBox.setVisible(false);
		areHopsField.setVisible(false);
		steHopsField.setVisible(false);
	  	backupCrfBox.setVisible(false);

            } else if (mediaType.equals("Token-Ring-Net/TRBRF")) {
                ringNumberField.setVisible(false);
                parentVlanField.setVisible(false);
                bridgeNumberField.setVisible(true);
                stpTypeBox.setVisible(true);
		bridgeModeBox.setVisible(false);
	  	areHopsField.setVisible(false);
            	steHopsField.setVisible(false);
	       backupCrfBox.setVisible(false);

            }
        }

    }

    /**
     * Checks the two translational bridge VLANs against each other and against the VLAN list. The
     * ID is parsed only to make sure it is numeric; if any of the three values is not, the method
     * returns without marking anything.
     */
    void  checkTranslationBridges(String atID, String mType, StringTextCell tb1, StringTextCell tb2) {

        String tb1VlanId = tb1.getOriginalValue();
	     String tb2VlanId = tb2.getOriginalValue();
        int tbVlan1 = -1, tbVlan2 = -1;

        try {         
            Integer.parseInt(atID); 
            tbVlan1 = Integer.parseInt(tb1VlanId);
            tbVlan2 = Integer.parseInt(tb2VlanId);
        } catch (NumberFormatException nfe) {
            return;
        }

        // A value of 0 means no bridge, so nothing is checked when both are 0, and two equal
        // non-zero values mark bridge 1.
        if (tbVlan1 > 0 || tbVlan2 > 0) {  
 
            if (tbVlan1 > 0 && tbVlan2 > 0 && tbVlan1 == tbVlan2) {
                tb1.setError(true, "Translation bridge vlans can not be same.");
            }
                
            // The scan ends early only once both IDs are found, and it looks up a 0 value like any
            // other; each found row's column 3 gives its media type.
            Iterator it  = vlans.getAllRows().iterator(); 
            boolean foundVlan1 = false, foundVlan2 = false;
            String mediaType1 = null, mediaType2 = null;
            while ((!foundVlan1 || !foundVlan2) && it.hasNext()) {

                ColumnRecord rec = (ColumnRecord) it.next();
                if (rec.getColumn0().equals(tb1VlanId)) {
                    foundVlan1 = true;
                    mediaType1 = rec.getColumn3();
                }

                if (rec.getColumn0().equals(tb2VlanId)) {
                    foundVlan2 = true;
                    mediaType2 = rec.getColumn3();
                }

            }

            // A non-zero bridge must name an existing VLAN whose media type differs from the one
            // being edited; for example, with an Ethernet VLAN and bridge 200, a missing VLAN 200
            // gives the does-not-exist error and an Ethernet VLAN 200 gives the same-media error.
            if (tbVlan1 > 0 && !foundVlan1) {
                tb1.setError(true, "Vlan " + tb1VlanId + " does not exist.");
            } else if (tbVlan1 > 0 && mediaType1.equals(mType)) {
                tb1.setError(true, "Vlan media type can not be same.");
            } 
            
            if (tbVlan2 > 0 && !foundVlan2) {
                tb2.setError(true, "Vlan " + tb2VlanId + " does not exist.");
            } else if (tbVlan2 > 0 && mediaType2.equals(mType)) {
                tb2.setError(true, "Vlan media type can not be same.");
            } 

	}
    }

    /**
     * Class for validating vlan ID
     */
    class VlanIdValidator implements EditListener, SelectionListener, InputValidator {	

        public VlanIdValidator() {
        }

        /**
         * Validate vlan id
         *
         * @param source object that reported event
         */
        public void validateInput(FormComponent source) {

            // An empty ID gets its own message; otherwise the ID must parse and lie in 2 to
            // maxVlanId, so with the 1001 limit both 1 and 1002 fail.
            if (source.equals(vlanIdField) && vlanIdField.getOriginalValue().equals("")) {
                vlanIdField.setError(true, "Please specify VLAN ID between 2 - " + maxVlanId + ".");
            } else if (source.equals(vlanIdField)) {
                try {
	            int val = Integer.parseInt(vlanIdField.getOriginalValue());
	            if (val < 2 || val > maxVlanId) {
	                throw new NumberFormatException("Bad range");
	            }
                } catch (NumberFormatException ne) {
	            vlanIdField.setError(true, "Please specify non-used VLAN ID between 2 - " + maxVlanId + ".");
                }
            }
        }

        /**
         * Set rest of components dependent on vlan id to inactive state 
         *
         */
        public void valueEdited(FormComponent source) {
            // Any edit of the ID deactivates every other field; no method of this class turns them
            // back on.
            vlanNameField.setActive(false, "");
            mediaTypeBox.setActive(false, "");
            saidField.setActive(false, "");
            mtuField.setActive(false, "");
            bridge1Field.setActive(false, "");
            bridge2Field.setActive(false, "");
            statusBox.setActive(false, "");
            ringNumberField.setActive(false, "");
            parentVlanField.setActive(false, "");
            bridgeNumberField.setActive(false, "");
            stpTypeBox.setActive(false, "");
	     bridgeModeBox.setActive(false, "");
	     areHopsField.setActive(false,"");
	     steHopsField.setActive(false,"");
	     backupCrfBox.setActive(false,"");
        }

        /**
         * Selection changes on the ID field need no action.
         */
        public void handleSelectionChange(FormComponent source) {
        }

    }

    /**
     * Monitor vlan id and refresh status on edit
     */
    class DeviceStatusSync implements EditListener {

        public DeviceStatusSync() {
            // Construction activates every field, so a freshly built modify dialog starts with all
            // fields active.
            enableStatus();
        }

        /**
         * If vlan id is valid then set rest of components active again 
         * and make sure active component is consistent with the vlan state
         *
         */
        public void valueEdited(FormComponent source) {
            // Activating everything first and then applying disableStatus leaves a suspended VLAN
            // with only its status active and any other VLAN fully editable.
            enableStatus();
            disableStatus();
        }

        public void enableStatus() {
            vlanNameField.setActive(true, "");
            mediaTypeBox.setActive(true, "");
            saidField.setActive(true, "");
            mtuField.setActive(true, "");
            bridge1Field.setActive(true, "");
            bridge2Field.setActive(true, "");
            statusBox.setActive(true, "");
            ringNumberField.setActive(true, "");
            parentVlanField.setActive(true, "");
            bridgeNumberField.setActive(true, "");
            stpTypeBox.setActive(true, "");
	     bridgeModeBox.setActive(true, "");
	     areHopsField.setActive(true, "");
	     steHopsField.setActive(true, "");
	     backupCrfBox.setActive(true, "");
        }

        // A suspended vlan leaves only its status editable
        public void disableStatus() {

            // The match ignores case, so the Suspended choice in statusBox triggers it.
            if (((String)statusBox.getValue()).equalsIgnoreCase("suspended")) {
                vlanNameField.setActive(false, "");
                mediaTypeBox.setActive(false, "");
                saidField.setActive(false, "");
                mtuField.setActive(false, "");
                bridge1Field.setActive(false, "");
                bridge2Field.setActive(false, "");
                statusBox.setActive(true, "");
                ringNumberField.setActive(false, "");
                parentVlanField.setActive(false, "");
                bridgeNumberField.setActive(false, "");
                stpTypeBox.setActive(false, "");
	    	     	bridgeModeBox.setActive(false, "");
	         	areHopsField.setActive(false, "");
	     	     	steHopsField.setActive(false, "");
	     	     	backupCrfBox.setActive(false, "");
            }
        }
    }

    // The VLAN loader and saver (app.device.DeviceStatusSync) reaches the dialog's state through these.
    static AclTarget getVlans(VlanEditDialog d) { return d.vlans; }
    /**
     * Each accessor hands back the dialog's own component, not a copy, so changes made through it
     * show in the dialog.
     */
    static boolean isSrtMode(VlanEditDialog d) { return d.srtMode; }
    static StringTextCell getVlanIdField(VlanEditDialog d) { return d.vlanIdField; }
    static StringTextCell getVlanNameField(VlanEditDialog d) { return d.vlanNameField; }
    static ComboField getMediaTypeBox(VlanEditDialog d) { return d.mediaTypeBox; }
    static StringTextCell getSaidField(VlanEditDialog d) { return d.saidField; }
    static StringTextCell getMtuField(VlanEditDialog d) { return d.mtuField; }
    static StringTextCell getBridge1Field(VlanEditDialog d) { return d.bridge1Field; }
    static StringTextCell getBridge2Field(VlanEditDialog d) { return d.bridge2Field; }
    static ComboField getStatusBox(VlanEditDialog d) { return d.statusBox; }
    static StringTextCell getRingNumberField(VlanEditDialog d) { return d.ringNumberField; }
    static StringTextCell getParentVlanField(VlanEditDialog d) { return d.parentVlanField; }
    static StringTextCell getBridgeNumberField(VlanEditDialog d) { return d.bridgeNumberField; }
    static ComboField getStpTypeBox(VlanEditDialog d) { return d.stpTypeBox; }
    static ComboField getBridgeModeBox(VlanEditDialog d) { return d.bridgeModeBox; }
    static StringTextCell getAreHopsField(VlanEditDialog d) { return d.areHopsField; }
    static StringTextCell getSteHopsField(VlanEditDialog d) { return d.steHopsField; }
    static ComboField getBackupCrfBox(VlanEditDialog d) { return d.backupCrfBox; }
}
