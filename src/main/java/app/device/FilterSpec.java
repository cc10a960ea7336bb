/*
 * Holds one System Messages filter: an eight-slot severity mask plus optional facility and
 * mnemonic patterns. Each syslog message is tested against them in order.
 */
package app.device;

//
// helper class for the System Messages filter
//

class FilterSpec {
    boolean[] severityMask;
    String facilityName;
    String mnemonicName;
    CellValidator facilityPattern;
    CellValidator mnemonicPattern;

    public FilterSpec( boolean[] severityMask, String sFacility, String sMsgId ) 
    {
        // A mask that is null or not exactly eight long is replaced by an all-false one, which
        // makes matches reject every message.
        if( severityMask!=null && severityMask.length==8) 
            this.severityMask = severityMask;
        else 
            this.severityMask = new boolean[8];

        // Both strings must be non-null. Trimmed copies are stored, but the patterns are built
        // from the untrimmed text.
        this.facilityName = sFacility.trim();
        this.mnemonicName = sMsgId.trim();
        // For example, a facility of "  " has length 2, so it gets a pattern, but it trims to
        // empty, so matches never consults that pattern.
        if( sFacility.length() != 0 )
            facilityPattern = new CellValidator(sFacility);
        if( sMsgId.length() != 0 )
            mnemonicPattern = new CellValidator(sMsgId);
    }

    /*
     *   Checks whether a syslog message passes this filter
     */
    public boolean matches( SyslogMessage syslog ) {
        if( !syslog.isActive() )
            return false;
        // The severity string is parsed as an index into the mask, so a value outside 0 to 7 or a
        // non-numeric value throws.
        if( !severityMask[Integer.parseInt(syslog.getSeverity())] )
            return false;
        if( facilityName!=null && facilityName.length()!=0 ) {
            if( !facilityPattern.matches(syslog.getFacility()) )
                return false;
        }
        if( mnemonicName!=null && mnemonicName.length()!=0 ) {
            if( !mnemonicPattern.matches(syslog.getMnemonic()) )
                return false;
        }
        return true;
    }

    public boolean[] getSeverityMask() { return severityMask; }
    public String getFacilityName()
    { return facilityName; }
    public String getMnemonicName()
    { return mnemonicName; }
}
