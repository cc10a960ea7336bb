/*
 * Action that holds a device together with cluster, address and speed data; when triggered, it
 * configures the given Controller for that device and then applies the data through it.
 */
package app.device;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

public class ProvisionAction extends ArrangeNodesAction
{
    private DeviceNode node1;
    private DeviceNode node2;
    private Device node;
    private IpAddresses filter;
    private ClusterData clusterData;
    private ActualSpeedData assignedSpeed;
    private Controller jcontrol;

    public ProvisionAction(String label,
                           DeviceNode node1,
                           Icon enabledIcon,
                           Icon disabledIcon,
                           DeviceNode node2,
                           Device node,
                           ClusterData clusterData,
                           IpAddresses filter,
                           ActualSpeedData assignedSpeed,
                           Controller jcontrol)
                           throws NodeNotFoundException
    {
        // Only the first node and the icons go to the parent action; the other values are kept
        // here for actionPerformed.
        super(label,node1,enabledIcon,disabledIcon);
        this.node1 = node1;
        this.node2 = node2;
        this.node = node;
        this.filter = filter;
        this.clusterData = clusterData;
        this.assignedSpeed = assignedSpeed;

        this.jcontrol = jcontrol;
    }


    public void actionPerformed(ActionEvent event)
    {
        // The device is cast to CommonSwitch2, so any other Device type fails here with
        // ClassCastException; configuration runs before the data is applied.
        Controller.configure(jcontrol,(CommonSwitch2) node);
        Controller.applyData(jcontrol,clusterData,filter,assignedSpeed);
    }

}
