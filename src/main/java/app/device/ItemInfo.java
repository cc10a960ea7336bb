/*
 * Holds four text parts and a selection flag; toString joins only the first three with ", ", so
 * parts "a", "b", "c" print as "a, b, c".
 */
package app.device;

public class ItemInfo
{
  public String       firstPart = "";
  public String       secondPart = "";
  public String       thirdPart = "";
  public String       fourthPart = "";

  public boolean      selected = false;

  public String toString()
  {
    StringBuffer sb = new StringBuffer();

    sb.append( this.firstPart );
    sb.append( ", " );
    sb.append( this.secondPart );
    sb.append( ", " );
    sb.append( this.thirdPart );

    return( sb.toString() );
  }
}
