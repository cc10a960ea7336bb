/*
 * Used with MenuTree.filter to keep only the indexed nodes whose descriptor has a parent item.
 */
package app.device;

public class MenuItemFilter implements ItemPredicate
{
   public boolean isApplicable(MenuNode2 item)
   {
      return item.getDescriptor().hasParentItem();
   }
}
