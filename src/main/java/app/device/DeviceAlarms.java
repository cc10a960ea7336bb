/*
 * Edits the temperature and redundant power supply alarms of one device. buildComponents creates
 * the fields and registers this page as their listener. onSequenceLoad gets the device's
 * ClusterLineService, parses its alarm lines into alarmSettings and fills the fields.
 * onSequenceSave reads the fields back through collectSettings, and applySettings writes each
 * changed field as a setAlarm or removeAlarm call under the keys temperature/primary,
 * temperature/secondary, power and power-supply. The calls must come in that order, because the
 * fields, configStore and alarmSettings are only set by the earlier steps. Checkbox events grey or
 * restore the fields that depend on each box.
 */
package app.device;

/**
 * Manages temperature alarm thresholds, alarm relays,
 * alarm notification types and redundant power supply alarms.
 *
 */
public class DeviceAlarms extends BasePage
{
    /**
     * Secondary threshold field, built with 40 and 95, the same range its label shows.
     */
    private ThresholdField threshold;
    /**
     * Gates the secondary threshold fields. Unchecking it and saving sends only the disable-alarm
     * removal.
     */
    private CheckItem enableAlarm;
    private ComboField secondaryRelay;
    private ComboField primaryRelay;
    private ComboField secondarySnmp;
    private ComboField primarySnmp;
    private ComboField secondarySyslog;
    private ComboField primarySyslog;
    /**
     * Gates the three power fields in the same way enableAlarm gates the secondary ones.
     */
    private CheckItem powerEnable;
    private ComboField powerRelay;
    private ComboField powerSnmp;
    private ComboField powerSyslog;
    private FieldGroup powerGroup;
    private FieldGroup temperatureGroup;
    private FieldGroup primaryGroup;
    private FieldGroup secondaryGroup;
    private FieldGroup buttonGroup;
    private LabeledButton setDefaultsButton;

    private boolean defaultsEnabled = true;


    /**
     * Assigned on every onSequenceLoad. applySettings writes every change through this store.
     */
    private ClusterLineService configStore;

    /**
     * Replaces the shared static formatter with a fresh Logger.get(2), the same call that
     * initialises it. Because the field is static, every instance sees the new logger.
     */
    public void resetFormat()
    {
        formatter = Logger.get(2);
    }

    /**
     * Performs the same reassignment as resetFormat.
     */
    public void reinitFormat()
    {
        formatter = Logger.get(2);
    }

    /**
     * Network passed to the constructor. onSequenceLoad asks its device for the ClusterLineService
     * adapter.
     */
    private Network deviceContext;

    /**
     * Set by onSequenceLoad and handed to applySettings as oldSettings on each save.
     */
    private AlarmSettings alarmSettings;
    /**
     * Holds the values last read by collectSettings. alarmSettings holds the values loaded by
     * onSequenceLoad.
     */
    private AlarmSettings newSettings;

    /**
     * Static, so it is shared by every instance and read through getFormatter.
     */
    private static Logger formatter = Logger.get(2);

    /**
     * Only stores the app and network. The fields stay null until buildComponents runs.
     */
    public DeviceAlarms(AppContext anApp, Network aNetwork)
    {
        super(anApp);

        deviceContext = aNetwork;
    }

    /**
     * Constructs the UI components for this panel.
     */
    public void buildComponents()
    {
        setTitle("Device Alarms");

        FieldGroup group = new FieldGroup();
        addComponent(group);

        // The threshold is later turned into alarm keys with Long.toString, so its value is used
        // as a whole number of degrees.
        threshold = new ThresholdField("Threshold[40-95\u00B0C]:", 2, 40L, 95L);

        enableAlarm = new CheckItem("Enable Alarm");

        // Each relay combo offers four strings that applySettings matches literally. "Disable" and
        // "Major and Minor" have their own branches, and any other choice is lower-cased into a
        // relay/ key.
        secondaryRelay = new ComboField("Alarm Relay:",
                                         new String[] {"Major", "Minor",
                                                           "Major and Minor",
                                                           "Disable"});

        primaryRelay = new ComboField("Alarm Relay:",
                                         new String[] {"Major", "Minor",
                                                           "Major and Minor",
                                                           "Disable"});

        // collectSettings tests these values with equals("Enable"), so any value other than that
        // exact string is saved as disabled.
        primarySnmp = new ComboField("SNMP Traps:",
                                         new String[] {"Enable", "Disable"});

        primarySyslog = new ComboField("Syslog:",
                                         new String[] {"Enable", "Disable"});

        secondarySnmp = new ComboField("SNMP Traps:",
                                         new String[] {"Enable", "Disable"});

        secondarySyslog = new ComboField("Syslog:",
                                         new String[] {"Enable", "Disable"});

        powerEnable = new CheckItem("Enable Alarm");

        powerRelay = new ComboField("Alarm Relay:",
                                         new String[] {"Major", "Minor",
                                                           "Major and Minor",
                                                           "Disable"});

        powerSnmp = new ComboField("SNMP Traps:",
                                         new String[] {"Enable", "Disable"});

        powerSyslog = new ComboField("Syslog:",
                                         new String[] {"Enable", "Disable"});

        temperatureGroup = new FieldGroup();
        primaryGroup = new FieldGroup(2);
        secondaryGroup = new FieldGroup(2);
        FieldGroup spacingGroup = new FieldGroup();
        temperatureGroup.setTitle("Temperature");
        spacingGroup.setTitle("Temperature - Secondary");
        primaryGroup.setTitle("Temperature - Primary");

        //
        // Secondary
        //
        FieldGroup enableAlarmGroup = new FieldGroup();
        enableAlarmGroup.add(enableAlarm);
        secondaryGroup.add(threshold);
        secondaryGroup.add(secondaryRelay);
        secondaryGroup.add(secondarySnmp);
        secondaryGroup.add(secondarySyslog);
        // The secondary section holds the enable checkbox group first, then the threshold and its
        // three combos.
        spacingGroup.add(enableAlarmGroup);
        spacingGroup.add(secondaryGroup);

        //
        // Build primary panel
        //
        primaryGroup.add(primaryRelay);
        primaryGroup.add(primarySnmp);
        primaryGroup.add(primarySyslog);

        //
        // Power
        //
        powerGroup = new FieldGroup(2);
        FieldGroup spacerGroup = new FieldGroup();
        FieldGroup redundantGroup = new FieldGroup();
        redundantGroup.setTitle("Redundant Power Supply");
        spacerGroup.add(powerEnable);
        // Like the secondary fields, these are greyed while powerEnable is unchecked.
        powerGroup.add(powerRelay);
        powerGroup.add(powerSnmp);
        powerGroup.add(powerSyslog);
        redundantGroup.add(spacerGroup);
        redundantGroup.add(powerGroup);

        setDefaultsButton = new LabeledButton("Set Defaults");
        setDefaultsButton.setMnemonic(3);
        // The button reports to onCellAdded, which runs applyDefaults.
        setDefaultsButton.addCellListener(this);

        buttonGroup = new FieldGroup(false);
        buttonGroup.add(setDefaultsButton);

        // Assemble the UI Pieces
        FieldGroup tGroup = new FieldGroup(false);
        tGroup.setBordered(true);
        // The bordered block shows the primary, secondary and redundant power sections in that
        // order.
        tGroup.add(primaryGroup);
        tGroup.add(spacingGroup);
        tGroup.add(redundantGroup);


        group.add(tGroup);
        group.add(buttonGroup);

        // Add listeners
        setSequenceListener(this);
        // These listeners let onCellAdded grey or restore the dependent fields as soon as a box
        // is toggled.
        enableAlarm.addCellListener(this);
        powerEnable.addCellListener(this);
    }

    /**
     * Process User events and manage UI changes
     */
    public void onCellAdded(BaseComponent2 source)
    {
        // Checkbox events keep the dependent fields' enabled state in step with the box. The Set
        // Defaults button only changes field values.
        if (source == enableAlarm) {
            if (enableAlarm.isChecked())
                enableThresholds();
            else
                disableThresholds();
        }
        else if (source == powerEnable) {
            if (powerEnable.isChecked())
                enablePowerAlarms();
            else
                disablePowerAlarms();
        }
        else if ( source == setDefaultsButton ) {
            applyDefaults();
        }
    }

    /**
     * Loads the current configuration into the fields.
     */
    public void onSequenceLoad(BaseComponent2 source) throws Exception
    {
        ClusterData clData = (ClusterData)super.context.getDispatcher().get(
                                                    "clusterdata");
	// Resolves the ClusterLineService class by name the first time and caches it in the static
	// clusterLineClass. loadClass turns a missing class into NoClassDefFoundError. The adapter is
	// fetched again on every load.
	configStore=(ClusterLineService)
                            this.deviceContext.getDevice().getAdapter(clusterLineClass == null ? (clusterLineClass = DeviceAlarms.loadClass("app.device.ClusterLineService")) : clusterLineClass, this);
        // The raw alarm lines from the device are parsed by the AlarmSettings constructor.
        String[] lines = configStore.getAlarmSettings();
        alarmSettings = new AlarmSettings(this, lines);

        // The stored booleans are mapped to the exact combo strings "Enable" and "Disable", which
        // collectSettings maps back.
        primaryRelay.setValue(AlarmSettings.getPrimaryRelay(alarmSettings));
        primarySnmp.setValue(AlarmSettings.isPrimarySnmp(alarmSettings)
                                ? "Enable" : "Disable");
        primarySyslog.setValue(AlarmSettings.isPrimarySyslog(alarmSettings)
                                ? "Enable" : "Disable");

        enableAlarm.setChecked(AlarmSettings.isEnableAlarm(alarmSettings));
        threshold.setValue(AlarmSettings.getThreshold(alarmSettings));
        secondaryRelay.setValue(AlarmSettings.getSecondaryRelay(alarmSettings));
        secondarySnmp.setValue(AlarmSettings.isSecondarySnmp(alarmSettings)
                                ? "Enable" : "Disable");
        secondarySyslog.setValue(AlarmSettings.isSecondarySyslog(alarmSettings)
                                ? "Enable" : "Disable");

        powerEnable.setChecked(AlarmSettings.isPowerEnable(alarmSettings));
        powerRelay.setValue(AlarmSettings.getPowerRelay(alarmSettings));
        powerSnmp.setValue(AlarmSettings.isPowerSnmp(alarmSettings)
                                ? "Enable" : "Disable");
        powerSyslog.setValue(AlarmSettings.isPowerSyslog(alarmSettings)
                                ? "Enable" : "Disable");

        // When a stored alarm is off, its dependent fields are greyed to match the unchecked box.
        if (!AlarmSettings.isEnableAlarm(alarmSettings)) {
            disableThresholds();
        }

        if (!AlarmSettings.isPowerEnable(alarmSettings)) {
            disablePowerAlarms();
        }
    }


    /**
     * Applies the collected settings to the device.
     */
    public boolean onSequenceSave(BaseComponent2 source)
        throws Exception
    {
        // Gets the current field values from collectSettings. Returns true whenever applySettings
        // finishes, and any write failure propagates as an exception instead of a false result.
        applySettings(collectSettings(), alarmSettings);

        return true;
    }

    /**
     * Collects settings from input fields and returns them
     * in an AlarmSetting object.
     */
    private AlarmSettings collectSettings()
    {

        // Starts from settings built with only this page, so every value below comes from a field,
        // not from the device.
        AlarmSettings settings = new AlarmSettings(this);
        // Relay choices are stored as their display strings, such as "Major and Minor", which
        // applySettings compares against.
        AlarmSettings.setPrimaryRelay(settings,
                        this.primaryRelay.getValue().toString());
        AlarmSettings.setPrimarySnmp(settings,
                        this.primarySnmp.getValue().equals("Enable"));
        AlarmSettings.setPrimarySyslog(settings,
                        this.primarySyslog.getValue().equals("Enable"));
        AlarmSettings.setEnableAlarm(settings,
                        enableAlarm.isChecked());
        // The threshold is copied as the field returns it. No range check is made here.
        AlarmSettings.setThreshold(settings,
                        this.threshold.getValue());
        AlarmSettings.setSecondaryRelay(settings,
                        this.secondaryRelay.getValue().toString());
        AlarmSettings.setSecondarySnmp(settings,
                        this.secondarySnmp.getValue().equals("Enable"));
        AlarmSettings.setSecondarySyslog(settings,
                        this.secondarySyslog.getValue().equals("Enable"));
        AlarmSettings.setPowerEnable(settings,
                        powerEnable.isChecked());
        AlarmSettings.setPowerRelay(settings,
                        this.powerRelay.getValue().toString());
        AlarmSettings.setPowerSnmp(settings,
                        this.powerSnmp.getValue().equals("Enable"));
        AlarmSettings.setPowerSyslog(settings,
                        this.powerSyslog.getValue().equals("Enable"));

        // The same object is kept in newSettings and returned.
        newSettings = settings;

        return settings;
    }

    /**
     * Applies the settings to the device
     *
     * @param settings the collected settings from the UI Elements
     * @param oldSettings the original settings loaded from the device
     *
     * @throws Exception in all cases of change failure.
     */
    private void applySettings( AlarmSettings settings,
                                AlarmSettings oldSettings)
        throws Exception
    {

        // Primary Settings
        if (primaryRelay.isChanged() ||
            primarySnmp.isChanged() ||
            primarySyslog.isChanged()) {

                // Worked mapping: "Minor" removes "relay" and then sets "relay/minor". "Major and
                // Minor" sets relay/major and relay/minor without removing first. "Disable" only
                // removes "relay".
                if (primaryRelay.isChanged()) {
                    if (AlarmSettings.getPrimaryRelay(settings).equals("Disable")) {
                        configStore.removeAlarm("temperature/primary",
                                              "relay");
                    } else if (AlarmSettings.getPrimaryRelay(settings).equals("Major and Minor")) {
                        configStore.setAlarm("temperature/primary",
                                              "relay/major");
                        configStore.setAlarm("temperature/primary",
                                              "relay/minor");
                    } else {
                        configStore.removeAlarm("temperature/primary",
                                              "relay");
                        configStore.setAlarm("temperature/primary",
                                              "relay/" + AlarmSettings.getPrimaryRelay(settings).toLowerCase());
                    }
                }

                if (primarySnmp.isChanged()) {
                    // Enable goes through setAlarm and Disable through removeAlarm, with
                    // the same key. Syslog below uses the same pairing.
                    if (AlarmSettings.isPrimarySnmp(settings)) {
                        configStore.setAlarm("temperature/primary",
                                              "notifies");
                    } else {
                        configStore.removeAlarm("temperature/primary",
                                              "notifies");
                    }
                }

                if (primarySyslog.isChanged()) {
                    if (AlarmSettings.isPrimarySyslog(settings)) {
                        configStore.setAlarm("temperature/primary",
                                              "syslog");
                    } else {
                        configStore.removeAlarm("temperature/primary",
                                              "syslog");
                    }
                }
        }

        // Secondary Settings
        if (enableAlarm.isChanged() || threshold.isChanged() ||
                          secondaryRelay.isChanged() ||
                          secondarySnmp.isChanged() ||
                          secondarySyslog.isChanged()) {

            //
            // Disable
            //
            if (enableAlarm.isChanged() &&
                          !AlarmSettings.isEnableAlarm(settings)) {
                // Turning the alarm off sends a key built from the threshold, so 70 gives
                // "disable-alarm*70&". The relay, SNMP and syslog changes made in the same pass
                // are not written.
                configStore.removeAlarm("temperature/secondary", 
                              "disable-alarm*"
                              + Long.toString(AlarmSettings.getThreshold(settings))
                              + "&");
            } else {
                //
                // Set Threshold
                //
                if (threshold.isChanged() ||
                   (enableAlarm.isChanged()
                                 && AlarmSettings.isEnableAlarm(settings))) {
                    // Written when the threshold changed or when the alarm was just switched on.
                    // For example, 85 gives setAlarm("temperature/secondary", "85").
                    configStore.setAlarm("temperature/secondary",
                                  Long.toString(AlarmSettings.getThreshold(settings)));
                }

                // Uses the same relay mapping as the primary section, under the secondary key.
                if (secondaryRelay.isChanged()) {
                    if (AlarmSettings.getSecondaryRelay(settings).equals("Disable")) {
                        configStore.removeAlarm("temperature/secondary",
                                                  "relay");
                    } else if (AlarmSettings.getSecondaryRelay(settings).equals("Major and Minor")) {
                        configStore.setAlarm("temperature/secondary",
                                                  "relay/major");
                        configStore.setAlarm("temperature/secondary",
                                                  "relay/minor");
                    } else {
                        configStore.removeAlarm("temperature/secondary",
                                                  "relay");
                        configStore.setAlarm("temperature/secondary",
                                                  "relay/" + AlarmSettings.getSecondaryRelay(settings).toLowerCase());
                    }
                }

                if (secondarySnmp.isChanged()) {
                    if (AlarmSettings.isSecondarySnmp(settings)) {
                        configStore.setAlarm("temperature/secondary",
                                                  "notifies");
                    } else {
                        configStore.removeAlarm("temperature/secondary",
                                                  "notifies");
                    }
                }

                if (secondarySyslog.isChanged()) {
                    if (AlarmSettings.isSecondarySyslog(settings)) {
                        configStore.setAlarm("temperature/secondary",
                                                  "syslog");
                    } else {
                        configStore.removeAlarm("temperature/secondary",
                                                  "syslog");
                    }
                }
            }
        }


        // 
        // Power Settings
        //
        if (powerEnable.isChanged() || powerRelay.isChanged() || 
            powerSnmp.isChanged() || powerSyslog.isChanged()) {
            // Switching power off sends removeAlarm("power", "disable") and skips the other power
            // fields. In any other pass where a power field changed, setAlarm("power", "enable")
            // is sent first, even if the box was already on.
            if (powerEnable.isChanged() &&
                !AlarmSettings.isPowerEnable(settings)) {
                configStore.removeAlarm("power", "disable");
            } else {
                configStore.setAlarm("power", "enable");

                if (powerRelay.isChanged()) {
                    if (AlarmSettings.getPowerRelay(settings).equals("Disable")) {
                        // The power relay, SNMP and syslog changes go under "power-supply", not
                        // under "power".
                        configStore.removeAlarm("power-supply", "relay");
                    } else if (AlarmSettings.getPowerRelay(settings).equals("Major and Minor")) {
                        configStore.setAlarm("power-supply",
                                             "relay/major");
                        configStore.setAlarm("power-supply",
                                             "relay/minor");
                    } else {
                        configStore.removeAlarm("power-supply", "relay");
                        configStore.setAlarm("power-supply",
                                             "relay/"  + AlarmSettings.getPowerRelay(settings).toLowerCase());
                    }
                }

                if (powerSnmp.isChanged()) {
                    if (AlarmSettings.isPowerSnmp(settings)) {
                        configStore.setAlarm("power-supply",
                                             "notifies");
                    } else {
                        configStore.removeAlarm("power-supply",
                                             "notifies");
                    }
                }

                if (powerSyslog.isChanged()) {
                    if (AlarmSettings.isPowerSyslog(settings)) {
                        configStore.setAlarm("power-supply",
                                             "syslog");
                    } else {
                        configStore.removeAlarm("power-supply",
                                             "syslog");
                    }
                }
            }
        }

        // Reached only when every write above returned. An exception skips all of these setError
        // calls.
        primaryRelay.setError(true, null);
        primarySnmp.setError(true, null);
        primarySyslog.setError(true, null);

        enableAlarm.setError(true, null);
        threshold.setError(true, null);
        secondaryRelay.setError(true, null);
        secondarySnmp.setError(true, null);
        secondarySyslog.setError(true, null);

        powerEnable.setError(true, null);
        powerRelay.setError(true, null);
        powerSnmp.setError(true, null);
        powerSyslog.setError(true, null);
    }

    /**
     * Greys the threshold and the three secondary combos but not enableAlarm, so the user can turn
     * them back on.
     */
    private void disableThresholds()
    {
        threshold.setEnabled(false);
        secondaryRelay.setEnabled(false);
        secondarySnmp.setEnabled(false);
        secondarySyslog.setEnabled(false);
    }

    /**
     * Greys the power combos but not powerEnable.
     */
    private void disablePowerAlarms()
    {
        powerRelay.setEnabled(false);
        powerSnmp.setEnabled(false);
        powerSyslog.setEnabled(false);
    }

    /**
     * Reverses disableThresholds for the same four fields.
     */
    private void enableThresholds()
    {
        threshold.setEnabled(true);
        secondaryRelay.setEnabled(true);
        secondarySnmp.setEnabled(true);
        secondarySyslog.setEnabled(true);
    }

    /**
     * Reverses disablePowerAlarms for the same three fields.
     */
    private void enablePowerAlarms()
    {
        powerRelay.setEnabled(true);
        powerSnmp.setEnabled(true);
        powerSyslog.setEnabled(true);
    }

    private void applyDefaults()
    {
        // Only the primary fields and the two checkboxes are reset, so the threshold and the
        // secondary and power fields keep their values. Nothing is written here; the values take
        // effect through onSequenceSave.
        primaryRelay.setSelectedItem("Major");
        primarySnmp.setSelectedItem("Enable");
        primarySyslog.setSelectedItem("Enable");
        enableAlarm.setSelected(false);
        powerEnable.setSelected(false);


    }

    //
    // Cached class, resolved by name, for the configuration accessor
    //
    static Class clusterLineClass;

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, keeping only the
     * message and attaching no cause.
     */
    static    Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * Package-level access to the shared static logger.
     */
    static Logger getFormatter() 
    {
        return formatter;
    }
}
