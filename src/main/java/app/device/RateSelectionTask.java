/*
 * Runnable that runs a rate selection on the device. It finds a CommandQuery implementation
 * through the panel's device context and sends the panel's selection text via getField. A
 * non-empty reply, or any exception, is shown as an error on the panel. The CommandQuery class is
 * loaded once by name and cached in a static field; loadClass turns a missing class into
 * NoClassDefFoundError.
 */
package app.device;

class RateSelectionTask implements Runnable {

    private RateSelectionTask(SequencePanel sequencepanel, Device device) {
        panel = sequencepanel;
        session = device;
    }

    public void run() {
        ContextLocator contextlocator = ContextLocator.forContext(SequencePanel.getAppContext(panel));
        DeviceContext devicecontext = contextlocator.getDeviceContext();
        try {
            // Loads the class on first use and reuses the cached value afterwards.
            Class class1 = rateAgyClass == null ? (rateAgyClass = loadClass("app.device.CommandQuery")) : rateAgyClass;
            CommandQuery commandquery = (CommandQuery)devicecontext.lookupImplementation(class1, this);
            String s = commandquery.getField(SequencePanel.getSelection(panel).getText());
            // An empty reply means success; any other text becomes the error message. Every
            // exception is shown through the same error message.
            if(!s.equals(""))
                SequencePanel.showError(panel, "Execution of Rate Selection failed: " + s);
        }
        catch(Exception exception) {
            SequencePanel.showError(panel, "Execution of Rate Selection failed: " + exception);
        }
    }

    /**
     * The marker is ignored; it only gives package code a way to reach the private constructor.
     */
    RateSelectionTask(SequencePanel sequencepanel, Device device, TaskAccessMarker marker) {
        this(sequencepanel, device);
    }

    Device session;
    private final SequencePanel panel;
    static Class rateAgyClass;

    /**
     * Rethrows ClassNotFoundException as NoClassDefFoundError, keeping only the message.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
