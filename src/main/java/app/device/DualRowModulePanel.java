/*
 * Positions the ports of the device's first module only. Even ports 0 to 8 form a top row at y=33
 * and odd ports 1 to 9 a bottom row at y=71, both fixed at 47x38. Ports 10 and 11 sit at y=52 from
 * x=580 and keep their own size. The ports array is sized to the module's port count, so the
 * module needs at least 12 ports or the writes fail. applyState then hands LED value pairs to the
 * clickable ports.
 */
package app.device;

public class DualRowModulePanel
extends ModuleImagePanel {
    public DualRowModulePanel(Device device, ChassisView view) {
        super(device, view);
        this.nextX = 85;
        this.startY = 33;
        this.portGap = 53;
        this.modules = device.getModules();
        this.groupIterator = this.modules.iterator();
        this.currentGroup = (Module)this.groupIterator.next();
        this.ports = new PortView[this.currentGroup.getPortCount()];
        // Each step is 47 + 53 = 100 pixels, so the five ports sit at x=85, 185, 285, 385 and 485.
        // The odd row below reuses the same x values.
        for (int i = 0; i < 10; i += 2) {
            this.ports[i] = this.currentGroup.getPort(i).findInterface(view);
            this.ports[i].setBounds(this.nextX, this.startY, 47, 38);
            this.nextX += 47 + this.portGap;
            this.ports[i].setBackground(this.defaultBackground);
            this.add(this.ports[i]);
        }
        this.nextX = 85;
        this.startY = 71;
        for (int i = 1; i < 10; i += 2) {
            this.ports[i] = this.currentGroup.getPort(i).findInterface(view);
            this.ports[i].setBounds(this.nextX, this.startY, 47, 38);
            this.nextX += 47 + this.portGap;
            this.ports[i].setBackground(this.defaultBackground);
            this.add(this.ports[i]);
        }
        // The gap drops to 45, so port 11 starts at 580 + port 10's width + 45.
        this.nextX = 580;
        this.startY = 52;
        this.portGap = 45;
        for (int i = 10; i < 12; ++i) {
            this.ports[i] = this.currentGroup.getPort(i).findInterface(view);
            this.ports[i].setBounds(this.nextX, this.startY, this.ports[i].width, this.ports[i].height);
            this.nextX += this.ports[i].width + this.portGap;
            this.ports[i].setBackground(this.defaultBackground);
            this.add(this.ports[i]);
        }
    }

    public void applyState(LedData ledData) {
        super.applyState(ledData);
        int n = 0;
        // razors holds value pairs that are used up only by ClickablePort views. Pair k
        // therefore goes to the k-th clickable port, which is not necessarily port k.
        for (int i = 0; i < 10; ++i) {
            if (!(this.ports[i] instanceof ClickablePort)) continue;
            this.ports[i].setPairValues(this.razors[n], this.razors[n + 1]);
            n += 2;
        }
    }
}
