/*
 * Holds one named, typed value with an enable flag and a comment.
 */
package app.device;

public class NamedAttribute
  implements Cloneable
{
  public String name;
  public String type;
  public String value;
  public String comment = "";
  public boolean enabled;
  
  public NamedAttribute(String name, String type, String value, boolean enabled)
  {
    this.name = name;
    this.type = type;
    this.value = value;
    this.enabled = enabled;
  }
  
  public Object clone()
    throws CloneNotSupportedException
  {
    // Copies all five fields by building a new instance instead of calling super.clone.
    NamedAttribute na = new NamedAttribute(name, type, value, enabled);
    na.comment = comment;
    return na;
  }
  
  public boolean equals(Object obj)
  {
    NamedAttribute na2 = (NamedAttribute)obj;
    // Only name and comment are compared, and obj must be a non-null NamedAttribute.
    return (na2.name.equals(name)) && (na2.comment.equals(comment));
  }
}
