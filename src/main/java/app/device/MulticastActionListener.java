/*
 * ActionListener that, on any action, creates new multicast config, config-edit and wizard tasks
 * with null arguments and calls disableDebug on each. The event and the stored owner panel are not
 * read.
 */
package app.device;

import com.cisco.cpnm.legacy.routing.multicast.MulticastConfigEditTask;
import com.cisco.cpnm.legacy.routing.multicast.MulticastConfigTask;
import com.cisco.cpnm.legacy.routing.multicast.MulticastWizardTask;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Turns off debugging in the multicast configuration tasks.
 *
 */
public class MulticastActionListener implements ActionListener {
  private final DebugPanel owner;

  public MulticastActionListener(DebugPanel paramMulticastPanel)  {
    owner = paramMulticastPanel;
  }

  public void actionPerformed(ActionEvent ev) {
    new MulticastConfigTask(null).disableDebug();
    new MulticastConfigEditTask(null,null).disableDebug();
    new MulticastWizardTask(null).disableDebug();
  }
}
