/*
 * Owns the session's menu tree and coordinates rebuilds and launches. The constructor shows a bar
 * built from MainMenuItems only, and refresh rebuilds it from that group plus the distinct menu
 * sets of cluster-member devices. Launches are queued until the first refresh completes and are
 * dropped while the manager is suspended. Handlers given to putItemDescriptor are reapplied after
 * each rebuild, because reset discards the nodes that held them.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MenuManager implements MenuEnablement
{
   private AppContext session;
   private MenuTree menuTree;
   private ActionRegistry menuModel;
   private MainMenuItems rootGroup;
   private Map itemDescriptors;
   /**
    * False until the first refresh ends, and false again for the span of each refresh.
    */
   private boolean ready = false;
   private List pendingLaunches;
   private List queuedItems;
   private MenuVisitor menuBuilder = null;

   private boolean suspended = false;
   private String suspendReason = null;

   protected static Logger log = Logger.getLogger(2);

   public MenuManager(AppContext session)
   {
      this.session = session;
      this.pendingLaunches = new ArrayList();

      this.menuModel = new ActionRegistry();

      this.menuTree = new MenuTree(session);
      this.queuedItems = new ArrayList();
      rootGroup = new MainMenuItems();
      menuTree.addItems(rootGroup);

      // begin and end install the initial bar in the frame. Later rebuilds call done instead of
      // end.
      menuBuilder = new MenuBarBuilder(session, menuTree);
      session.setMenuManager(this);
      menuBuilder.begin();
      menuBuilder.end();

      itemDescriptors = new HashMap();
   }

   public ActionRegistry getModel()
   {
      return menuModel;
   }

   public synchronized void launch(String item)
   {
      if (suspended)
      {
         if (suspendReason != null)
         {
            Dialogs.showMessage(session.getFrame(), "", suspendReason);
         }

         return; // disabled temporarily
      }

      // Example: launch("X") before any refresh appends X. refresh later sets ready and calls
      // launch("X") again, which attaches X, unless the manager is suspended by then, in which
      // case X is dropped and the list is still cleared.
      if (!ready)
      {
         pendingLaunches.add(item);

         return;
      }

      if (menuTree == null)
      {
         log.debug("Launch called for:"+item);
         return; // should never get here
      }

      menuTree.attachItem(this.session, item);
   }

   /**
    * Only relabels the indexed node with argument through setItemArgument. Suspension is not
    * checked.
    */
   public synchronized void close(String item, String argument)
   {
      if (menuTree == null)
      {
         log.debug("Close called for:"+item);
         return; // should never get here
      }

      menuTree.setItemArgument(item, argument);
   }

   /**
    * Re-applies the stored item descriptors to the menu tree
    */
   private void reapplyItems()
   {
      Set items = itemDescriptors.keySet();
      if (items.isEmpty())
         return;

      Iterator itr = items.iterator();
      while (itr.hasNext())
      {
         String key = (String)itr.next();
         MenuHandler descriptor = (MenuHandler)itemDescriptors.get(key);

         menuTree.putItemDescriptor(key, descriptor);
      }
   }

   public synchronized void refresh()
   {
      ready = false;

      List clusterSets = collectClusterTypes();
      // The tree is reset before the sets are added again, and descriptors are reapplied only once
      // their nodes exist.
      menuTree.reset();
      menuTree.addItems(rootGroup);
      int clusterTypesSize = clusterSets.size();

      for (int i = 0; i < clusterTypesSize; i++)
      {
          MenuItemSet set = (MenuItemSet) clusterSets.get(i);

          menuTree.addItems(set);
      }

      reapplyItems();
      menuBuilder.begin();
      menuBuilder.done();

      // Set before the replay, so the replayed launches attach instead of queueing again. They
      // re-enter this synchronized method on the same thread, which Java monitors allow.
      ready = true;
      if (pendingLaunches.size() > 0)
      {
         for (int i = 0; i < pendingLaunches.size(); i++)
         {
            launch((String)pendingLaunches.get(i));
         }

         pendingLaunches.clear();
      }
   }

   /**
    * Keeps each distinct MenuItemSet, compared by equals, from cluster-member devices, in device
    * order. A failed clusterdata lookup prints the trace and yields an empty list, and refresh
    * then shows only the root group.
    */
   private List collectClusterTypes()
   {
      ClusterData clusterData;
      try
      {
         clusterData = (ClusterData)session.getServiceRegistry().lookup("clusterdata");
      }
      catch(ClusterException cex)
      {
         cex.printStackTrace();
         return Collections.EMPTY_LIST;
      }

      List items = new ArrayList();

      List devices = clusterData.getDevices();

      for (Iterator i = devices.iterator(); i.hasNext(); )
      {
         Device d = (Device)i.next();
         if (!d.isClusterMember())
            continue;

         MenuItemSet set = d.getMenuItemSet();
         if (!items.contains(set))
            items.add(set);
      }

      return items;
   }

   public synchronized boolean isItemEnabled(String item)
   {
      if (menuTree == null)
         return false;

      return menuTree.isItemEnabled(item);
   }

   public synchronized MenuHandler getItemDescriptor(String item)
   {
      if (menuTree == null)
         return null;

      return menuTree.getItemDescriptor(item);
   }

   /**
    * Replaces a menu item's handler and keeps it for later refreshes
    */
   public synchronized void putItemDescriptor(String item, MenuHandler descriptor)
   {
      if (menuTree == null)
         return;

      // Stored even when the name is not indexed yet, so the next refresh applies it. A later put
      // for the same name replaces this one.
      itemDescriptors.put(item, descriptor);
      menuTree.putItemDescriptor(item, descriptor);
   }

   /**
    * Only launch checks this flag. With a null reason, launches are dropped silently.
    */
   public synchronized void suspend(String reason)
   {
      suspended = true;
      suspendReason = reason;
   }

   public synchronized void resume()
   {
      suspended = false;
      suspendReason = null;
   }
}
