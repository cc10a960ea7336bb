/*
 * Base for menu declarations. Each one holds a label, an array of MenuItem path entries, an
 * optional parent item and hint, a position that picks a MenuStrategy, and separator and enabled
 * flags. createHandler instantiates the class named by the label by reflection, passing the
 * AppContext taken from ObjectRegistry. isVisibleFor combines the strategy with the context's view
 * mode. equals and hashCode agree on label, items identity and parent, and the hash is cached
 * after first use.
 */
package app.device;

import java.lang.reflect.Constructor;

import javax.swing.KeyStroke;

import app.device.AppContext;

public abstract class MenuItemBase
{
  /**
   * This runs during class initialization, so a missing AppContext class fails the whole class with
   * NoClassDefFoundError. appContextClass has no initializer, so the value stored here is kept.
   */
  private static final Class[] ctorArgClasses = { MenuItemBase.appContextClass == null ? (MenuItemBase.appContextClass = loadClass("app.device.AppContext")) : MenuItemBase.appContextClass };

  private String label;
  private MenuItem[] items;
  private String hint;
  private MenuItem parentItem;
  /**
   * The default is 4. setPosition changes which strategy getStrategy returns, as dmu does with 3.
   */
  private int position = 4;
  private boolean separator = false;

  private boolean enabled = true;
  private String keyStrokeText;
  /**
   * -1 marks the hash as not yet computed.
   */
  protected int hashCache = -1;

  static Class appContextClass;

  protected void setLabelAndItems(String text, MenuItem[] submenus)
  {
    label = text;
    items = submenus;
  }

  protected void setItems(MenuItem[] submenus) {
    items = submenus;
  }

  protected void setParentItem(MenuItem parent, String desc) {
    hint = desc;
    parentItem = parent;
  }

  public String getHint() {
    return hint;
  }
  public MenuItem getParentItem() {
    return parentItem;
  }
  public boolean hasParentItem() { return parentItem != null; }

  public void setPosition(int position)
  {
    this.position = position;
  }
  public MenuStrategy getStrategy() {
    return MenuStrategy.forPosition(position);
  }
  public void setSeparator(boolean value) { separator = value; }

  public boolean isSeparator()
  {
    return separator;
  }
  public MenuItem[] getItems() {
    return items;
  }

  protected String getLabel()
  {
    // A null label reads as empty, which matches the normalization in hashCode.
    return label == null ? "" : label;
  }

  protected MenuHandler createHandler()
  {
    MenuHandler handler = null;
    try
    {
      // The label must be a fully qualified class name with a public constructor taking one AppContext
      // argument. The registry's AppContext instance is passed in.
      Class handlerClass = Class.forName(label);

      Constructor handlerCtor = handlerClass.getConstructor(ctorArgClasses);

      handler = (MenuHandler)handlerCtor.newInstance(new Object[] { ObjectRegistry.lookup(appContextClass == null ? (appContextClass = loadClass("app.device.AppContext")) : appContextClass) });
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // This is null when the class is missing, has no matching constructor, is not a MenuHandler or
    // fails to construct; the stack trace is printed instead.
    return handler;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public void setEnabled(boolean enable)
  {
    enabled = enable;
  }

  /**
   * True only for an enabled item whose label is null or empty. Disabled items never count.
   */
  public boolean isBlankTopLevel() {
    if (!isEnabled())
      return false;
    if ((label != null) && (label.length() != 0))
      return false;
    return true;
  }

  public void setKeyStrokeText(String sc)
  {
    keyStrokeText = sc;
  }

  public KeyStroke getKeyStroke()
  {
    if (keyStrokeText == null) {
      return null;
    }
    // KeyStroke.getKeyStroke returns null for text it cannot parse, so callers must handle null on
    // both paths.
    return KeyStroke.getKeyStroke(keyStrokeText);
  }

  public boolean isVisibleFor(AppContext context)
  {
    if (context == null) {
      return false;
    }
    int viewMode = context.getViewMode();

    MenuStrategy strategy = getStrategy();

    boolean isPrimary = strategy.isPrimary(viewMode);
    boolean isSecondary = strategy.isSecondary(viewMode);

    boolean visible = false;
    // Policy 0 hides the item, 1 shows it, 2 needs primary but not secondary, 3 needs secondary,
    // and any other policy needs either. Example: policy 2 with both true gives false.
    switch (strategy.getPolicy())
    {
    case 0:
      visible = false;
      break;
    case 1:
      visible = true;
      break;
    case 2:
      visible = (isPrimary) && (!(isSecondary));
      break;
    case 3:
      visible = isSecondary;
      break;
    default:
      visible = (isPrimary) || (isSecondary);
    }

    return visible;
  }

  public boolean equals(Object o) {
    if (o == null)
    {
      return false;
    }
    if (o == this) {
      return true;
    }
    // Equality depends on the runtime class name, label, items array identity and parent.
    if (!(getClass().getName().equals(o.getClass().getName())))
    {
      return false;
    }
    MenuItemBase other = (MenuItemBase)o;
    // items is compared by reference, so two items built with equal but separate arrays are
    // unequal.
    if (!getLabel().equals(other.getLabel()) || items != other.items) {
      return false;
    }

    return parentItem == null ? other.parentItem == null : parentItem.equals(other.parentItem);
  }

  public int hashCode()
  {
    if (hashCache != -1) {
      return hashCache;
    }
    int result = 17;
    result *= 37;
    result += (label == null ? "" : label).hashCode();
    result *= 37;
    result += (items == null ? 0 : items.hashCode());
    result *= 37;
    result += (parentItem == null ? 0 : parentItem.hashCode());

    // If the computed value happens to be -1, it is recomputed on every call.
    hashCache = result;
    return hashCache;
  }

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
