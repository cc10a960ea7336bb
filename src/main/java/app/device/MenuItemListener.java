/*
 * Help-window callbacks for one MenuNode2. Only closing has an effect, and closing is never
 * refused.
 */
package app.device;

class MenuItemListener implements HelpWindowListener
{
   private final MenuNode2 owner;

   MenuItemListener(final MenuNode2 owner)
   {
      this.owner = owner;
   }

   public void onShow(ActionRequest parms)
   {
   }

   public boolean canClose(ActionRequest parms)
   {
      return true; // can always close
   }

   public void onClose(ActionRequest parms)
   {
      // The registry is removed from only when the owner has one. The launchable is cleared in
      // every case, so the next launch needs a new one.
      if (MenuNode2.registryOf(owner) != null)
         MenuNode2.registryOf(owner).remove(parms);

      MenuNode2.assignLaunchable(owner, null);
   }

   public void onActivate(ActionRequest parms) {}
   public void onDeactivate(ActionRequest parms) {}
   public void onSelect(ActionRequest parms) {}
   public void onRemove(ActionRequest parms) {}
}
