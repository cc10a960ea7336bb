/*
 * Checks the interface selection page each time it is visited and reports the result inline in the
 * wizard's message panel instead of in a dialog. It follows the same device checks as
 * DataWizard.visit: an earlier error is cleared first, a resource warning or error stops at the
 * first device that causes it, and the wizard's policerBurst and ipAddressMatch fields are written
 * directly.
 */
package app.device;

import java.util.Iterator;
import java.util.List;

/**
 * Validator for the interface selection page of the DataWizard
 *
 */
class InterfaceValidator2 implements NodeVisitor {
  private final DataWizard wizard;

  InterfaceValidator2(final DataWizard wizard) {
    this.wizard = wizard;
  }

  public boolean accepts() {
    return true;
  }

  /**
   * With no device selected, the code skips straight to the final error message. With a selection,
   * the loop returns either on the first problem or after all devices pass.
   */
  public void visit(BaseComponent2 vproject) {


    if(!wizard.interfaceSelector.getSelectedDevices().isEmpty()){
     if (wizard.messagePanel.hasError()) {
        wizard.messagePanel.setError(false, " ");
      }

      for (Iterator i = wizard.interfaceSelector.getSelectedDevices().iterator(); i.hasNext(); ) {
        DeviceEntry dev = (DeviceEntry) i.next();
        Device device = dev.device;

        // Check resources on devices with mask-restricted ACLs.
        if (device.hasFeature("mask_restricted_acl")) {
          AceFormatter aclFormatter = new AceFormatter(device);

          if (!aclFormatter.isSupported() &&
              aclFormatter.getResourceCount() < 4) {
            wizard.messagePanel.setError(true, "Configuration may fail on " + device.getDisplayName() +
                " due to resource limitations.");
            return ;
          }
          else if (aclFormatter.getResourceCount() == 4) {
            wizard.messagePanel.setError(true,"Insufficient resources.  Cannot run wizard on " + device.getDisplayName());
            return;
          }
        }
        // Later devices overwrite earlier ones, and a device that has both features ends with
        // 1000.
        if (device.hasFeature("Calhoun II Limited Policer Burst Range")) {
          wizard.policerBurst = 64;
        }
        if (device.hasFeature("QoS LOTR Style Statistics")) {
          wizard.policerBurst = 1000;
        }
        if (!device.hasFeature("AVVID Data Wizard Source and Destination IP Addresses")) {
          wizard.ipAddressMatch = false;
        }
      }
      return;
    }
    wizard.messagePanel.setError(true,"No interface selected." +
        " Cannot run wizard unless an interface on a device is selected." +
            " Please select interface(s) on device or exit the wizard.");

  }

}
