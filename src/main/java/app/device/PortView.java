/*
 * Draws one port as an image with a small text label and turns mouse releases into selection
 * changes on the chassis view. A release selects the owning device and, in editable views, marks
 * or clears ports in yellow. A right click opens a popup built from the port's menu items, and the
 * select-all item is routed back to prepare. A lazily built Swing Timer flips blinkOff, and
 * paintComponent skips the image while it is set. lastClicked ties the mouse handling to the popup
 * and to prepare.
 */
package app.device;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.Timer;

public class PortView
extends BaseComponent
implements MenuHandler {
    MenuItemSet portItem;
    ImageIcon icon;
    String portName;
    Color background = Color.white;
    Color foreground = Color.gray;
    String label;
    int labelX;
    int labelY;
    Dimension size;
    Rectangle bounds;
    /**
     * Set on each accepted release to the event source. showPopup and prepare act on this port, so
     * they rely on a release having happened first.
     */
    PortView lastClicked;
    String tooltip;
    // Colour of the frame drawn round a marked port, under the names the subclasses use.
    Color highlightColor = Color.yellow;
    Color borderColor = Color.yellow;
    Color selectionColor = Color.yellow;
    /**
     * resetPopupCache clears this cache to null.
     */
    private static PopupCache popupCache;
    private static final String[] popupItems = new String[]{">Popup>Port Settings...", ">Popup>VLAN...", ">Port>Port Security...", ">Reports>Link Graphs...", ">port>Select All Ports..."};
    private static final String[] restrictedItems = new String[]{">Port>Port Security...", ">Reports>Link Graphs..."};
    static Class classCache;
    // Blinks the LED of a port in a blinking state: each tick hides or shows its image. The lamps
    // stop it on every new state, which shows the image again.
    private Timer timer;
    private boolean blinkOff;

    public PortView(AbstractPort port, ViewContext view) {
        super(port, view);
        this.setLayout(null);
        this.setOpaque(false);
        super.owner = port.getOwner();
        this.portItem = new ContextMenuFilter(super.owner.getContext());
    }

    public Timer getTimer() {
        // Built once on first call; later calls return the same Timer, which the caller must
        // start.
        if (timer == null) {
            // A tick every 500 ms, so a blinking image shows for 500 ms and hides for 500 ms.
            timer = new Timer(500, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    blinkOff = !blinkOff;
                    repaint();
                }
            }) {
                public void stop() {
                    super.stop();
                    blinkOff = false;
                }
            };
        }
        return timer;
    }

    public boolean isHighlighted() {
        return isMarked();
    }

    public void setBackgroundColor(Color color) {
        this.background = color;
    }

    public void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        Image image = super.image;
        // Non-editable views draw the scaled icon from the owner's icon cache; editable views draw
        // the raw image.
        if (!super.editable) {
            image = super.owner.getContext().getIconCache().getScaledIcon(super.image);
        }
        if (!this.blinkOff) {
            graphics.drawImage(image, this.labelX, this.labelY, super.width, super.height, this);
        }
        // The label uses the background colour (default white) in editable views and gray
        // otherwise.
        if (super.editable) {
            graphics.setColor(this.background);
        } else {
            graphics.setColor(this.foreground);
        }
        graphics.setFont(new Font("TimesRoman", Font.PLAIN, 9));
        graphics.drawString(this.label, super.textX, super.textY);
    }

    public void update(Graphics graphics) {
        // Paints straight over the old content without the default clear step.
        this.paintComponent(graphics);
    }

    private void showPopup(MouseEvent mouseEvent) {
        // An inactive view shows no popup at all.
        if (!super.active) {
            return;
        }
        // If the clicked port is not yet marked, the selection is cleared (unless Ctrl is held)
        // and the port is marked yellow. A port that is already marked keeps the current
        // selection, so the popup acts on the whole set.
        if (!this.lastClicked.isMarked()) {
            if (!mouseEvent.isControlDown()) {
                super.view.clearSelection();
                super.view.refresh();
            }
            super.view.setPortColor(((BaseComponent)this.lastClicked).port, Color.yellow);
        }
        this.buildPopup().show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
    }

    private JPopupMenu buildPopup() {
        AppContext context = super.owner.getContext();
        MenuTree menuTree = new MenuTree(context);
        menuTree.addItems(this.portItem);
        PopupMenuComponent popup = new PopupMenuComponent(context, menuTree);
        popup.begin();
        // Registers this view as handler for the select-all item. onAction matches the same class
        // name.
        menuTree.putItemDescriptor((classCache == null ? (classCache = PortView.loadClass("app.device.SelectAllPortsMenu")) : classCache).getName(), this);
        return popup.getPopupMenu();
    }

    public void mousePressed(MouseEvent mouseEvent) {
    }

    public void mouseReleased(MouseEvent mouseEvent) {
        super.mouseReleased(mouseEvent);
        // One pending release is swallowed and the flag cleared, so only that single event is
        // ignored.
        if (super.ignoreRelease) {
            super.ignoreRelease = false;
            return;
        }
        Component component = (Component)mouseEvent.getSource();
        // Both the source and the target checks must pass before anything changes.
        if (!this.isSourceAccepted(component) || !this.isTargetAccepted(component)) {
            return;
        }
        // The event source must be a PortView or this cast fails.
        this.lastClicked = (PortView)mouseEvent.getSource();
        component.getParent();
        if (super.view.isActive()) {
            Device device = ((BaseComponent)this.lastClicked).port.getOwner();
            super.view.selectModel(device);
        }
        super.view.refresh();
        // BUTTON3_MASK has the same value as META_MASK. A right-button release therefore opens the
        // popup even where isPopupTrigger is false on release.
        if (mouseEvent.isPopupTrigger() || (mouseEvent.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
            this.showPopup(mouseEvent);
            return;
        }
        // Views that are not editable stop here, so their selection never changes on a plain
        // click.
        if (!super.editable) {
            return;
        }
        this.tooltip = this.lastClicked.portName;
        // With Ctrl in a non-editable chassis view, a marked port is passed to setPort and an
        // unmarked one is marked yellow. A plain click clears the selection and marks only this
        // port, while Shift leaves the selection as it is.
        if (mouseEvent.isControlDown() && !super.view.isEditable()) {
            if (this.lastClicked.isMarked()) {
                super.view.setPort(((BaseComponent)this.lastClicked).port);
            } else {
                super.view.setPortColor(((BaseComponent)this.lastClicked).port, Color.yellow);
            }
        } else if (!mouseEvent.isShiftDown()) {
            super.view.clearSelection();
            super.view.setPortColor(((BaseComponent)this.lastClicked).port, Color.yellow);
        }
    }

    public ActionRequest launch(String string) {
        return null;
    }

    public boolean isActive(String string) {
        return false;
    }

    public void prepare(String string) {
        Device device;
        // Only the select-all item is handled; any other name does nothing.
        if (string.equals((classCache == null ? (classCache = PortView.loadClass("app.device.SelectAllPortsMenu")) : classCache).getName())) {
            device = ((BaseComponent)this.lastClicked).port.getOwner();
            List list = device.getPortNames();
            Iterator iterator = list.iterator();
            // Ports are gathered in the order of the device's name list, so three names fill
            // ports[0] to [2].
            AbstractPort[] ports = new AbstractPort[list.size()];
            int n = 0;
            while (iterator.hasNext()) {
                ports[n] = device.getPort((String)iterator.next());
                ++n;
            }
            this.selectPorts(device, ports);
        }
    }

    public void setLabel(String string, String string2) {
    }

    void selectPorts(Device device, AbstractPort[] ports) {
        int n = 0;
        for (int i = 0; i < ports.length; ++i) {
            PortView portView = (PortView)ports[i].findInterface(super.view);
            // Ports that are already marked are skipped, so repeated select-all calls add no
            // duplicates.
            if (portView.isMarked()) continue;
            portView.mark(Color.yellow);
            portView.repaint();
            super.view.setPortColor(ports[i], Color.yellow);
        }
    }

    public static void resetPopupCache() {
        popupCache = null;
    }

    /**
     * Turns a missing class into NoClassDefFoundError, so callers need no checked-exception
     * handling.
     */
    static Class loadClass(String string) {
        try {
            return Class.forName(string);
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }
}
