/*
 * Wraps a DayNames entry as a ConfigItem so that time-range entries can live in row tables.
 * toString, equals and sameAs delegate to the wrapped entry. clone is a shallow Object clone that
 * shares the entry, and assign copies the other wrapper's entry reference.
 */
package app.device;

class EntryWrapper implements ConfigItem    {
   public DayNames entry;
   public EntryWrapper(DayNames item) {
      this.entry = item;
   }

   public String toString() {
      return entry.toString();
   }
   
   public boolean equals(Object o) {
     if (!(o instanceof EntryWrapper)) {
        return false;
    }

    EntryWrapper item = (EntryWrapper)o;
    return entry.equals(item.entry);
  }

  public boolean sameAs(ConfigItem item) {
     return equals(item);
  }

  public Object clone() {
     Object newObj = null;
     try {
        newObj = super.clone();
     }
     catch(CloneNotSupportedException ex) {
        ex.printStackTrace();
     }
     // Returns null if cloning throws CloneNotSupportedException, after printing the stack trace.
     return newObj;
  }    

  public void assign(ConfigItem item) {
     entry = ((EntryWrapper)item).entry;
  }
}
