/*
 * A ConfigItem pairing an integer rank with a value. Ordering uses the rank, while equality and
 * toString use only the value.
 */
package app.device;

public class SortableItem
  implements ConfigItem
{
  protected SortableItem(ListSelector selector, int rank, Object item)
  {
    owner = selector;
    this.rank = rank;
    value = item;
  }
  
  protected int compareRank(SortableItem other)
  {
    // Negative when this ranks first: rank 3 against 5 gives -2.
    return rank - other.rank;
  }
  
  public String toString()
  {
    return value.toString();
  }
  
  public boolean equals(Object obj)
  {
    if (obj == null) {
      return false;
    }
    // Any non-null object that is not a SortableItem throws ClassCastException here.
    SortableItem that = (SortableItem)obj;
    // Items with equal values are equal even when their ranks differ.
    return value.equals(that.value);
  }
  
  public boolean isSameAs(ConfigItem item)
  {
    return equals(item);
  }
  
  public Object clone()
  {
    Object retobj = null;
    try
    {
      // If the class is not Cloneable, the exception is printed and null is returned.
      retobj = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      e.printStackTrace();
    }
    return retobj;
  }
  
  /**
   * Copies rank and value only; the owner stays as set at construction.
   */
  public void copyFrom(ConfigItem item)
  {
    SortableItem that = (SortableItem)item;
    rank = that.rank;
    value = that.value;
  }
  
  int rank;
  Object value;
  private final ListSelector owner;
}
