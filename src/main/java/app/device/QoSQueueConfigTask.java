/*
 * Builds a tabbed page of queue configuration sections for the interfaces of one network device,
 * adding most sections only when the device reports the matching feature. The constructor only
 * stores the device, the interface manager and the stats handler. configure creates the sections
 * and hands each of them those same objects. The first interface entry's name chooses between a
 * gigabit set of sections, which also resizes the page, and the minimum-reserve section for every
 * other name.
 */
package app.device;

public class QoSQueueConfigTask extends BasePage {

    protected Network device;
    protected AclManager interfaces;
    protected TabbedSectionPane taskList;
    protected InterfaceQueueTask interfaceQueueTask;
    protected QueueSetTask queueSetTask;
    protected PerInterfaceCosTask perInterfaceCosTask;
    protected EgressPriorityTask egressPriorityTask;
    protected QueueSingleValueTask minReserveTask;
    protected QueueSingleValueTask limitTask;
    protected ThresholdTask thresholdTask;
    protected DscpThresholdTask dscpThresholdTask;
    DataHandler statsHandler;
    

    
    public QoSQueueConfigTask(AppContext app, Network dev, AclManager iface,
                              DataHandler statsHandler) {
        
			super(app);
			
		device = dev;
		interfaces = iface;
		this.statsHandler = statsHandler;
    }

    public void configure() {
    
            	setTitle("Configure QoS Queues for Intefaces");
        setHelpTopic("qosqattr");
        taskList = new TabbedSectionPane();
        addContent(taskList);
        
        Device dev = device.getDevice();

        // Groups are added in the order they are created; the per-interface CoS section, when
        // supported, precedes the interface queue section, which is added unconditionally.
        if( dev.hasFeature("Per Interface COS to QID Mapping") ){
            perInterfaceCosTask = new PerInterfaceCosTask(context, device, interfaces, statsHandler);
            taskList.addGroup(perInterfaceCosTask);
        }
        
        interfaceQueueTask = new InterfaceQueueTask(context, interfaces, dev, statsHandler);
        taskList.addGroup(interfaceQueueTask);
        
        if( dev.hasFeature(" QoS Queue Q-Set") ){
            queueSetTask = new QueueSetTask(context, interfaces, statsHandler);
            taskList.addGroup(queueSetTask);
        }

        if ( dev.hasFeature("QoS Egress Priority Queue") ){
            egressPriorityTask = new EgressPriorityTask(context, dev, interfaces, statsHandler);
            taskList.addGroup(egressPriorityTask);
        }

        
        // Only the first interface entry is inspected; its name prefix selects the section set for
        // the whole page.
        IndexedEntry firstEntry = (IndexedEntry)interfaces.getEntries().get(0);
    
		if ( firstEntry.getName().startsWith("GigabitEthernet")) {
		    setSize(450, 230);

    	
		    if (dev.hasFeature("Per Interface Limit")) {
		        // The last constructor argument selects which single value the section edits: 2
		        // for this limit section and 3 for the minimum-reserve section below.
		        limitTask = new QueueSingleValueTask(context, interfaces, dev, 2);
		        taskList.addGroup(limitTask);
		    }
    	
		    if (dev.hasFeature("Per Interface Threshold")) {
		        thresholdTask = new ThresholdTask(context, interfaces, dev, statsHandler);
		        taskList.addGroup(thresholdTask);
		    }
    	
		    if (dev.hasFeature("DSCP to Threshold (Per Interface)")) {
		        dscpThresholdTask = new DscpThresholdTask(context,
		            statsHandler, 
		            device, interfaces, 
		            2);
		        taskList.addGroup(dscpThresholdTask);
		    }

		} else {  // If "FastEthernet" or any value.
		
			if (dev.hasFeature("Minimum Reserve")) {
		        minReserveTask = new QueueSingleValueTask(context, interfaces, dev, 3);
		        taskList.addGroup(minReserveTask);
			}
		}
        // Registered after every group has been added, so this page receives the sequence events
        // from the complete tab set.
        taskList.addSequenceListener(this);
    }
}
