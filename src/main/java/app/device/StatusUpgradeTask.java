/*
 * Background loop that refreshes a panel's status rows from the device while the panel's upgrading
 * flag is set. Each pass fetches all entries from a CommandQuery implementation and pairs them in
 * order with the panel's rows. It then clears the flag, refreshes the table and sleeps eight
 * seconds. Another pass runs only if the flag is set again in the meantime. The sync-running flag
 * is cleared however the loop ends.
 */
package app.device;

import java.util.Iterator;

class StatusUpgradeTask implements Runnable {

    private StatusUpgradeTask(SequencePanel sequencepanel) {
        panel = sequencepanel;
    }

    public void run() {
        try {
            ContextLocator contextlocator = ContextLocator.forContext(SequencePanel.getAppContext(panel));
            DeviceContext devicecontext = contextlocator.getDeviceContext();
            Class class1 = statusAgyClass == null ? (statusAgyClass = loadClass("app.device.CommandQuery")) : statusAgyClass;
            CommandQuery commandquery = (CommandQuery)devicecontext.lookupImplementation(class1, this);
            while(SequencePanel.isUpgrading(panel)) {
                System.out.println("Executing the Sequence Status CLI");
                Iterator iterator = commandquery.getAllNames().iterator();
                Iterator iterator1 = SequencePanel.getStatusRows(panel).getRows().iterator();
                // The flag is cleared before the rows are refreshed. If it is set again during the
                // refresh or the sleep, another pass runs; otherwise the loop ends after this
                // pass.
                SequencePanel.setUpgrading(panel, false);
                // Entries and rows are paired by position and stop at the shorter list, so extra
                // rows or entries are left as they are.
                while(iterator.hasNext() && iterator1.hasNext())  {
                    Tasklet interfacestatus = (Tasklet)iterator.next();
                    ((TaskRow)iterator1.next()).refreshStatus(interfacestatus);
                }
                SequencePanel.getStatusRows(panel).refresh();
                try {
                    // Waits eight seconds between passes. An interrupt only cuts the wait short;
                    // the loop condition still decides whether another pass runs.
                    Thread.sleep(8000L);
                }
                catch(InterruptedException interruptedexception) { }
            }

            System.out.println("Exiting the status upgrade thread");
        }
        catch(Exception exception) {
            // Any exception ends the loop after its stack trace is printed.
            exception.printStackTrace();
        }
        finally {
            // Reached whether the loop ends normally or by an exception, so the sync-running
            // flag is always cleared.
            SequencePanel.setSyncRunning(panel, false);
        }
    }

    /**
     * The marker is ignored; it only gives package code a way to reach the private constructor.
     */
    StatusUpgradeTask(SequencePanel sequencepanel, TaskAccessMarker marker) {
        this(sequencepanel);
    }

    private final SequencePanel panel;
    static Class statusAgyClass;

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
