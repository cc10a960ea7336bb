package app.device;

/**
 * StpValidators is an implementation of the NodeVisitor interface
 * for number range validators.
 * These validators are constructed using a set of static functions,
 * ranging from generic number range validators, to those specific
 * to the STP settings.
 */
class StpValidators implements NodeVisitor {

    /**
     * Private constructor
     */
    private StpValidators(int minVal, int maxVal, String errorMsg, boolean allowEmpty) {
        minValue = minVal;
        maxValue = maxVal;
        errorMessage = errorMsg;
        emptyOk = allowEmpty;
    }
    
    /**
     * This method checks if the value in the field is a valid
     * integer within range and if it is not, displays the error message.
     */
    public void visit(BaseComponent2 comp) {
        // Works only on WDTaskTableCell editors; any other component fails the cast. A failing
        // value sets the error, but a passing value never clears an earlier one.
        WDTaskTableCell editor = (WDTaskTableCell) comp;
        String value = (String) editor.getValue();
        if (!inRange(value, minValue, maxValue)) {
            editor.setError(true, errorMessage);
        }
    }

    /**
     * Always true, so every node offered to this visitor is checked.
     */
    public boolean accepts() {
        return true;
    }

    /**
     * Creates a validator for the given range.
     * @param minVal The minimum allowable value
     * @param maxVal The maximum allowable value
     * @param errorMsg The error message to display if the value is not acceptable
     * @param isOptional Whether the field is considered optional (i.e. empty value ok)
     * @return NodeVisitor
     */
    static NodeVisitor rangeValidator(int minVal, int maxVal, String errorMsg, boolean isOptional){
        // The constructor is private, so every validator is built here.
        return new StpValidators(minVal, maxVal, errorMsg, isOptional);
    }
    
    /**
     * This method is part of a chain of methods which
     * set up the STP validators for the various device/firmware
     * combinations and their allowable values.
     * @param device The device which the STP page is dealing with
     * @param isOptional Whether the field is considered optional (i.e. empty value ok)
     * @return NodeVisitor
     */
    static NodeVisitor bridgePriorityValidator(Device device, boolean isOptional) {
        // The same 0 to 65535 range applies to every device.
        int max = 65535;
        int min = 0;
        String errorMsg = "Bridge Priority must be between 0 and 65535";
        return rangeValidator(min, max, errorMsg, isOptional);
    }
    
    /**
     * This method is part of a chain of methods which
     * set up the STP validators for the various device/firmware
     * combinations and their allowable values.
     * @param device The device which the STP page is dealing with
     * @return NodeVisitor
     */
    static NodeVisitor bridgePriorityValidator(Device device){
        // The one-argument overloads always make the field required, so an empty value fails.
        return bridgePriorityValidator(device,false); 
    }
    
    /**
     * This method is part of a chain of methods which
     * set up the STP validators for the various device/firmware
     * combinations and their allowable values.
     * @param device The device which the STP page is dealing with
     * @return String
     */
    static String bridgePriorityLabel(Device device){
        // With stp_802dot1t the label drops the range, but the validator still checks 0 to 65535.
        String label = "Priority (0-65535)";
        if (device.hasFeature("stp_802dot1t")) {
            label = "Priority";
        }
        return label;
    }

    /**
     * This method is part of a chain of methods which
     * set up the STP validators for the various device/firmware
     * combinations and their allowable values.
     * @param device The device which the STP page is dealing with
     * @param isOptional Whether the field is considered optional (i.e. empty value ok)
     * @return NodeVisitor
     */
    static NodeVisitor maxAgeValidator(Device device, boolean isOptional){
        // The starting max of 0 is always replaced in one of the branches below. Only min stays
        // fixed.
        int max =  0;
        int min = 6;
        String errorMsg = null;
        
        // devices with the classic bridge setting allow a wider range
        if (device.hasFeature("stp_classic_bridge_setting")){
            max = 200;
            errorMsg = "Bridge Max Age must be between 6 and 200";
        } else {
            max = 40;
            errorMsg = "Bridge Max Age must be between 6 and 40";
        }
        return rangeValidator(min, max, errorMsg, isOptional);
    }
    
    /**
     * This method is part of a chain of methods which
     * set up the STP validators for the various device/firmware
     * combinations and their allowable values.
     * @param device The device which the STP page is dealing with
     * @return NodeVisitor
     */
    static NodeVisitor maxAgeValidator(Device device){
        return maxAgeValidator(device,false);
    }
   
    /**
     * This method is part of a chain of methods which
     * set up the STP validators for the various device/firmware
     * combinations and their allowable values.
     * @param device The device which the STP page is dealing with
     * @return String
     */
    static String maxAgeLabel(Device device){
        String label = "Max Age (6-40)";
        if (device.hasFeature("stp_classic_bridge_setting")){
            label = "Max Age (6-200)";
        }
        return label;
    }
    
    /**
     * This method is part of a chain of methods which
     * set up the STP validators for the various device/firmware
     * combinations and their allowable values.
     * @param device The device which the STP page is dealing with
     * @param isOptional Whether the field is considered optional (i.e. empty value ok)
     * @return NodeVisitor
     */
    static NodeVisitor helloTimeValidator(Device device, boolean isOptional) {
        // Hello time is 1 to 10 for every device.
        int max = 10;
        int min = 1;
        String errorMsg = "Bridge Hello Time must be between 1 and 10";
        return rangeValidator(min, max, errorMsg, isOptional);
    }
    
    /**
     * This method is part of a chain of methods which
     * set up the STP validators for the various device/firmware
     * combinations and their allowable values.
     * @param device The device which the STP page is dealing with
     * @return NodeVisitor
     */
    static NodeVisitor helloTimeValidator(Device device) {
        return helloTimeValidator(device, false); 
    }
    
    /**
     * This method is part of a chain of methods which
     * set up the STP validators for the various device/firmware
     * combinations and their allowable values.
     * @param device The device which the STP page is dealing with
     * @return String
     */
    static String helloTimeLabel(Device device) {
        return "Hello Time (1-10 Seconds)";
    }

    /**
     * This method is part of a chain of methods which
     * set up the STP validators for the various device/firmware
     * combinations and their allowable values.
     * @param device The device which the STP page is dealing with
     * @param isOptional Whether the field is considered optional (i.e. empty value ok)
     * @return NodeVisitor
     */
    static NodeVisitor forwardDelayValidator(Device device, boolean isOptional) {
        
        String errorMsg = null;    
        int max =  0;
        int min =  4;
        
        // forwardDelayLabel must match these bounds: 4 to 200 with the classic setting, 4 to 30
        // without it.
        if (device.hasFeature("stp_classic_bridge_setting")){
            max =  200; 
            errorMsg = "Bridge Forward Delay must be between 4 and 200";
        } else {
            max =  30;
            errorMsg = "Bridge Forward Delay must be between 4 and 30";
        }
        return rangeValidator(min, max, errorMsg, isOptional);
    }
   
    
    /**
     * This method is part of a chain of methods which
     * set up the STP validators for the various device/firmware
     * combinations and their allowable values.
     * @param device The device which the STP page is dealing with
     * @return NodeVisitor
     */
    static NodeVisitor forwardDelayValidator(Device device) {
       
        return forwardDelayValidator(device,false); 
    }
    
    /**
     * This method is part of a chain of methods which
     * set up the STP validators for the various device/firmware
     * combinations and their allowable values.
     * @param device The device which the STP page is dealing with
     * @return String
     */
    static String forwardDelayLabel(Device device) {
        String label = "Forward Delay (4-30)";
        if (device.hasFeature("stp_classic_bridge_setting")){
            label = "Forward Delay (4-200)";
        } 
         return label;
    }

    /**
     * This method is part of a chain of methods which
     * set up the STP validators for the various device/firmware
     * combinations and their allowable values.
     * @param device The device which the STP page is dealing with
     * @param isOptional Whether the field is considered optional (i.e. empty value ok)
     * @return NodeVisitor
     */
    static NodeVisitor portPriorityValidator(Device device, boolean isOptional){
        // Port priority is 0 to 255 for every device.
        int max = 255;
        int min =  0;
        String errorMsg = "Port Priority must be between 0 and 255";
        return rangeValidator(min, max, errorMsg, isOptional);
    }
    
    
    /**
     * This method is part of a chain of methods which
     * set up the STP validators for the various device/firmware
     * combinations and their allowable values.
     * @param device The device which the STP page is dealing with
     * @return NodeVisitor
     */
    static NodeVisitor portPriorityValidator(Device device){
        return portPriorityValidator(device,false);
    }
    
    /**
     * This method is part of a chain of methods which
     * set up the STP validators for the various device/firmware
     * combinations and their allowable values.
     * @param device The device which the STP page is dealing with
     * @return String
     */
    static String portPriorityLabel(Device device){
        String label = "Priority (0-255)";
        if (device.hasFeature("stp_802dot1t")) {
            label = "Priority";
        }
       return label;
    }
  
    /**
     * This method is part of a chain of methods which
     * set up the STP validators for the various device/firmware
     * combinations and their allowable values.
     * @param device The device which the STP page is dealing with
     * @param isOptional Whether the field is considered optional (i.e. empty value ok)
     * @return NodeVisitor
     */
    static NodeVisitor pathCostValidator(Device device, boolean isOptional) {
        String errorMsg = null;
        int max =  0;
        int min =  1;
        
        String vers = device.getVersion();
        // Simple prefix test on the version string. "12.0(5)" counts as old and "12.1" as new.
        // Anything starting with "11", such as "110", also counts as old. A null version throws
        // here.
        boolean oldRelease = (vers.startsWith("11") || vers.startsWith("12.0"));
        
        if (!oldRelease) {
            max =  200000000;
            errorMsg = "Port Path Cost must be between 1 and 200000000";
        } else {
            max =  65535;
            errorMsg = "Port Path Cost must be between 1 and 65535"; 
        }
                    
        return rangeValidator(min, max, errorMsg, isOptional);
    }
   
    
    /**
     * This method is part of a chain of methods which
     * set up the STP validators for the various device/firmware
     * combinations and their allowable values.
     * @param device The device which the STP page is dealing with
     * @return NodeVisitor
     */
    static NodeVisitor pathCostValidator(Device device) {
        
        return pathCostValidator(device, false);
    }
    
    /**
     * This method is part of a chain of methods which
     * set up the STP validators for the various device/firmware
     * combinations and their allowable values.
     * @param device The device which the STP page is dealing with
     * @return String
     */
    static String pathCostLabel(Device device) {
        String label = "Path Cost (1-200000000)";
        String vers = device.getVersion();
        // This must stay the same test as in pathCostValidator, or the label and the check will
        // disagree.
        boolean oldRelease = (vers.startsWith("11") || vers.startsWith("12.0"));
        if (oldRelease) {
            label = "Path Cost (1-65535)";
        }
        return label;
    }
    
    
    /**
     * This method checks to see if a String is a valid integer
     * within the given range
     * @param val The value to be validated
     * @param min The minimum allowable value
     * @param max The maximum allowable value
     * @return boolean True if the value is in range, false if not.
     */
    boolean inRange(String val, int min, int max){
        // A null or blank value passes or fails by the optional flag given at construction,
        // whatever the range is.
        if (val == null || val.length() == 0) {
            return emptyOk;
        }
        try {
            // parseInt rejects blanks, decimals and numbers beyond int. " 5", "5.0" and
            // "99999999999" all fail, while "007" reads as 7.
            int number = Integer.parseInt(val);
            // Both ends are inclusive. With 1 to 10, "1" and "10" pass, while "0" and "11" fail.
            return !(number < min || number > max);
        } catch (NumberFormatException e) {
            return false;
        }
    }
    
    private int maxValue = 0;
    private int minValue = 0;
    private String errorMessage = null;
    private boolean emptyOk = false;
}
