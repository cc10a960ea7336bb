package app.device;

import java.util.List;

/**
 * This class exists to get the contents of the CR mask from a device.
 */
public class CrMaskSource extends DeviceAccessor implements MaskProvider {

    /**
     * Run a cli command to collect the contents of the current CR mask.  If something goes
     * wrong return a null list, otherwise return the parsed list.
     *
     * @return the list of installed CR masks or null on errors.
     */
    public List getMasks() {
        // Only the first reply element is parsed; if it is null the method returns null, as
        // MaskProvider allows.
        String reply[] = getDevice().getCli().runCommand("/exec/show/mls/masks/CR");
        if (reply[0] != null) {
            InterfaceMaskParser parser = new InterfaceMaskParser(reply[0]);
            return parser.getEntries();
        }
        return null;
    }
}
