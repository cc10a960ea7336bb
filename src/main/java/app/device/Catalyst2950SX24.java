/*
 * Builds a fixed chassis model with a single port group named Fixed, holding 24 fast-ethernet
 * ports followed by two named items. It hands out one GigabitSxCardPanel renderer per chassis
 * view, cached so each view reuses its own renderer.
 */
package app.device;

import java.awt.Image;

public final class Catalyst2950SX24 extends CatalystBase{
    public Catalyst2950SX24(AppContext context) {
        super(context);
        String model = "WS-C2950SX-24";
        this.model = model;
        String label = "Catalyst 2950SX-24";
        this.label = label;
        PortGroup2 group = PortGroup2.create("Fixed", 0, this);
        for (int i = 1; i <= 24; i++) {
            FastEthernetPort port = new FastEthernetPort(this, 0, i);
            group.addPort(port);
            // Sets priority 2 on the entry at zero-based position i - 1, so pass i reaches index 0
            // on the first pass.
            group.getPort(i - 1).setPriority(2);
        }
        for (int k = 1; k <= 2; k++) {
            NamedItem item = new NamedItem(this, 0, k);
            // k of 1 and 2 gives numbers 24 and 25.
            item.setNumber(23 + k);
            item.setInterface(new NamedItemAdapter(item));
            group.addPort(item);
        }
        // The group is inserted at position 0 of modules.
        modules.add(0, group);
    }

    public BaseComponent createRenderer(ChassisView view) {
        GigabitSxCardPanel gigabitSxCardPanel = (GigabitSxCardPanel)this.viewCache.get(view);
        // The first call for a view builds and stores a renderer, and later calls for the same
        // view return the stored one.
        if(gigabitSxCardPanel == null){
            gigabitSxCardPanel = new GigabitSxCardPanel(this, view);
            this.viewCache.put(view, gigabitSxCardPanel);
        }
       return gigabitSxCardPanel;
    }

    public Image getImage() {
        return resources.getLoader().loadImage("c2950.gif");
    }
}
