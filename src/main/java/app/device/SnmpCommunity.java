/*
 * Holds one SNMP community as a name and an access string. It is built either by parsing a line or
 * from a name and a read-only flag, and toString writes the same two fields back separated by a
 * space, so the first two tokens of a parsed line round-trip. equals compares both fields, while
 * isSameName compares only the name.
 */
package app.device;

import java.text.ParseException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

class SnmpCommunity implements ConfigItem {
  private String name;

  private String access;

  /**
   * Uses the first two whitespace-separated tokens and ignores any further ones; with fewer than
   * two, the whole line is reported in a ParseException with offset -1.
   */
  public SnmpCommunity(String inLine) throws ParseException {
    StringTokenizer st = new StringTokenizer(inLine);
    try {
      name = st.nextToken();
      access = st.nextToken();
    }
    catch (NoSuchElementException ne) {
      throw new ParseException(inLine, -1);
    }
  }

  public SnmpCommunity(String name, boolean readOnly) {
    this.name = name;
    // A true flag gives "RO"; false gives "RW".
    access = (readOnly) ? "RO" : "RW";
  }

  public String getName() {
    return name;
  }

  public String getAccess() {
    return access;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer(name);
    buf.append(" ").append(access);
    return buf.toString();
  }

  public boolean equals(Object o) {
    if (o != null && o.getClass().equals(getClass())) {
      SnmpCommunity s = (SnmpCommunity) o;
      return name.equals(s.name) && access.equals(s.access);
    }
    return false;
  }

  public boolean isSameName(ConfigItem o) {
    SnmpCommunity s = null;
    try {
      s = (SnmpCommunity) o;
      return name.equals(s.name);
    }
    catch (ClassCastException e) {
      return false;
    }
  }

  public Object clone() {
    Object clone = null;
    try {
      clone = super.clone();
    }
    catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
    return clone;
  }

  public void copyFrom(ConfigItem copy) {
    SnmpCommunity copySnmpCommunity = (SnmpCommunity) copy;
    this.name = copySnmpCommunity.name;
    this.access = copySnmpCommunity.access;
  }
}
