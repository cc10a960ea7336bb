package app.device;

/************************************************************
 *
 * Class DeviceFileEntry
 *
 * This class represents the flash image file of a device.
 * It comes with a toString method that allows easy
 * conversion to CSV.
 *
 ************************************************************
 */

class DeviceFileEntry extends DeviceEntry {
    // private members
    private String fileName;

    DeviceBase fileSystem;

    String path;

	// Constructor
    public DeviceFileEntry(Device d) {
        super(d);
        fileSystem = d.getCli();
        path = d.getCliPrefix();
        // A leading "flash:" (6 characters) is stripped, e.g. "flash:image.bin" gives "image.bin".
        // Other paths are kept whole.
        String iosPath = fileSystem.getImagePath(path);
        if (iosPath.startsWith("flash:"))
            fileName = iosPath.substring(6);
        else
            fileName = iosPath;
        fileSystem.loadImageInfo(path);
    }

    public String getFileName() {
        return fileName;
    }

    public String getResolvedName() {
		String result = fileSystem.getResolvedImageName(path);
		// An empty resolved name falls back to the flash file name.
		if (result.equals(""))
			result = fileName;
		return result;
    }

    public String toString() {
        // CSV order: host name, address, file name, model.
        return super.device.getHostName() + ","
             + super.device.getAddress() + ","
             + getFileName() + ","
             + super.device.getModel();
    }
}
