/*
 * Holds the shared state of a port on a device: the owning device, a type code, a one-based index
 * with a derived zero-based number, a description, child entries and per-view maps for subclasses.
 * Subclasses supply findInterface. isUp chooses its source by type. For type 0 it asks the owner's
 * front-panel renderer. For other types it reads a status string from the owner's device base.
 * getName and toString both return the description, which is empty until something sets it.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractPort implements Marker {
    public AbstractPort(Device device, int type, int index) {
        this.attributes = new HashMap(2);
        this.description = "";
        this.name = "";
        this.children = new ArrayList();
        this.owner = device;
        this.type = type;
        this.index = index;
        // number starts one below index, so index 1 gives number 0; setNumber can replace it
        // later.
        this.number = this.index - 1;
    }

    public AbstractPort(Device device, int unit, int type, int index) {
        // The three-argument constructor runs first so every default is in place, then unit is
        // recorded; the other constructor leaves unit at 0.
        this(device, type, index);
        this.unit = unit;
    }

    public Device getParent() {
        return this.owner;
    }

    public String getName() {
        return this.description;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public abstract BaseComponent findInterface(ViewContext view);

    public boolean isUp() {
        if (this.type == 0) {
            ChassisView chassisView = PortDataSource.getFrontPanel(this.owner.getContext()).getView();
            // Type 0 asks the renderer the owner builds for the front-panel view whether the
            // zero-based number is active; the cast requires that renderer to be a SwitchPanel.
            return ((SwitchPanel)this.owner.createRenderer(chassisView)).isPortActive(this.number);
        }
        // Other types compare the status reported for this address and description with UP
        // ignoring case, so up or Up also count as up.
        return this.owner.getDeviceBase().getStatus(this.owner.getAddress(), this.description).equalsIgnoreCase("UP");
    }

    public int getType() {
        return this.type;
    }

    public int getIndex() {
        return this.index;
    }

    public Device getOwner() {
        return this.owner;
    }

    public boolean hasMultipleUnresolved() {
        Iterator iterator = this.children.iterator();
        int count = 0;
        Object item = null;
        while (iterator.hasNext()) {
            // Children whose isCxr is true are skipped and the rest counted; every child must be a
            // DeviceInfo2 or the cast fails. Example: flags false, true, false give a count of 2
            // and a result of true.
            if (((DeviceInfo2)iterator.next()).isCxr()) continue;
            ++count;
        }
        return count > 1;
    }

    public List getChildren() {
        // Callers get a read-only view of the list, so they cannot add or remove children through
        // it.
        return Collections.unmodifiableList(this.children);
    }

    public void setPriority(int priority) {
    }

    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(this.description);
        return stringBuffer.toString();
    }

    protected Map attributes;
    protected String description;
    protected String name;
    protected int unit;
    protected int type;
    protected int index;
    protected int number;
    protected Device owner;
    ArrayList children;
    // Views of this port, one per chassis view, under the names the subclasses use.
    protected Map painters = new HashMap();
    protected Map viewCache = new HashMap();
    protected Map componentCache = new HashMap();
}
