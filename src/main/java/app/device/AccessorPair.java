/*
 * Holds two ListAccessor references as public, mutable fields, first and second, set by the
 * constructor.
 */
package app.device;

public class AccessorPair
{
  public ListAccessor first;
  public ListAccessor second;
  
  public AccessorPair(ListAccessor accessor1, ListAccessor accessor2)
  {
    first = accessor1;
    second = accessor2;
  }
}
