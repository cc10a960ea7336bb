/*
 * Edits one four-queue setting, chosen by type: bandwidth (1), buffer limit (2) or minimum reserve
 * (3). It works either on a whole device or on interfaces selected in an AclManager. The interface
 * constructor sets interfaceQueues, which adds the queue 3 and 4 fields. The device constructor
 * sets deviceConfig and parentTask. buildComponents() fixes the range and builds the fields,
 * onSequenceLoad() fills them, onCellAdded() applies defaults or derives queue 2, and
 * onSequenceSave() writes the values back. Load and save choose their branch from the device's
 * per-device or per-interface feature flags.
 */
package app.device;

import java.util.Iterator;
import java.util.List;

/**
 * This class implements the task to Edit Multiple Queue Values.
 *
 */
public class QueueSingleValueTask extends BasePage {

    private static Logger log = Logger.getDefaultLogger();
    private static boolean verbose = false;
    /**
     * Per instance, so the switch to 50 in onSequenceLoad() stays with the per-device form. Defaults are chosen
     * so the queues sum to 100: 4 × 25 per interface, 2 × 50 per device.
     */
    protected Long defaultValue = new Long(25);
    /**
     * Selects the setting: 1 is bandwidth, 2 is buffer and 3 is minimum reserves. Other values are
     * logged and abort each operation.
     */
    protected int type;
    /**
     * The bounds used in every queue field's label and range, set in buildComponents() according
     * to type.
     */
    protected int minValue = 0;
    protected int maxValue = 0;
    protected AclManager interfaceQueues;
    protected Device features;
    protected ConfigState deviceConfig;
    protected RangeField queue1Field;
    protected RangeField queue2Field;
    protected RangeField queue3Field;
    protected RangeField queue4Field;
    protected LabeledButton defaultsButton;
    /**
     * Per-device mode only. Its index is reset to 0 after a device save.
     */
    protected DataHandler parentTask;

    public void useDebugLog() {
        log = Logger.getDebugLogger();
    }

    public void useDefaultLog() {
        log = Logger.getDefaultLogger();
    }

    private void logError(String msg) {
        log.error("QoSQueueSingleValueTask : " + msg);
    }

    /**
     * Per-interface mode. deviceConfig and parentTask stay null.
     */
    public QueueSingleValueTask(AppContext ctx, AclManager interfaceQueues, Device features, int type) {
        super(ctx);
        this.type = type;
        this.interfaceQueues = interfaceQueues;
        this.features = features;
    }

    /**
     * Per-device mode. interfaceQueues stays null, so only queues 1 and 2 get fields.
     */
    public QueueSingleValueTask(AppContext ctx, Device features, ConfigState deviceConfig, int type, DataHandler parentTask) {
        super(ctx);
        this.type = type;
        this.features = features;
        this.deviceConfig = deviceConfig;
        this.parentTask = parentTask;
    }

    /**
     * Build the screen
     */
    public void buildComponents() {
        switch (type)
        {
            case 1:
                setTitle("Bandwidth");
                dpu dpuService;
                try {
                    // Bandwidth bounds come from the device's dpu service, whose class is loaded
                    // once and cached in dpuClass. If the lookup fails, no fields are built.
                    dpuService = (dpu) features.lookup(dpuClass == null ? (dpuClass = QueueSingleValueTask.loadClass("app.device.dpu"))
                            : dpuClass, this);
                } catch (DeviceException e) {
                    e.printStackTrace();
                    return;
                }
                BandwidthRange range = dpuService.getBandwidth();
                minValue = range.getMin();
                maxValue = range.getMax();
                break;
            case 2:
                setTitle("Buffer");
                minValue = 0;
                maxValue = 100;
                break;
            case 3:
                setTitle("Minimum Reserves");
                minValue = 1;
                maxValue = 8;
                break;
            default:
                // An unknown type leaves the screen without fields.
                logError("Unknown type : " + type);
                return;
        }

        FieldGroup group = new FieldGroup(2);
        this.addComponent(group);

        /** Queue 1 */
        queue1Field = new RangeField("Queue 1 [ " + minValue + " - " + maxValue + " ] : ", 7, minValue, maxValue);
        queue1Field.addCellListener(this);
        group.addComponent(queue1Field);

        /** Queue 2 */
        queue2Field = new RangeField("Queue 2 [ " + minValue + " - " + maxValue + " ] : ", 7, minValue, maxValue);

        // With a per-device ingress limit on buffers, queue 2 is not typed in. onCellAdded() sets
        // it to 100 minus queue 1.
        if (features.hasFeature("Per Device Ingress Queue Limit") && type == 2) {	// Queue 2's limit is derived from Queue 1's.
            queue2Field.setEnabled(false);
        }
        group.addComponent(queue2Field);

        // Queues 3 and 4 exist only in per-interface mode.
        if (interfaceQueues != null) {
            queue3Field = new RangeField("Queue 3 [ " + minValue + " - " + maxValue + " ] : ", 7, minValue, maxValue);
            group.addComponent(queue3Field);

            /** Queue 4 */
            queue4Field = new RangeField("Queue 4 [ " + minValue + " - " + maxValue + " ] : ", 7, minValue, maxValue);
            group.addComponent(queue4Field);
        }
        defaultsButton = new LabeledButton("Set Defaults");
        defaultsButton.setStyle(3);
        defaultsButton.addCellListener(this);
        addComponent(defaultsButton);
        // Loading queue 1 triggers onSequenceLoad(), which fills the form.
        queue1Field.addSequenceListener(this);
    }

    /**
     * Set the fields according to the current queue configuration
     */
    public void onSequenceLoad(BaseComponent2 comp) {
        if (features.hasFeature("Per-Device Queue Configuration")) {
            int[] intArray = null;
            switch (type) {
                case 1:
                    // Per-device data holds two values, one for each of queue 1 and queue 2.
                    intArray = deviceConfig.getOrder();
                    break;
                case 2:
                    intArray = deviceConfig.getMapping();
                    break;
                default:
                    logError("Unknown type : " + type);
                    return;
            }

            queue1Field.setValue(intArray[0]);
            queue2Field.setValue(intArray[1]);
            defaultValue = new Long(50);
        }
        else if (features.hasFeature("Per-Interface Queue Configuration")) {
            List tmp = interfaceQueues.getSelectedItems();

            // Values are shown only when exactly one interface is selected. With none or several,
            // the fields are cleared and made read-only.
            if (tmp.size() == 1) {

                IndexedEntry iface = (IndexedEntry) tmp.get(0);
                int[] intArray = null;
                switch (type) {
                    case 1:
                        intArray = iface.getPrimaryIds();
                        break;
                    case 2:
                        // For buffer and reserve types, the selected entry is cast to the matching
                        // config type to read its four limits.
                        intArray = ((QueueConfig) iface).getQueueLimits();
                        break;
                    case 3:
                        intArray = ((QueueLimitConfig) iface).getQueueLimits();
                        break;
                    default:
                        logError("Unknown type : " + type);
                        return;
                }

                queue1Field.setValue(intArray[0]);
                queue2Field.setValue(intArray[1]);
                queue3Field.setValue(intArray[2]);
                queue4Field.setValue(intArray[3]);
                queue1Field.setReadOnly(false);
                queue2Field.setReadOnly(false);
                queue3Field.setReadOnly(false);
                queue4Field.setReadOnly(false);
            } else {
                queue1Field.setNewValue((Long) null);
                queue1Field.setReadOnly(true);

                queue2Field.setNewValue((Long) null);
                queue2Field.setReadOnly(true);

                queue3Field.setNewValue((Long) null);
                queue3Field.setReadOnly(true);

                queue4Field.setNewValue((Long) null);
                queue4Field.setReadOnly(true);
            }
        }
    }

    /**
     * Validate and apply 'this' task data.
     * @param comp The selected component of interest
     */
    public boolean onSequenceSave(BaseComponent2 comp)
    {
        int[] intArray = new int[4];
        // A device save happens only if queue 1 or 2 changed, so an unchanged form writes nothing.
        if ((queue1Field.isChanged() || queue2Field.isChanged()) && features.hasFeature("Per-Device Queue Configuration")) {
            intArray[0] = (int) queue1Field.getValue();
            intArray[1] = (int) queue2Field.getValue();

            switch (type) {
                case 1:
                    deviceConfig.setOrder(intArray);
                    break;
                case 2:
                    // Buffer limits must total 100. For example, 60 and 40 pass, but 60 and 50
                    // show a message and block the save.
                    if (intArray[0] + intArray[1] != 100) {
                        showMessage("The sum of limits should be equal to 100.");
                        return false;
                    }
                    deviceConfig.setMapping(intArray);
                    break;
                default:
                    logError("Unknown type : " + type);
                    return false;
            }
            parentTask.setIndex(0);
        }
        else if (features.hasFeature("Per-Interface Queue Configuration")) {
            if (interfaceQueues == null) {
                return true;
            }

            String dummyString = queue1Field.getText();
            // All four fields must be non-empty. If any is blank, nothing is written but the save
            // still reports success.
            if (!dummyString.equals("")) {

                dummyString = queue2Field.getText();
                if (!dummyString.equals("")) {


                    dummyString = queue3Field.getText();
                    if (!dummyString.equals("")) {


                        dummyString = queue4Field.getText();
                        if (!dummyString.equals("")) {
                            intArray[0] = (int) queue1Field.getValue();
                            intArray[1] = (int) queue2Field.getValue();
                            intArray[2] = (int) queue3Field.getValue();
                            intArray[3] = (int) queue4Field.getValue();

                            // Let's copy the value to the ACLs
                            Iterator it = interfaceQueues.getSelectedItems().iterator();
                            while (it.hasNext()) {


                                // Every selected interface receives the same four values, written
                                // through the setter for the current type.
                                IndexedEntry iface = (IndexedEntry) it.next();

                                intArray[0] = (int) queue1Field.getValue();
                                intArray[1] = (int) queue2Field.getValue();
                                intArray[2] = (int) queue3Field.getValue();
                                intArray[3] = (int) queue4Field.getValue();

                                switch (type) {
                                    case 1:
                                        iface.setPrimaryIds(intArray);
                                        break;
                                    case 2:
                                        ((QueueConfig) iface).setQueueLimits(intArray);
                                        break;
                                    case 3:
                                        ((QueueLimitConfig) iface).setQueueLimits(intArray);
                                        break;
                                    default:
                                        logError("Unknown type : " + type);
                                        return false;
                                }
                            }
                            queue1Field.setError(true, null);
                            queue2Field.setError(true, null);
                            queue3Field.setError(true, null);
                            queue4Field.setError(true, null);
                            // The entries are persisted only after every selected interface has
                            // been updated.
                            interfaceQueues.save();


                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Process component change events
     * @param comp The selected component of interest
     */
    public void onCellAdded(BaseComponent2 comp) {
        int value;
        // Types 1 and 2 fill each existing field with defaultValue. Type 3 uses the fixed ladder
        // 1, 2, 3, 4.
        if (comp == defaultsButton) {
            switch (type) {
                case 1:
                case 2:
                    queue1Field.setValue(defaultValue);
                    queue2Field.setValue(defaultValue);
                    if (queue3Field != null) {
                        queue3Field.setValue(defaultValue);
                    }
                    if (queue4Field != null) {
                        queue4Field.setValue(defaultValue);
                    }
                    break;
                case 3:
                    queue1Field.setValue(new Long(1));
                    queue2Field.setValue(new Long(2));
                    queue3Field.setValue(new Long(3));
                    queue4Field.setValue(new Long(4));
                    break;
                default:
                    logError("Unknown type : " + type);
                    return;
            }
        } else if (comp == queue1Field) {
            if (features.hasFeature("Per Device Ingress Queue Limit")) {
                if (type == 2) {
                    // Keeps the pair summing to 100. For example, entering 30 in queue 1 sets
                    // queue 2 to 70.
                    value = 100 - (int) queue1Field.getValue();
                    queue2Field.setValueText(Integer.toString(value));
                }
            }
        }
    }

    /**
     * Turns a missing class into NoClassDefFoundError, so callers need not handle a checked
     * exception.
     */
    static Class loadClass(String class_name) {
        try {
            return Class.forName(class_name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    /**
     * Cached class for the dpu service lookup, loaded the first time a bandwidth screen is built.
     */
    static Class dpuClass;
}
