/*
 * Base panel for a switch view. It fills the shared LED image table and draws the background with
 * two coloured bars, plus the command/standby, model, name and warning texts. It also handles
 * selection and the right-click menu. Subclasses set coordinates in their constructors, call
 * super.applyState to store the per-port LED arrays and super.layoutButton to store the horizontal
 * offset, then draw their own LEDs after super.paintComponent. The Properties menu entry is keyed
 * by the name of a class that is loaded on first use and kept in a static field.
 */
package app.device;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPopupMenu;

public class SwitchPanel extends BaseComponent implements MenuHandler {

  /**
   * These positions are static, so they are shared by every panel: textX places the model label,
   * warningX the red warnings, and textY the top-line texts.
   */
  public static int textX = 560;
  public static int warningX = 330;
  public static int textY = 10;
  /**
   * View mode as the subclasses read it: 0 shows statuses, 1 duplexes, 2 speeds and 3 the per-port
   * mode values, in those subclasses that support each mode.
   */
  int mode;
  /**
   * Subclasses that draw the RPS LED show it black until applyState replaces this starting value
   * of 4.
   */
  byte ledState = 4;
  byte[] ledStates;
  byte[] speeds;
  byte[] duplexes;
  // Two LED values for each port with a copper GBIC, in port order (see PairedPort).
  byte[] razors;
  byte[] modeLeds;
  List modules;
  byte[] mismatchNote;
  int buttonX;
  int buttonY;
  int buttonHeight;
  int buttonWidth;
  int iconWidth;
  int iconHeight;
  public Color portBackground;
  public Color buttonBackground;

  // Shaded blue row background
  public Color leftArrowColor = new Color(112, 145, 170);
  // Shaded dark blue row background
  public Color rightArrowColor = new Color(52, 85, 110);
  public Color nameColor = Color.white;
  public Color highlightColor =  Color.yellow;

  // Miscellaneous images.
  Image blackLed;
  Image greenLed;
  Image amberLed;
  Image blinkGreenLed;
  Image rpsBlinkAmberLed;

  private static SharedCache cache;

private FilteredMenuItems filteredMenu;
private final String[] fullMenuItems  = {">Device>Device Manager...",
        ">Device>Host Name...",
        ">Cluster>Delete Cluster...",
        ">Cluster>Remove From Cluster...",
        ">Reports>Bandwidth Graphs...",
        ">Device>Properties...",
        ">Device>-----"}; 
private final String[] shortMenuItems  = {">Device>Device Manager...",
        ">Device>Host Name...",
        ">Cluster>Delete Cluster...",
        ">Reports>Bandwidth Graphs...",
        ">Device>Properties..."}; 

  protected static Logger log = Logger.getLogger(2);

  // Miscellaneous images.
  Image spareImage;
  Image modeStatImage;
  Image modeDupImage;
  Image modeSpeedImage;

  int modeX;
  int modeY;
  int ledX;
  int ledY;
  int led0X;
  int led0Y;
  int led1X;
  int led1Y;
  int led2X;
  int led2Y;
  int led3X;
  int led3Y;
  int spareX;
  int spareY;

  public int panelHeight;
  public int panelWidth;

  JButton modeButton = new JButton();

  /**
   * With leftArrowY this joins (0,10), (10,0), (710,0) and (700,10), a slanted strip 10 pixels
   * high along the top edge.
   */
  int leftArrowX[] = {
      0, 10, 710, 700};
  int leftArrowY[] = {
      10, 0, 0, 10};

  /**
   * Alternate Y outlines for the right bar; a subclass copies one into rightArrowY to set how far
   * down the bar runs, for example to y 79 with arrowYAlt1.
   */
  int arrowYAlt1[] = {
      10, 0, 69, 79};
  int arrowYAlt2[] = {
      10, 0, 104, 114};
  int arrowYAlt3[] = {
      10, 0, 135, 145};
  int rightArrowX[] = {
      700, 710, 710, 700};
  /**
   * There is no default: paintComponent passes this array to fillPolygon, so a subclass must set
   * it before the panel first paints.
   */
  int rightArrowY[];

  /** Horizontal shift of the panel in the view; layoutButton sets it. */
  int offsetX;

  /** Layout of the parts, under the names the layouts use. */
  int currentX;
  int currentY;
  int startX;
  int startY;
  int gapX;
  int columnGap;
  int groupGap;
  int sectionGap;
  int extraGap;
  int middleGap;
  int spacing;
  int imageWidth;
  int imageHeight;
  int ledWidth;
  int ledHeight;
  int drawWidth;
  int drawHeight;
  int imageX;
  int imageY;
  int stateX;
  int stateY;
  int speedX;
  int speedY;
  int duplexX;
  int duplexY;
  int fanX;
  int fanY;
  int powerX;
  int powerY;
  int portStatusX;
  int portStatusY;
  int state;
  Color background;
  Color backgroundColor;
  Color buttonColor;
  Color cellBackground;
  Color defaultBackground;
  Color panelColor;
  Image panelImage;
  Image onImage;
  Image offImage;
  Image amberImage;
  Image blinkImage;
  Image altImage;
  Image otherImage;
  Image warningImage;
  Image errorImage;
  Image icon1;
  Image icon2;
  Image icon5;
  Image icon6;
  Image iconDefault;
  ActionListener handler;

  /** The modules and their ports as the layouts walk them. */
  List moduleList;
  List portGroups;
  Iterator moduleIterator;
  Iterator groupIterator;
  Module module;
  Module currentModule;

  /** LED states of the last data applied. */
  byte[] linkStates;
  byte[] stateValues;
  byte[] colorStates;

  // LED images indexed by state.
  public static Image[] ledImages = new Image[7];

  // Cached class whose name keys the properties menu action.
  static Class propertiesMenuClass;

  public SwitchPanel(Device device, ViewContext chassis) {

    // Handle mouse events for chassis.
    super(device, chassis);

    // With a null layout, every child needs explicit bounds, and the subclasses set them.
    setLayout(null);
    setBackground(Color.black);
    // The device image is the background that subclasses measure to get the panel size.
    backgroundImage = super.device.getImage();
    panelImage = backgroundImage;
    modeButton.setToolTipText("Mode");
    modeButton.setBorder(BorderFactory.createRaisedBevelBorder());
    addMouseListener(this);

    blackLed = super.device.getContext().getImageLoader().getImage(
        "blackled.gif");
    greenLed = super.device.getContext().getImageLoader().getImage(
        "greenled.gif");
    amberLed = super.device.getContext().getImageLoader().getImage("amberled.gif");
    blinkGreenLed = super.device.getContext().getImageLoader().getImage(
        "blinkgreenled.gif");
    rpsBlinkAmberLed = super.device.getContext().getImageLoader().getImage(
        "rpsblinkamber.gif");
    // The static table is refilled by every new panel. Slots 0 and 3 are never set, so they stay
    // null.
    ledImages[4] = blackLed;
    ledImages[1] = greenLed;
    ledImages[2] = amberLed;
    ledImages[5] = blinkGreenLed;
    ledImages[6] = rpsBlinkAmberLed;

    modeStatImage = super.device.getContext().getImageLoader().
        getImage("modestat.gif");
    modeDupImage = super.device.getContext().getImageLoader().getImage(
        "modedup.gif");
    modeSpeedImage = super.device.getContext().getImageLoader().
        getImage("modespd.gif");
    // The filtered items are built once per panel and added to each popup menu it builds.
    filteredMenu = new FilteredMenuItems(super.device.getContext());
  }

  /**
   * Shifts the panel by x in the view; subclasses move their buttons and ports after it.
   */
  public void layoutButton(int x) {
    offsetX = x;
    repaint();
  }

  /**
   * Takes the LED states of the data; subclasses hand them on to their ports.
   */
  public void applyState(LedData data) {
    // The data's arrays are stored by reference, not copied. The rps and modes values are read by
    // the subclasses that need them.
    ledStates = data.statuses;
    speeds = data.speeds;
    duplexes = data.duplexes;
    razors = data.razors;
    repaint();
  }

  public int getPanelHeight() {
    return panelHeight;
  }

  public int getPanelWidth() {
    return panelWidth;
  }

  public void paintComponent(Graphics g) {

    super.paintComponent(g);
    // The background starts at y 10, just below the 10-pixel top bar.
    g.drawImage(backgroundImage, offsetX + 2, 10, this);

    // Shaded properties bar at top of chassis image.
    int xNew[] = leftArrowX.clone();
    for (int i = 0; i < 4; i++) {
      xNew[i] = leftArrowX[i] + offsetX;
    }
    g.setColor(leftArrowColor);
    g.fillPolygon(xNew, leftArrowY, 4);
    xNew = rightArrowX.clone();
    for (int i = 0; i < 4; i++) {
      xNew[i] = rightArrowX[i] + offsetX;
    }
    g.setColor(rightArrowColor);
    g.fillPolygon(xNew, rightArrowY, 4);

    // Centred on the panel. For panelWidth 720, the highlight starts at offsetX + 295 and
    // "Standby" at offsetX + 355.
    int highlightX = offsetX + panelWidth / 2 - 65;
    int standbyX = offsetX + panelWidth / 2 - 5;
    // A CommonSwitch2 whose type is not "Master" (in any letter case) shows neither text; any
    // other device shows whichever of the command-switch and standby texts applies.
    if (super.device instanceof CommonSwitch2 &&
        !((CommonSwitch2) super.device).
        getSwitchType().equalsIgnoreCase("Master")) {
      ;
    }
    else {
      if (super.device.isCommandSwitch()) {
        g.setColor(highlightColor);
        g.drawString("Command Switch - " + super.device.getCommandSwitchName(),
                     highlightX, textY);
      }

      if (super.device.isStandby()) {
        g.setColor(highlightColor);
        g.drawString("Standby", standbyX, textY);
      }
    }

    // Device type label.
    g.setColor(Color.white);
    g.drawString(super.device.getModelName(), offsetX + textX, 23);

    // Switch name.
    g.setColor(nameColor);
    g.drawString(super.device.getSwitchName(),
                 offsetX + 70, 23);

    // The read-only warning wins: a down device in read-only mode shows only "Not Supported in
    // Read-Only Mode".
    if (!super.device.isWritable()) {

      // Device locked for read only.
      g.setColor(Color.red);
      g.drawString("Not Supported in Read-Only Mode",
                   offsetX + warningX, textY);
    }
    else if (!super.device.isUp()) {

      // Invalid or down device.
      g.setColor(Color.red);
      g.drawString("Switch is Down",
                   offsetX + warningX, textY);
    }
  }

  public void update(Graphics g) {

    paintComponent(g);
  }

  public void actionPerformed(ActionEvent evt) {
    ;
  }

  public void mouseClicked(MouseEvent evt) {
    ;
  }

  public void mousePressed(MouseEvent evt) {
    ;
  }

  public void mouseReleased(MouseEvent evt) {

    // A drag ends with the base handler and a chassis refresh, and the selection is not cleared.
    if (dragging) {
      super.mouseReleased(evt);
      super.chassis.refresh();
      dragging = false;
      return;
    }

    // Clear selected ports.
    super.chassis.clearSelection();

    if (evt.getSource() instanceof SwitchPanel ||
        evt.getSource() instanceof ClickablePanel) {

      // Right click menu.
      if (evt.isPopupTrigger() || (evt.getModifiers() &
                                   InputEvent.BUTTON3_MASK) != 0) {
        showContextMenu(evt);
      }
      else {
        Vector selected = super.chassis.
            getPorts();
        // With Ctrl held, a device already in the chassis list becomes the chassis model and
        // nothing else happens; otherwise it is marked yellow and the other marks stay. Without
        // Ctrl, the chassis is refreshed before marking.
        if (evt.isControlDown()) {
          for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i) == super.device) {
              super.chassis.setModel(
                  (Device) selected.get(i));
              return;
            }
          }
          super.chassis.setModelColor(super.device,
              Color.yellow);
        }
        else {
          super.chassis.refresh();
          super.chassis.setModelColor(super.device, Color.yellow);
        }
      }
    }

  }

  public void mouseEntered(MouseEvent evt) {
    // Change to hand icon.
    if (evt.getSource() instanceof JButton) {
      setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

  }

  public void mouseExited(MouseEvent evt) {
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  // Active means the port status is one of the codes 1, 8 or 14.
  public boolean isPortActive(int port) {

    // Before any data arrives ledStates is null and every port reads as inactive; after that, port
    // must be a valid index into the array.
    if (ledStates == null) {
      return false;
    }
    else if (ledStates[port] == 1) {
      return true;
    }
    else if (ledStates[port] == 8) {
      return true;
    }
    else if (ledStates[port] == 14) {
      return true;
    }
    else {
      return false;
    }
  }

  public ActionRequest launch(String s) {
    return null;
  }

  public boolean isActive(String key) {
    return false;
  }

  // Properties menu action.
  @Override
  public void prepare(String key) {
    // propertiesMenuClass is loaded on first use and reused afterwards.
    if (key == (propertiesMenuClass == null ? (propertiesMenuClass = loadClass("app.device.PropertiesMenu")) : propertiesMenuClass).getName()) {
      new MenuCommand(super.device.getContext()).execute(">Device>Properties...");
    }

  }

  public void setLabel(String cmd, String value) {
  }

  // Right click popup menu.
  private void showContextMenu(MouseEvent evt) {
    // When popups are disabled, a right click does nothing.
    if (!super.popupEnabled) {
      return;
    }

    // A device not yet in the chassis list is marked yellow before the menu opens, and without
    // Ctrl the other marks are refreshed away first.
    boolean isSelected = false;
    Vector selected = super.chassis.getPorts();
    for (int i = 0; i < selected.size(); i++) {
      if (selected.get(i) == super.device) {
        isSelected = true;
      }
    }

    if (isSelected == false) {
      if (!evt.isControlDown()) {
        super.chassis.refresh();
      }
      super.chassis.setModelColor(super.device, Color.yellow);
    }

    JPopupMenu popup = buildPopupMenu();
    popup.show(evt.getComponent(), evt.getX(), evt.getY());
  }

  private JPopupMenu buildPopupMenu() {
    AppContext context = super.device.getContext();
    MenuTree menu = new MenuTree(context);
    // The filtered items are added before build so that they shape the items built.
    menu.addItems(filteredMenu);
    PopupMenuComponent popup = new PopupMenuComponent(context, menu);
    popup.begin();
    // Registers this panel as the handler for the Properties entry, under the same class name that
    // prepare compares its key against.
    menu.putItemDescriptor((propertiesMenuClass == null ? (propertiesMenuClass = loadClass("app.device.PropertiesMenu")) : propertiesMenuClass).getName(),
                           this);
    return popup.getPopupMenu();
  }

  public static void clearCache() {
    cache = null;
  }

  static Class loadClass(String name) {
    try {
      // A missing class becomes a NoClassDefFoundError. That is an Error, so a catch block for
      // Exception around a call to this method does not catch it.
      return Class.forName(name);
    } 
    catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

}
