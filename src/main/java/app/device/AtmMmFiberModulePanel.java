/*
 * Lays the module's ports out in one row from x=110, y=0. Each view keeps its own width but gets 6
 * extra pixels of height, and the next x moves by that width plus portGap. With 40-pixel ports,
 * the second port starts at 150+portGap.
 */
package app.device;

public class AtmMmFiberModulePanel
extends LabelPanel {
    public AtmMmFiberModulePanel(Module module, ChassisView view) {
        super(module, view);
        this.nextX = 110;
        this.startY = 0;
        this.title = new StringBuffer().append(module.getName()).append(" ATM MM Fiber").toString();
        this.modules = new BaseComponent[module.getPortCount()];
        for (int i = 0; i < module.getPortCount(); ++i) {
            this.modules[i] = module.getPort(i).findInterface(view);
            this.modules[i].setBounds(this.nextX, this.startY, this.modules[i].width, this.modules[i].height + 6);
            this.nextX += this.modules[i].width + this.portGap;
            this.modules[i].setBackground(this.backgroundColor);
            this.add(this.modules[i]);
        }
    }
}
