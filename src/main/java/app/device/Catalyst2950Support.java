package app.device;

import com.cisco.cpnm.legacy.c2950.device.C2950Feature;

public class Catalyst2950Support implements C2950Feature {
    public boolean isAvailable() {
        return true;
    }

    /**
     * Only the ten listed device types are changed. Returns whether one of them matched.
     */
    public boolean applyFeature(DeviceContext dc) {
        boolean wasUsed = false;
        if (dc instanceof DeviceModel06 || 
               dc instanceof Catalyst2950St8Lre || 
               dc instanceof DeviceModel08 || 
               dc instanceof DeviceModel09 ||
               dc instanceof Catalyst2950C24 ||
               dc instanceof DeviceModel11 ||
               dc instanceof Catalyst2950SX24 ||
               dc instanceof DeviceModel13 ||
               dc instanceof DeviceModel14 ||
               dc instanceof DeviceModel15 ) {
            wasUsed = true;
            dc.putMapping("x.dxw", "x.dxx");
            try {
                ((SortedItemCollection) dc.lookupImplementation(class$("x.dua"))).addItem("x.dpo");
            } catch (HelpException ioe) {
                // The failure is only printed, so the second mapping below is still installed.
                ioe.printStackTrace();
            }
            dc.putMapping("x.dpm", "x.dfo");
        }
        return wasUsed;
    }


//Reflection shorthand.
static Class class$(String className) {
	// Turns the checked exception into an error so callers need no catch.
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
