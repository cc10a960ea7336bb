package app.device;

import java.util.StringTokenizer;

/**
 * One system message as the switch logs it, "%FACILITY-SEVERITY-MNEMONIC: text" (a time stamp may
 * come first). A line of another form is not active.
 */
public class SyslogMessage
{
    private String facility;
    private String severity;
    private String mnemonic;

    public SyslogMessage(String line)
    {
        int at = line.indexOf('%');
        int end = line.indexOf(':', at + 1);
        if (at == -1 || end == -1) {
            return;
        }
        StringTokenizer st = new StringTokenizer(line.substring(at + 1, end), "-");
        if (st.countTokens() == 3) {
            facility = st.nextToken();
            severity = st.nextToken();
            mnemonic = st.nextToken();
        }
    }

    public boolean isActive()
    {
        return severity != null;
    }

    public String getFacility()
    {
        return facility;
    }

    public String getSeverity()
    {
        return severity;
    }

    public String getMnemonic()
    {
        return mnemonic;
    }
}
