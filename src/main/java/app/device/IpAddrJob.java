package app.device;

import java.util.ArrayList;
import java.util.List;

/**
 *  A helper task that collects the IP address data of one device.
 */
class IpAddrJob 
   implements java.lang.Runnable
{
   IpAddresses device;
   Device deviceRef;


   /**
    *  Create an IP address job object.
    *  @param  owner      Collector that tracks the pending jobs.
    *  @param  switchRef  Receiver of the collected addresses.
    *  @param  deviceRef  Device to collect data on.
    */
   public
   IpAddrJob(
      IpAddrCollector owner,
      IpAddresses switchRef,
      Device deviceRef
      )
   {
      this.owner = owner;
      this.addresses = new ArrayList<>();
      this.device = switchRef;
      this.deviceRef = deviceRef;
   }


   /**
    *  Load the data for this task.
    */
   @Override
   public void
   run() {
      // Every exception is caught here, including one from a null getCli(). That way the
      // completion bookkeeping below runs for failed devices too.
      try {
         // Note: deviceRef is the Device, device is the IpAddresses
         addresses = deviceRef.getCli().getAddresses( 
            deviceRef.getIdentifier() );
         // A null result records nothing for this device.
         if( addresses != null )
            device.record( deviceRef, addresses );
      }
      catch( Exception ex ) {
         IpAddrCollector.getLogger().warn( 
            "IP_AddrJob: An exception occurred for device ["
            +deviceRef.getHostName()
            +"] while getting its IP address data - " + ex.getMessage()
            );
      }

      // The count change and notify() must happen while holding the owner's monitor. Object.notify
      // throws IllegalMonitorStateException otherwise.
      synchronized( owner ) {
         if( owner.listener != null ) {
            owner.listener.increment( null );
         }
         owner.pendingJobs--;
         // Only the last job to finish wakes a waiter.
         if( owner.pendingJobs <= 0 ) {
            IpAddrCollector.getLogger();
            owner.notify();
         }
      }
   }

   List addresses;
   private final IpAddrCollector owner;
}
