/*
 * Holds one multicast table row as four strings (VLAN, group address, user type, ports) and
 * exposes them by index 0 to 3 through get and set. CreateMulticastGroupPanel builds entries with
 * the four-string constructor. Other helpers compare entries, copy fields and split port lists.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class MulticastEntry implements ListAccessor {
   String vlan, groupAddress, userType, ports;

   
   private static Logger logger = Logger.getLogger(2);

   /**
    * Reads indexes 0 to 3. A shorter array throws ArrayIndexOutOfBoundsException, and extra
    * elements are ignored.
    */
   MulticastEntry(String[] data) {
      // 4 elements only
      this.vlan = data[0];
      this.groupAddress = data[1];
      this.userType = data[2];
      this.ports = data[3];
   }

   MulticastEntry(String vlan, String groupAddress, String userType, String ports) {
      this.vlan = vlan;
      this.groupAddress = groupAddress;
      this.userType = userType;
      this.ports = ports;
   }

   /**
    * Index order matches the constructor; indexes outside 0 to 3 return null.
    */
   public Object get(int index) {
     switch (index) {
     case 0: return vlan;
     case 1: return groupAddress;
     case 2: return userType;
     case 3: return ports;
     default: return null;
     }
   }

   /**
    * Out-of-range indexes are ignored. Values must be Strings or the cast throws
    * ClassCastException.
    */
   public void set(int index, Object value) {
     switch (index) {
     case 0: vlan = (String)value; return;
     case 1: groupAddress = (String)value; return;
     case 2: userType = (String)value; return;
     case 3: ports = (String)value; return;
     default: return;
     }   
   }

   public String toString() {
      return getClass().getName() + ": " + vlan + " " + groupAddress + " " + userType + " " + ports;
   }

   /**
    * Shallow copy through Object.clone. It returns null, after printing the trace, when
    * CloneNotSupportedException is thrown.
    */
   public Object clone() {
       Object obj = null;

       try {
           obj = super.clone();

       } catch(CloneNotSupportedException e) {
           e.printStackTrace();
       }

       return obj;
   }
   
   public boolean equals(Object obj) {
      // Only null returns false early; any other argument is cast to MulticastEntry and compared
      // field by field.
      if (obj == null) return false;
      final MulticastEntry entry = (MulticastEntry)obj;
      if (!vlan.equals(entry.vlan)) return false;
      if (!groupAddress.equals(entry.groupAddress)) return false;
      if (!userType.equals(entry.userType)) return false;
      if (!ports.equals(entry.ports)) return false;
      return true;
   }

   /**
    * Like equals but ignores ports, so entries with the same VLAN, group and type match even when
    * their port lists differ.
    */
   public boolean sameVlanGroupType(ConfigItem val) {
      if (val == null) return false;
      final MulticastEntry entry = (MulticastEntry)val;
      if (!vlan.equals(entry.vlan)) return false;
      if (!groupAddress.equals(entry.groupAddress)) return false;
      if (!userType.equals(entry.userType)) return false;

      return true;
   }

   /**
    * Overwrites all four fields with val's references; val must be a MulticastEntry.
    */
   public void copyFrom(ConfigItem val) {
      final MulticastEntry entry = (MulticastEntry)val;
      
      this.vlan = entry.vlan;
      this.groupAddress = entry.groupAddress;
      this.userType = entry.userType;
      this.ports = entry.ports;
   }

   public List tokenize(String ports, String delims, boolean skipFirst) {
      // A null input gives an empty list, and a null delimiter set defaults to ",". With
      // skipFirst, every second token is dropped: "a,b,c,d" gives [a, c]; without it, the result
      // is [a, b, c, d].
      if (ports == null) return new ArrayList(1);
      if (delims == null) delims = ",";
      final StringTokenizer tk = new StringTokenizer(ports, delims);
      final List toks = new ArrayList(tk.countTokens());

      while (tk.hasMoreElements()) {
         toks.add((String)tk.nextElement());
         if (skipFirst && tk.hasMoreElements()) tk.nextElement();
      }

      return toks;
   }

   // splits on parentheses and commas and keeps every other token
   public List splitPairs(String ports) {
      // For example, "Gi0/1(static),Gi0/2(static)" splits into Gi0/1, static, Gi0/2, static and
      // keeps [Gi0/1, Gi0/2]. This undoes the save format of CreateMulticastGroupPanel.
      if (ports == null) return new ArrayList(1);
      final StringTokenizer tk = new StringTokenizer(ports, "(),");
      final List toks = new ArrayList(tk.countTokens());

      while (tk.hasMoreElements()) {
         toks.add((String)(tk.nextElement()));
         if (tk.hasMoreElements()) tk.nextElement(); 
      }

      return toks;
   }

   public boolean isEmpty() {
       return true;
   }
 
}
