package app.device;

class EnableStatusRow extends TableRowBase {
    private final int enabledValue = 0;
    private final int disabledValue = 1;
    private LabelCell statusText;
    private TextFlag enabledFlag;
    private LabelCell naFlag;
    private final StpPanel owner;

    EnableStatusRow(StpPanel owner) {
        super();
        this.owner = owner;
    }
    
    /**
     * This method returns the String in the first column of the table row
     * @return The status String in the first column of the table row
     */
    String getStatusText() {
        String statusString = null;
        // Stays null until setStatusText has been called.
        if (statusText != null) {
            statusString = (String)statusText.getEditedValue();
        }
        return statusString;
    }
    
    /**
     * This method returns the value in the second column of the table row
     * @return The value in the second column, either Enabled or Disabled,
     * or null if there is none
     */
    String getStatusLabel() {
        String valueString = null;
        if (enabledFlag != null) {
            String rawValue = (String)enabledFlag.getValue();
            // Any value starting with "enab" reads as Enabled, and anything else reads as
            // Disabled. The result is null while column 1 holds an NA label.
            valueString = rawValue.startsWith("enab") ? "Enabled" : "Disabled";
        }
        return valueString;
    }
    
    /**
     * This method sets the String in the first column of the table row
     * @param statusString The status String for the first column of the table row
     */
    void setStatusText(String statusString) {
        statusText = new LabelCell(statusString);
        setCell(0, statusText);
    }
    
    /**
     * This method sets the String in the second column of the table row to
     * Enabled or Disabled depending on the passed-in parameter.
     * @param statusValue Whether the particular feature is enabled.
     */
    void setEnabledState(String statusValue) {
        // A value starting with "NA" shows a required label and clears enabledFlag, so
        // getStatusLabel returns null. Otherwise only an uppercase "E" prefix means enabled:
        // "Enabled" gives enabled, but "enabled" gives disabled. The value must not be null.
        if (statusValue.startsWith("NA")) {
            enabledFlag = null;
            naFlag = new LabelCell(statusValue);
            naFlag.setRequired(true);
            setCell(1, naFlag);
        } else {
            naFlag = null;
            enabledFlag = new TextFlag(
                statusValue.startsWith("E") ? "enabled" : "disabled");
            setCell(1, enabledFlag);
        }
    }
    
}
