/*
 * Builds and indexes the menu hierarchy from item descriptors. addItems instantiates each named
 * class and walks its path of MenuItem elements from the root, reusing or creating intermediate
 * nodes and attaching a leaf. It then indexes that leaf by class name in itemsByName. The lookup
 * methods work only on indexed names and do nothing, or return false or null, for any other name.
 * reset discards both the tree and the index, so every set must be added again afterwards.
 */
package app.device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MenuTree
{
   private AppContext session;
   private MenuNode root;
   private Map itemsByName;

   public MenuTree(AppContext session)
   {
      this.session = session;
      root = new MenuNode(new MenuItem("Root Node", "000"));
      itemsByName = new HashMap();
   }

   public void reset()
   {
      root = new MenuNode(new MenuItem("Root Node", "000"));
      itemsByName = new HashMap();
   }

   /**
    * Returns the node for the descriptor's last path element. A null or empty path gives a
    * MenuNode2 that is not attached to the tree.
    */
   private MenuNode buildNode(MenuItemBase descriptor)
   {
      if (descriptor == null)
         return null;

      MenuConflictDetector.setCurrentDescriptor(descriptor);
      MenuItem[] items = descriptor.getItems();
      if (items == null || items.length == 0)
         return new MenuNode2(descriptor);

      MenuNode currentNode = root;

      // navigate and create

      // navigate to items.length-1

      for (int i = 0; i < items.length - 1; i++)
      {
         MenuNode node = getOrCreateChild(currentNode, items[i]);
         currentNode = node;
      }

      // last element
      MenuNode childNode = findChild(currentNode, items[items.length - 1]);
      // An existing child with the leaf's label is returned as is, so this descriptor gets no node
      // of its own.
      if (childNode != null)
         currentNode = childNode;
      else
      {
         MenuNode node = new MenuNode2(descriptor);
         node.setParent(currentNode);
         currentNode = node;
      }

      MenuConflictDetector.setCurrentDescriptor(null);
      return currentNode;
   }

   private MenuNode getOrCreateChild(MenuNode parentNode, MenuItem key)
   {
      MenuNode node = findChild(parentNode, key);
      if (node != null)
         return node;

      // there is no such child
      MenuNode newNode = new MenuNode(key);
      newNode.setParent(parentNode);
      return newNode;
   }

   /**
    * Matches only the label against the element's name, ignoring weight. MenuConflictDetector
    * first reports any child it considers the same entry.
    */
   private MenuNode findChild(MenuNode parentNode, MenuItem key)
   {
      if(parentNode == null || key == null)
         return null;

      MenuConflictDetector.checkConflict(parentNode, key);
      Set children = parentNode.getChildren();

      if (children == null)
         return null;

      MenuNode node = null;

      Iterator iterator = children.iterator();

      while (iterator.hasNext())
      {
         node = (MenuNode)iterator.next();

         if (node.getLabel().equals(key.getName()))
            return node;
      }

      return null;
   }

   /**
    * An already indexed name only bumps its usage count. A new one is instantiated by reflection
    * and indexed only if visible, so an invisible item is instantiated again on every call.
    * Failures, a missing handler class among them, are logged and the name is skipped.
    */
   public void addItems(MenuItemSet set)
   {
      if (set == null)
         return;

      Iterator itr = set.getItems().iterator();
      while (itr.hasNext())
      {
         String item = (String)itr.next();

         MenuNode2 node = (MenuNode2)itemsByName.get(item);
         if (node != null)
         {
            // A name that appears in several sets, such as the sets of different cluster members,
            // shares one node and raises its usage count.
            node.incrementUsage();
            continue;
         }

         try
         {
            MenuItemBase descriptor = (MenuItemBase)Class.forName(item).newInstance();

            if (descriptor.isVisibleFor(this.session))
            {
               MenuNode built = buildNode(descriptor);
               // When buildNode returns an existing plain MenuNode, the name stays unindexed and
               // is instantiated again on the next call.
               if (built instanceof MenuNode2)
                  itemsByName.put(item, built);
            }
         }
         catch (Exception e)
         {
            System.err.println("Menu item object not created for:"+item);
            e.printStackTrace();
         }
         catch (NoClassDefFoundError e)
         {
            // An item whose handler class is missing fails in its constructor; it is skipped too.
            System.err.println("Menu item object not created for:"+item+" - "+e.getMessage());
         }
      }
   }

   public MenuNode getRoot()
   {
      return root;
   }

   /**
    * Visits only indexed nodes, in HashMap order, so the order of the result is not fixed.
    */
   public List filter(ItemPredicate predicate)
   {
      Iterator itr = itemsByName.values().iterator();

      List list = new ArrayList();
      while (itr.hasNext()) // predicate filter
      {
         MenuNode2 node = (MenuNode2)itr.next();
         if (predicate.isApplicable(node))
            list.add(node);
      }

      return list;
   }

   public void attachItem(AppContext context, String item)
   {
      MenuNode2 node = (MenuNode2)itemsByName.get(item);
      if (node == null)
         return;

      node.execute(context);
   }

   public boolean isItemEnabled(String item)
   {
      MenuNode2 node = (MenuNode2)itemsByName.get(item);
      if (node == null)
         return false;

      return node.isActive();
   }

   public void setItemArgument(String name, String argument)
   {
      MenuNode2 node = (MenuNode2)itemsByName.get(name);
      if (node == null)
         return;

      // The argument replaces the node's label, and MenuManager.close relies on this.
      node.setLabel(argument);
   }

   public MenuHandler getItemDescriptor(String item)
   {
      MenuNode2 node = (MenuNode2)itemsByName.get(item);
      if (node == null)
         return null;

      return node.getLaunchable();
   }

   public void putItemDescriptor(String item, MenuHandler launchable)
   {
      MenuNode2 node = (MenuNode2)itemsByName.get(item);
      if (node == null)
         return;

      node.setLaunchable(launchable);
   }
}
