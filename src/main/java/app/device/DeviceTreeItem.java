/*
 * Serializable record of one device node in the tree: its id, name, selected flag, stack-master
 * flag and serial. The same object is also its own Transferable. It supports exactly one flavor,
 * built from this class, and hands back the item itself as the transfer data.
 */
package app.device;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Tree item data for one device, transferable for drag and drop.
 */
class DeviceTreeItem implements Transferable, Serializable
{
    /**
     * The class comes from the cached classRef. Static fields are initialised in the order they
     * are written, so flavors below holds this already-built flavor.
     */
    public final static DataFlavor dataFlavor = new DataFlavor(DeviceTreeItem.classRef == null ? (DeviceTreeItem.classRef = loadClass("app.device.DeviceTreeItem")) : DeviceTreeItem.classRef, "Device Tree Item Information");

    static DataFlavor flavors[] = {
        DeviceTreeItem.dataFlavor
    };

    // members
    public String name;
    public boolean selected;
    public boolean stackMaster = false;
    public String serial;
    /**
     * DeviceUtil.findDeviceByName matches devices against this id. For stack header items it is a
     * generated string of the form 0000.0000.000N.
     */
    public String id = null;

    // constructors
    DeviceTreeItem(String id, String name)
    {
        this.name = name;
        this.id = id;
        this.selected = false;
    }

    // Implement required interfaces
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        return(flavor.equals(dataFlavor));
    }

    public Object getTransferData(DataFlavor flavor)
        throws UnsupportedFlavorException, IOException
    {
        // Any other flavor is refused with UnsupportedFlavorException, which matches
        // isDataFlavorSupported.
        if (flavor.equals(dataFlavor))
        {
            return(this);
        }
        else
        {
            throw new UnsupportedFlavorException(flavor);
        }
    }

    public DataFlavor[] getTransferDataFlavors()
    {
        // Returns the shared static array itself, so anything written into it changes it for every
        // item.
        return(flavors);
    }

    private void writeObject(ObjectOutputStream s) throws IOException
    {
        // Default serialization writes all non-static, non-transient fields; these hooks add
        // nothing beyond that.
        s.defaultWriteObject();
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
    {
        s.defaultReadObject();
    }

    // Class members
    static Class classRef;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
