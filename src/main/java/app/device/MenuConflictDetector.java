/*
 * Prints a warning when a menu path element matches an existing child, by isSameEntry, of the node
 * it is looked up under. MenuTree sets currentDescriptor before each descriptor's path walk, so
 * the warning can name that descriptor. The field is static and shared by every caller.
 */
package app.device;

import java.util.Iterator;

class MenuConflictDetector
{
   static MenuItemBase currentDescriptor;

   public static void setCurrentDescriptor(MenuItemBase currentDescriptor)
   {
      MenuConflictDetector.currentDescriptor = currentDescriptor;
   }

   public static void checkConflict(MenuNode node, MenuItem element)
   {
      if(node == null)
         return;

      if(element == null)
         return;

      Iterator childrenIterator = node.getChildren().iterator();
      while(childrenIterator.hasNext())
      {
         MenuNode eachNode = (MenuNode)childrenIterator.next();
         MenuItem eachItem = eachNode.getItem();
         // Each matching child prints its own block. Nothing is thrown or changed, so tree
         // building carries on.
         if(element.isSameEntry(eachItem))
         {
            System.out.println("******Warning: Menu Item Descriptor Conflict Detected******");
            System.out.println("Conflict is found between:");
            System.out.println("Menu path element: "+element.getName()+" "+element.getWeight());
            if(currentDescriptor != null)
            System.out.println("of the menu item descriptor:"+currentDescriptor.getClass().getName());
            System.out.println("and the menu path element:"+eachItem.getName()+" "+eachItem.getWeight());
            System.out.println("**************************************************");
         }
      }
   }
}
