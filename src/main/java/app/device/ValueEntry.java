/*
 * A named row with an index, read and written by position through get and set. Position 0 is the
 * name as a String and position 1 is the index as an Integer. Other positions return null on get
 * and are ignored on set.
 */
package app.device;

class ValueEntry extends NamedRow implements ListAccessor {

   public ValueEntry( VoiceWizard parm1, String s, int x) {
     super(s);
     owner = parm1;
     name  = s;
     index = x;
   }


   public int index;
   public String name;
   private final VoiceWizard owner;

  // ListAccessor API
  public Object  get(int x) {
      switch (x) {
        case 0:
          return name;
        case 1:
          return new Integer( index );
       default: return null;
     }
  }

  public void  set(int x, Object value) {
    switch (x) {
      case 0:
         name = (String) value;
        break;
      case 1:
        // Position 1 expects an Integer, and any other value type fails the cast.
        index = ( (Integer) value ).intValue();
        break;
      default: break;
    }
  }

  public boolean isEmpty()
  {
    return true;
  }

  // end ListAccessor API

}
