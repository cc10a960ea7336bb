/*
 * Holds one system-message notification rule as plain state: name, recipient, severity threshold,
 * and facility and mnemonic lists, each with its include flag. The list setters store a copy
 * together with the flag, so a list and its flag change as a pair, while the getters return the
 * stored lists themselves.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

/**
 * A system message notification: its name, the e-mail recipient, the severity threshold, and the
 * facilities and mnemonics it includes (or excludes).
 */
public class SyslogNotification
{
    private String name = "";
    private String email = "";
    private int severity = 2;
    private List facilities = new ArrayList();
    private boolean facilityIncluded = true;
    private List mnemonics = new ArrayList();
    private boolean mnemonicIncluded = true;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public int getSeverity()
    {
        return severity;
    }

    public void setSeverity(int severity)
    {
        this.severity = severity;
    }

    public List getFacilities()
    {
        return facilities;
    }

    public boolean isFacilityIncluded()
    {
        return facilityIncluded;
    }

    public void setFacilities(List facilities, boolean included)
    {
        // Copies the given list, so later changes to the caller's list don't reach this
        // notification; a null list throws here.
        this.facilities = new ArrayList(facilities);
        this.facilityIncluded = included;
    }

    public List getMnemonics()
    {
        return mnemonics;
    }

    public boolean isMnemonicIncluded()
    {
        return mnemonicIncluded;
    }

    public void setMnemonics(List mnemonics, boolean included)
    {
        this.mnemonics = new ArrayList(mnemonics);
        this.mnemonicIncluded = included;
    }
}
