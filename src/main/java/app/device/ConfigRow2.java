/*
 * A selectable table row that starts out with the owning wizard's max rate and max burst as its
 * two numbers. It exposes type, name and those two numbers as columns 0 to 3.
 */
package app.device;

class ConfigRow2 extends TableRowBase {
  String name;
  String type;
  String label;
  long firstValue;
  long secondValue;

  public ConfigRow2( VideoWizard parm1, String str ) {
    super();
    owner = parm1;
    name = str;
    type = null;
    label = null;
    firstValue = owner.maxRate;
    secondValue = owner.maxBurst;
  }

  public WDTaskTableCell getCell( int x ) {
    switch ( x ) {
    case 0:
      return new LabelCell( type );
    case 1:
      return new IpAddressCell( name );
    case 2:
      return new LongTextCell( "", firstValue );
    case 3:
      return new LongTextCell( "", secondValue );
    // Any column index outside 0 to 3 yields null.
    default:
      return null;
    }
  }

  public boolean isSelectable() {
    return true;
  }

  private final VideoWizard owner;

}
