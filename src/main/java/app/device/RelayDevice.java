package app.device;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 *  A relay device, which has no ports, clients or images.
 */
public final class RelayDevice extends Device {

   /**
    *  Create a relay device.
    *  @param  appContext  Common application resources.
    */
   public
   RelayDevice( 
      AppContext appContext
      ) {
      super( appContext );
      modelName = "Relay";
      description = "";
      displayName = "Relay";
      deviceRole = 9;
   }
   
   
   /**
    *  No configuration client exists for relay devices.
    */
   public ConfigParser
   getCli() {
      // Callers must handle null. This device never has a configuration client, a collector, a
      // port view or an image.
      return null;
   }


   /**
    *  No collector exists for relay devices.
    */
   public DeviceCollector
   getTelnetClient() {
      return null;
   }

   /**
    *  No view exists for relay devices.
    *  @param  clientId  UI reference ID.
    */
   public BaseComponent
   createRenderer( ChassisView clientId ) {
      return null;
   }


   /**
    *  No image exists for relay devices.
    */
   public Image
   getImage() {
      return null;
   }


   /**
    *  Get the icon for this device.
    */
   public ImageIcon
   getIcon() {
      // The icon is the same fixed resource whatever the device state, because this class has no
      // status to show.
      return (ImageIcon) swingResource.getManager().loadIcon( 
         "/images/32x32-UnknownCloud_green.gif" );
   }
}
