/*
 * Configuration page that maps either CoS values (mode 0) or IP Precedence values (mode 1) to DSCP
 * values, built on ConfigTask. The mode chosen in the constructor drives the title, the column
 * headers, which accessor call fills the table and which one writes it back. configure sets the
 * title before delegating to the superclass. It then registers this task as the input field's
 * state handler, which routes typing to handleEvent.
 */
package app.device;

import java.util.List;

public class QoSCosDscpMapTask extends ConfigTask {
    protected int mode;

    public QoSCosDscpMapTask(AppContext ctx, DeviceAware dev, int mode) {
        super(ctx, dev);

        this.mode = mode;
    }
    
	public void configure() {
        switch (mode) {
        case 0 :
            setTitle("CoS DSCP");
            break;

        case 1 :
            setTitle("IP Precedence DSCP");
            break;
        }

		super.configure();
		
		inputField.setStateHandler(this);
	}

	/**
	 * Devices with the 0-63 feature get the full range; all others fall back to
	 * DscpUtil.defaultRange.
	 */
	protected int[] getValueRange(){
        if(((Device) deviceAware.getDevice()).hasFeature("DSCP Values 0-63 Supported")) {
            return new int[] {0, 63};
        } else {
            return DscpUtil.defaultRange;
        }
	}
	/**
	 * Any mode other than 0 or 1 gets null headers.
	 */
	protected String[] getHeaders(){
		switch (mode) {
	        case 0 :
	            return new String[] {"CoS", "DSCP"};
	
	        case 1 :
	            return new String[] {"IP Precedence", "DSCP"};
	
	        }
		return null;
	}

	/**
	 * Default table of eight entries where entry i is i * 8, so index 0 maps to 0, index 3 to 24
	 * and index 7 to 56.
	 */
	protected int[] buildValueArray() {
		int[] values = new int[8];

        for (int i = 0; i <= 7; i++) {
            values[i] = i * 8;
        }
        return values;
	}

	/**
	 * The device is stored in the superclass field before the lookup, and applyChange later uses
	 * that same field; an unknown mode returns null.
	 */
	protected int[] fetchValues() throws Exception {		
        super.device = (Device) deviceAware.getDevice();
        
        BaseDeviceAccessor deviceAccessor = (BaseDeviceAccessor) super.device.lookupImplementation(ddpClass != null ? ddpClass : (ddpClass = loadClass("app.device.ddp")), this);
        
		switch (mode) {
	        case 0 :
	            return deviceAccessor.getVlanList();
	
	        case 1 :
	            return deviceAccessor.getNativeVlans();
        }
		return null;
	}

    /**
     * Handle typing on a field.
     */
    public void handleEvent(BaseComponent2 field) {

        // Only non-empty input on a device without the 0-63 feature is checked with
        // DscpUtil.isValid; empty text, other fields and devices with the feature all go to the
        // superclass handler.
        if ((field == inputField) && !inputField.getText().equals("") && 
            !((Device)deviceAware.getDevice()).hasFeature("DSCP Values 0-63 Supported") ) {
    
            if (!DscpUtil.isValid(inputField.getOriginalValue())) {
                inputField.setError(true, "Not a supported DSCP value");
            }
        } else {
            super.handleEvent(field);
        }
    }
	
	public boolean applyChange(BaseComponent2 field) throws Exception {
		super.device = (Device) deviceAware.getDevice();
        BaseDeviceAccessor deviceAccessor = (BaseDeviceAccessor) super.device.lookupImplementation(ddpClass != null ? ddpClass : (ddpClass = loadClass("app.device.ddp")), this);

        // Changes from any field other than listField are accepted without a device call.
        if (field == listField) {
            
            int[] ids = getValues();
            boolean success = true;

            String error = "";
            try {
                switch (mode) {
                    case 0 :
                        // A false result from the accessor returns false at once and skips the
                        // status updates below; only ConfigException3 is caught and turned into an
                        // error message.
                        if (!deviceAccessor.removeVlans(ids))
                            return false;
                        break;
                
                    case 1 :
			            if (!deviceAccessor.addVlans(ids)) {
			                return false;
			            }
                        break;
                }
            } catch (ConfigException3 cx) {
                error = cx.getMessage();
                success = false;
            }
            
            // Every item is marked with a true status even when the write failed; only the
            // field-level status carries the success flag and the error text.
            for (BuPair item : (List<BuPair>) listField.getItems()) {
                listField.setItemStatus(item, true, null);
            }

			listField.setStatus(success, error);

            return success;
        }
        
		return true;
	}
	
	static Class ddpClass;
	
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
		    throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	
}
