package app.device;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;

/**
 * Drawing component of the front panel: a device panel, a module group or one port. It keeps
 * what it draws (device, module or port), the view it is drawn on, its image and place, and its
 * mark (the colour it is selected with). Subclasses handle the mouse events they need.
 */
public class BaseComponent extends JComponent
        implements ActionListener, MouseListener {

    /** The device drawn, or the owner of the port drawn. */
    protected Device device;
    protected Device owner;
    protected AbstractPort port;
    protected Module currentGroup;

    /** The view this component is drawn on, under the names its subclasses use. */
    protected ViewContext context;
    protected ViewContext host;
    protected ViewContext ctx;
    protected ChassisView chassis;
    protected ChassisView view;
    protected ChassisView chassisView;

    protected Image image;
    protected Image backgroundImage;
    public int width;
    public int height;
    public int originX;
    protected int textX;
    protected int textY;
    protected String title = "";
    public int originY;

    /** The parts placed in this component and the layout cursor, under the names the subclasses use. */
    protected BaseComponent[] ports;
    protected int cursorX;
    protected int cursorY;
    protected int nextX;
    protected int rowY;
    protected int posX;
    protected int posY;
    protected int layoutX;
    protected int layoutY;
    protected int gap;
    protected int portGap;
    public BaseComponent[] components;
    protected BaseComponent[] items;
    protected BaseComponent[] modules;
    protected BaseComponent[] cells;
    protected int startY;

    protected boolean editable = true;
    protected boolean active = true;
    protected boolean popupEnabled = true;
    protected boolean dragging;
    protected boolean ignoreRelease;
    protected boolean skipNext;

    private Color mark;

    public BaseComponent() {
    }

    public BaseComponent(ViewContext context) {
        setView(context);
    }

    public BaseComponent(Device device, ViewContext context) {
        this(context);
        this.device = device;
        this.owner = device;
    }

    public BaseComponent(AbstractPort port, ViewContext context) {
        this(port.getOwner(), context);
        this.port = port;
    }

    private void setView(ViewContext context) {
        this.context = context;
        this.host = context;
        this.ctx = context;
        if (context instanceof ChassisView) {
            this.chassis = (ChassisView)context;
            this.view = this.chassis;
            this.chassisView = this.chassis;
            this.editable = this.view.isEditable();
            this.active = this.view.isActive();
        }
    }

    /**
     * Shows an LED state code (1 green, 2 amber, 3 brown, 5 blinking green, else off); the port
     * views override it, a part without an LED of its own shows nothing for it.
     */
    public void setState(byte state) {
    }

    /**
     * Shows the two extra LED values of a paired port (PairedPort); other parts have none.
     */
    public void setPairValues(byte first, byte second) {
    }

    /**
     * The colour behind this part; port views use it for their label.
     */
    public void setBackgroundColor(Color color) {
        setBackground(color);
    }

    /**
     * Lays out the children; panels that place parts override it.
     */
    protected void buildLayout() {
    }

    public boolean isMarked() {
        return mark != null;
    }

    /**
     * Marks this component with a colour, or clears the mark with null.
     */
    public void mark(Color color) {
        mark = color;
    }

    public boolean isSelected() {
        return isMarked();
    }

    /**
     * A release counts only when it comes from a front panel part.
     */
    protected boolean isSourceAccepted(Component source) {
        return source instanceof BaseComponent;
    }

    /**
     * A release counts only over a part that is shown and enabled.
     */
    protected boolean isTargetAccepted(Component target) {
        return target.isShowing() && target.isEnabled();
    }

    public void actionPerformed(ActionEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

}
