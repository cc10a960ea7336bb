/*
 * Configuration page for four DSCP-keyed tables selected by mapType: 0 maps policed DSCP to DSCP,
 * 1 maps DSCP to CoS, 2 maps DSCP to threshold and 3 maps DSCP to queue ID. Device features and
 * interfaceSide decide the value ranges, the default tables, where current values come from and
 * where edits go. configure looks up the queue configuration that getValueRange needs for type 2.
 * fetchValues stores the device in the superclass field that buildValueArray, parseValue and
 * getValueCount read, so it must run before them. applyChange writes types 0 and 1 to the device,
 * while types 2 and 3 update queueMapTable or interface entries and set the stage on dataHandler.
 */
package app.device;

import java.util.Iterator;

public class QoSDscpMapTask extends ConfigTask {
	/**
	 * Static, so calling resetLogger or resetDebugLogger on one task switches logging for every
	 * instance of this class.
	 */
	private static Logger logger = Logger.getLogger();
	public void resetLogger(){
		logger = Logger.getLogger();
	}
	public void resetDebugLogger(){
		logger = Logger.getDebugLogger();
	}
	private static boolean enabled = true;
	/**
	 * Prefixes each message with a fixed tag and logs it at info level.
	 */
	private void logMessage(String s){
		logger.info("QoSMapFromDSCPTableTaskNew : " + s);
	}

    protected int mapType;
    protected AclManager interfaces;
    protected dpu queueConfig;
    /**
     * Holds queue data per side: slot 0 for ingress (interfaceSide 1) and slot 1 for egress
     * (interfaceSide 2), read in fetchValues and written in applyChange.
     */
    protected ConfigState queueMapTable;
    /**
     * Receives a stage after queue-related changes: 1 after a per-interface threshold write and 0
     * after the per-side writes.
     */
    protected DataHandler dataHandler;

    public QoSDscpMapTask(AppContext ctx, DeviceAware dev, int type) {
        super(ctx, dev);
        mapType = type;

    }

    public void configure() {
        super.configure();

        switch (mapType) {
        case 0:
            setTitle("Policed DSCP");
            break;
        case 1:
            setTitle("DSCP CoS");
            break;
        case 2:
            setTitle("DSCP Threshold");
            break;
        case 3:
            setTitle("DSCP Queue ID");
            break;
        }

        // queueConfig stays null when the device is null or the lookup throws HelpException; the
        // threshold range in getValueRange reads its queue count.
        try {
	        Device dev = (Device) deviceAware.getDevice();
	        if (dev != null) {
	            queueConfig = (dpu) dev.lookupImplementation(dpuClass != null ? dpuClass : (dpuClass = loadClass("app.device.dpu")), this);
	        }

        } catch (HelpException hex) {
        	hex.printStackTrace();
        }
    }
    
	protected String[] getHeaders(){
		switch (mapType) {
	        case 0 :
	            return new String[] {
	                    "DSCP", "To DSCP"
	                };

	        case 1 :
	            return new String[] {
	                    "DSCP", "CoS"
	                };

	        case 2 :
	            return new String[] {
	                    "DSCP", "Threshold"
	                };

	        case 3 :
	            return new String[] {
	                    "DSCP", "Queue ID"
	                };
	        }
		return null;
	}
	/**
	 * Range of the mapped column: 0-63 for DSCP and 0-7 for CoS. Thresholds run from 1 to the
	 * queue count, and queue IDs run 1-2 on ingress or 1-4 on egress. Any other side or type
	 * returns null.
	 */
	protected int[] getValueRange(){
		switch (mapType) {
	        case 0 :
	            return new int[] {
	                    0, 63
	                };

	        case 1 :
	            return new int[] {
	                    0, 7
	                };

	        case 2 :
	            int nq = queueConfig.getQueueCount();
	
	            return new int[] {
	                    1, nq
	                };

	        case 3 :
	            if (interfaceSide == 1) {
	
	                return new int[] {
	                        1, 2
	                    };
	
	            } else if (interfaceSide == 2) {
	
	                return new int[] {
	                        1, 4
	                    };
	
	            } else {
	                // ERROR
	                logMessage("QoSMapFromDSCPTableTaskNew:getValueRange() called with unexpected interfaceSide - " +
	                        interfaceSide);

	                return null;
	            }

	        }
		return null;
	}
	protected String setMappingOnDevice() throws Exception {
	    // Returns "Error" when the accessor reports failure and null otherwise. Type 1 sends
	    // getCosValues rather than getValues, and any other type only logs and returns null, which
	    // applyChange treats as success.
	    BaseDeviceAccessor deviceAccessor = (BaseDeviceAccessor) super.device.lookupImplementation(ddpClass != null ? ddpClass : (ddpClass = loadClass("app.device.ddp")), this);
	    boolean ok = true;
	    final String badUpdate = null;
	
	    switch (mapType) {
	    case 0 :
	    	ok = deviceAccessor.setAllowedVlans(DscpUtil.toIntegers(getValues()));
	        break;
	
	    case 1 :
	    	ok = deviceAccessor.removeTrunkVlans(DscpUtil.toIntegers(getCosValues()));
	        break;
	
	    default :
	        logMessage("QoSMapFromDSCPTableTaskNew.setMappingOnDevice() called with" +
	            "unknown type : " + mapType);
	    }
		return !ok ? "Error" : null;
	}
	protected int[] fetchValues() throws Exception {
	    super.device = (Device) deviceAware.getDevice();
	    // The stored and refreshed device is the one that buildValueArray, parseValue and
	    // getValueCount later check for features.
	    super.device.refresh();
	    
	    BaseDeviceAccessor deviceAccessor = (BaseDeviceAccessor) super.device.lookupImplementation(ddpClass != null ? ddpClass : (ddpClass = loadClass("app.device.ddp")), this);
	    
	    // Without the 0-63 feature the rows are labelled with DscpUtil.legacyValues; with it, the
	    // labels are set to null.
	    if (!super.device.hasFeature("DSCP Values 0-63 Supported")) {
	        setValueLabels(DscpUtil.legacyValues);
	    } else {
	        setValueLabels((Object[]) null);
	    }
	    
		switch (mapType) {
	    case 0 :
	        return deviceAccessor.getAllowedVlans();
	
	    case 1 :
	        return deviceAccessor.getTrunkVlans();
	
	    case 2 :
	        Device dev = (Device)deviceAware.getDevice();
	        // With per-device queue configuration, queueMapTable gives the ingress or egress
	        // result by side, or the combined result for any other side; per-interface
	        // configuration reads only the first interface entry's DSCP map.
	        if (dev.hasFeature("Per-Device Queue Configuration")) {
	            if (interfaceSide == 1) {
	                return queueMapTable.getResultAt(0);
	            } else if (interfaceSide == 2) {
	                return queueMapTable.getResultAt(1);
	            } else {
	                return queueMapTable.getResult();
	            }
	        } else if (dev.hasFeature("Per-Interface Queue Configuration")) {
	            QueueConfig t = (QueueConfig) interfaces.
	                    getEntries().
	                    get(0);
	            return t.getDscpMap();
	        }
	        // neither queue feature: falls through to the queue ID lookup
	
	    case 3 :
	        // For queue IDs, a side other than 1 or 2 leaves the switch and returns null.
	        if (interfaceSide == 1) { //Ingress
	            return queueMapTable.getParam(0);
	        } else if (interfaceSide == 2) { //Egress
	            return queueMapTable.getParam(1);
	        }
	    }
	    return null;
	}
	
	/**
	 * Default table with the 0-63 feature: 64 rows. Type 0 maps each DSCP to itself and type 1 to
	 * i / 8 (DSCP 46 gives CoS 5). Type 2 maps every row to threshold 1. Type 3 uses (i / 32) + 1
	 * on ingress (46 gives queue 2) or (i / 16) + 1 on egress (46 gives queue 3), and leaves zeros
	 * for any other side.
	 */
	protected int[] buildValueArray() {
	    int[] vals = null;
	    
	    if (super.device.hasFeature("DSCP Values 0-63 Supported")) {
	        vals = new int[64];
	    
	        for (int i = 0; i < vals.length; i++) {
	            switch (mapType) {
	            case 0 :
	                vals[i] = i;
	                break;
	
	            case 1 :
	                vals[i] = i / 8;
	                break;
	
	            case 2 :
	                vals[i] = 1;
	                break;
	
	            case 3 :
	                if (interfaceSide == 1) { //Ingress
	                    vals[i] = (i / 32) + 1;
	                } else if (interfaceSide == 2) { //Egress
	                    vals[i] = (i / 16) + 1;
	                }
	                break;
	            }
	        }
	    } else {
	        // Without the feature there are 57 slots indexed by DSCP 0-56. Only type 1 fills them,
	        // giving each listed DSCP a CoS and -1 everywhere else (index 46 gets 5, index 12 gets
	        // -1); other types keep all zeros.
	        vals = new int[57];
	    
	        switch (mapType) {
	        case 1 :
	            for (int i = 0; i < vals.length; i++) {
	                switch (i) {
	                case 0:
	                    vals[i] = 0;
	                    break;
	
	                case 8:
	                case 10:
	                    vals[i] = 1;
	                    break;
	
	                case 16:
	                case 18:
	                    vals[i] = 2;
	                    break;
	
	                case 24:
	                case 26:
	                    vals[i] = 3;
	                    break;
	
	                case 32:
	                case 34:
	                    vals[i] = 4;
	                    break;
	
	                case 40:
	                case 46:
	                    vals[i] = 5;
	                    break;
	
	                case 48:
	                    vals[i] = 6;
	                    break;
	
	                case 56:
	                    vals[i] = 7;
	                    break;
	
	                default:
	                    vals[i] = -1;
	                }
	            }
	        }
	    }
		return vals;
	}
	/**
	 * Devices without the 0-63 feature save values as strings parsed by DscpUtil.parse; a
	 * savedValue that is not a String makes the cast throw ClassCastException.
	 */
	protected int parseValue(Object savedValue){
	    if (!super.device.hasFeature("DSCP Values 0-63 Supported")) {
	        return DscpUtil.parse((String) savedValue);
	    }
		return super.parseValue(savedValue);
	}
	/**
	 * Devices without the 0-63 feature report a fixed count of 56 values.
	 */
	protected int getValueCount() {
	    if (!super.device.hasFeature("DSCP Values 0-63 Supported")) {
	        return 56;
	    } else {
	        return super.getValueCount();
	    }
	}
	/**
	 * Acts only when listField is ready, and returns true on every path that does not throw,
	 * except when the device write for type 0 or 1 fails.
	 */
	public boolean applyChange(BaseComponent2 field) throws Exception {
		if (field == listField && listField.isReady()) {
	        // Type 3 stores the edited and secondary values in the side's queueMapTable slot,
	        // treating any side other than 1 as egress, and returns before the field status is
	        // set.
	        if (mapType == 3) {
	            if (interfaceSide == 1) {//applying ingress changes
	                queueMapTable.setParam(0, getValues());
	                queueMapTable.setPending(0, getSecondaryValues());
	            } else {//applying egress changes
	                queueMapTable.setParam(1, getValues());
	                queueMapTable.setPending(1, getSecondaryValues());
	            }
	            dataHandler.setStage(0);
	            return true;
	        } else if (mapType == 2) {
	
	            // For thresholds, side 0 writes the map to the first interface entry, if any, and
	            // sets stage 1. Sides 1 and 2 write the ingress or egress slot and set stage 0.
	            // Any other side only logs, yet still reaches the success status below.
	            switch (interfaceSide) {
	            case 0:
	
	                Iterator it = interfaces.getEntries().iterator();
	
	                if (it.hasNext()) {
	                    QueueConfig card = (QueueConfig) it.next();
	
	                    card.setDscpMap(getValues());
	                }
	
	                dataHandler.setStage(1);
	
	                break;
	
	            case 1:
	                queueMapTable.setStatus(0, getValues());
	                queueMapTable.setSource(0, getSecondaryValues());
	    
	                dataHandler.setStage(0);
	
	                break;
	
	            case 2:
	                queueMapTable.setStatus(1, getValues());
	                queueMapTable.setSource(1, getSecondaryValues());
	                dataHandler.setStage(0);
	
	                break;
	            default:
	        		logMessage("Unknown interfaceSide : " + interfaceSide);
	            }
	        } else {
	            // A non-null message from setMappingOnDevice marks the field as failed with that
	            // text and returns false.
	            String err = setMappingOnDevice();
	            if (err != null) {
	                listField.setStatus(false, err);
	                return false;
	            }
	        }
	        
	        listField.setStatus(true, null);
	
	        return true;
	    }
		return true;
	}
	
	static Class dpuClass;
	static Class ddpClass;
	
	/**
	 * Resolves the class names used for implementation lookups; the static fields keep the result
	 * after the first successful call.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
		    throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	
}
