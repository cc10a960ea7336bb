package app.device;

/** A device service whose device is a Device. */
public abstract class SettingsBase extends DeviceBase2 {
    public Device getDevice() {
        return (Device) super.getDevice();
    }

    /** The ids from 0 up to (not including) limit, as path words: "0/1/5"; "" when there are none. */
    protected String toQueueIds(Integer[] ids, int limit) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].intValue() >= 0 && ids[i].intValue() < limit) {
                b.append(b.length() > 0 ? "/" : "").append(ids[i]);
            }
        }
        return b.toString();
    }

    /** Sends base + value as a command; false (and a log line naming the setting) when there is no value or the device refuses it. */
    protected boolean writeSetting(String value, String name, String base) {
        String[] reply = value.equals("") ? new String[] { "no value" } : getDevice().getCli().execute(base + value + "/CR");
        if (reply[0] != null && reply[0].trim().equals("")) {
            return true;
        }
        Logger.getLogger(2).info(name + " not set: " + reply[0]);
        return false;
    }
}
