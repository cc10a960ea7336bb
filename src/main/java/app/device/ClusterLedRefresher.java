/*
 * Runnable that refreshes the clusterLED entry of the owner's registry, holding the registry's
 * monitor while it does so.
 */
package app.device;

/**
 * Forces a refresh of the cluster LEDs.
 */
public class ClusterLedRefresher implements Runnable
{
   private final DeviceNodeHandler owner;

   public ClusterLedRefresher(final DeviceNodeHandler owner)
   {
      this.owner = owner;
   }

   public void run()
   {
      synchronized (owner.registry)
      {
         try
         {
            // A failure here is only printed and not rethrown, so the caller learns nothing of it.
            owner.registry.update("clusterLED", 0);
         }
         catch (ClusterException e)
         {
             System.out.println("Forced refresh of cluster LEDs FAILED");
         }
      }
   }

}
