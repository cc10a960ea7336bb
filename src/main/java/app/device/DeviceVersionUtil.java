/*
 * Wraps one version string, with null read as empty, and orders it against another. Every static
 * factory builds from the device's software version, and compareVersion and checkVersion both
 * delegate to compareTo.
 */
package app.device;

/**
 * Compares a device's software version with a release such as "12.1(14)EA1": numbers compare as
 * numbers, other characters one by one. The result is -1, 0 or 1.
 */
public class DeviceVersionUtil {

    private final String version;

    public DeviceVersionUtil(String version) {
        this.version = version == null ? "" : version;
    }

    public static DeviceVersionUtil forDevice(Device device) {
        return new DeviceVersionUtil(device.getSoftwareVersion());
    }

    public static DeviceVersionUtil getVersion(Device device) {
        return forDevice(device);
    }

    public static DeviceVersionUtil versionOf(Device device) {
        return forDevice(device);
    }

    public static DeviceVersionUtil version(Device device) {
        return forDevice(device);
    }

    public static DeviceVersionUtil of(Device device) {
        return forDevice(device);
    }

    public int compareTo(String other) {
        String a = version;
        String b = other == null ? "" : other;
        int i = 0;
        int j = 0;
        while (i < a.length() && j < b.length()) {
            char ca = a.charAt(i);
            char cb = b.charAt(j);
            // Digit runs on both sides are read whole, so 14 beats 9 and leading zeros don't
            // count. For example, 12.1(14)EA1 against 12.1(9)EA1 gives 1, and 01 equals 1. A run
            // too long for a long throws NumberFormatException.
            if (Character.isDigit(ca) && Character.isDigit(cb)) {
                int ei = i;
                while (ei < a.length() && Character.isDigit(a.charAt(ei)))
                    ei++;
                int ej = j;
                while (ej < b.length() && Character.isDigit(b.charAt(ej)))
                    ej++;
                long na = Long.parseLong(a.substring(i, ei));
                long nb = Long.parseLong(b.substring(j, ej));
                if (na != nb)
                    return na < nb ? -1 : 1;
                i = ei;
                j = ej;
            } else {
                // A digit facing a non-digit is compared as a plain character.
                if (ca != cb)
                    return ca < cb ? -1 : 1;
                i++;
                j++;
            }
        }
        // When one side runs out first with everything else equal, the longer one is greater: 12.1
        // against 12.1(14) gives -1.
        if (i < a.length())
            return 1;
        if (j < b.length())
            return -1;
        return 0;
    }

    public int compareVersion(String other) {
        return compareTo(other);
    }

    public int checkVersion(String other) {
        return compareTo(other);
    }

    public String toString() {
        return version;
    }
}
