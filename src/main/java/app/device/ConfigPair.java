/*
 * Holds a label and a detail text, each replaced by an empty string when null, and prints them
 * joined by one space as "label detail".
 */
package app.device;

class ConfigPair
{
  String label;
  String detail;
  private final ConfigPairOwner owner;
  
  public ConfigPair(ConfigPairOwner owner, String label, String detail)
  {
    this.owner = owner;
    this.label = "";
    this.detail = "";
    if (label != null)
    {
      this.label = label;
    }
    if (detail != null)
    {
      this.detail = detail;
    }
  }
  

  public String toString()
  {
    return new StringBuffer().append(label).append(" ").append(detail).toString();
  }
}
