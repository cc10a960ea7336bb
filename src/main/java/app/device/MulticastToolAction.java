/*
 * Each action event builds a fresh multicast config task, config edit task and wizard task with
 * null arguments and calls enableDebug on each, in that order; the task objects are then
 * discarded.
 */
package app.device;

import com.cisco.cpnm.legacy.routing.multicast.MulticastConfigEditTask;
import com.cisco.cpnm.legacy.routing.multicast.MulticastConfigTask;
import com.cisco.cpnm.legacy.routing.multicast.MulticastWizardTask;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MulticastToolAction implements ActionListener
{
	private final DebugPanel owner;

	public MulticastToolAction(DebugPanel owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		(new MulticastConfigTask(null)).enableDebug();
		(new MulticastConfigEditTask(null, null)).enableDebug();
		(new MulticastWizardTask(null)).enableDebug();
	}
}
