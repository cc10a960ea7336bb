/*
 * Abstract base for page components that decides whether a component may appear and be edited,
 * places it on a layered pane and finds neighbouring components for navigation. computeAccessState
 * derives an access level from a MenuStrategy and an access code. That level, with two visibility
 * codes chosen by the model's usesVisibility, gates addToLayer and the visibility checks.
 * addToLayer wraps the component in a LayoutWrapper, which later receives showUrl text, so
 * placement must come before setTwoLineText. Parent, next and group links form the chains walked
 * by findParentTarget and findNextTarget, and the listener slots default to no-op implementations.
 */
package app.device;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

public abstract class BaseComponent2 implements FocusListener, InteractionListener
{
  protected CellConstraints margins;
  protected MenuStrategy access;
  /**
   * computeAccessState assigns 0 for no access, 1 or 3 (which isGranted accepts) and 2 for read
   * without write (which isFullAccess reports); inheritAccessFrom can only raise it.
   */
  private int accessLevel;
  /**
   * Code 3 hides in every check, 0 also hides in isActiveVisible, 2 forces isStateVisible true and
   * 1 makes it follow the enabled and component visibility.
   */
  private byte visibility;
  /**
   * Read in place of visibility when the model's usesVisibility is false; here 0 hides as well as
   * 3, even in isShowable.
   */
  private byte alternateVisibility;
  private boolean enabled;
  private boolean active;
  BasePage model;
  private byte mode;
  private LayoutWrapper wrapper;
  private BasePage holder;
  protected SequenceListener layoutManager;
  protected CellEventListener sizer;
  protected NodeVisitor stateHandler;
  private PageListener dispatcher;
  protected boolean dirty;
  protected static Logger sharedStyle;
  protected boolean selectable;
  BasePage page;
  private TabbedBase group;
  private BaseComponent2 parent;
  private BaseComponent2 next;
  protected int index;
  
  /**
   * The null setter calls install no-op listeners, so the listener fields start non-null and can
   * be invoked without checks.
   */
  public BaseComponent2()
  {
    enabled = true;
    active = true;
    mode = 0;
    dirty = false;
    selectable = false;
    setLayoutManager((SequenceListener)null);
    setSizer((CellEventListener)null);
    setStateHandler((NodeVisitor)null);
    setDispatcher((PageListener)null);
    visibility = 1;
    alternateVisibility = 1;
  }
  
  /**
   * Needs a page model and a wrapper placed by addToLayer; a null id does nothing, so no lookup is
   * made.
   */
  public void setTwoLineText(String id)
  {
    if (id == null) {
      return;
    }
    PageResources res = getContext();
    String s1 = res.lookup(id + "_top");
    String s2 = res.lookup(id + "_bot");
    String ret = joinHtml(s1, s2);
    showUrl(res.getBaseUrl(), ret);
  }
  
  PageResources getContext()
  {
    return getPageModel().getContext();
  }
  
  /**
   * The break is added only before s2: ("A", "B") gives "A<br>B", ("A", null) gives "A", (null,
   * "B") gives "<br>B" and (null, null) gives "".
   */
  String joinHtml(String s1, String s2)
  {
    String ret = "";
    if (s1 != null) {
      ret = ret + s1;
    }
    if (s2 != null) {
      ret = ret + "<br>" + s2;
    }
    return ret;
  }
  
  void showUrl(URL url, String html)
  {
    getWrapper().showUrl(url, html);
  }
  
  abstract void attach(PageResources paramPageResources);
  
  abstract void detach();
  
  byte getMode()
  {
    return mode;
  }
  
  public void setMode(byte m)
  {
    mode = m;
  }
  
  public void setMargins(CellConstraints m)
  {
    // Stores a new CellConstraints built from m rather than m itself; getMargins likewise hands
    // out a new one each call.
    margins = new CellConstraints(m);
  }
  
  public CellConstraints getMargins()
  {
    return new CellConstraints(margins);
  }
  
  public void setAccessCode(int code)
  {
    access = MenuStrategy.of(code);
  }
  
  void setAccess(MenuStrategy a)
  {
    access = a;
  }
  
  public boolean isAccessible()
  {
    return accessLevel != 0;
  }
  
  public boolean isGranted()
  {
    switch (accessLevel)
    {
    case 1: 
    case 3: 
      return true;
    }
    return false;
  }
  
  public boolean isFullAccess()
  {
    return accessLevel == 2;
  }
  
  /**
   * Keeps the larger level: own 1 with m at 3 becomes 3, own 3 with m at 2 stays 3.
   */
  protected final void inheritAccessFrom(BaseComponent2 m)
  {
    if (accessLevel < m.accessLevel) {
      accessLevel = m.accessLevel;
    }
  }
  
  /**
   * Order of preference is this component's own strategy, then the fallback, then
   * MenuStrategy.of(4).
   */
  MenuStrategy resolveAccess(MenuStrategy fallback)
  {
    if (access != null) {
      return access;
    }
    return fallback != null ? fallback : MenuStrategy.of(4);
  }
  
  MenuStrategy requireAccess()
    throws AccessMissingException
  {
    if (access == null) {
      throw new AccessMissingException("access has not been set.");
    }
    return access;
  }
  
  /**
   * Stores the resolved strategy first, so the second resolve inside computeAccessState finds that
   * same one.
   */
  void applyAccess(int accessCode, MenuStrategy fallback)
  {
    setAccess(resolveAccess(fallback));
    computeAccessState(accessCode, fallback);
  }
  
  void computeAccessState(int accessCode, MenuStrategy fallback)
  {
    MenuStrategy base = resolveAccess(fallback);
    boolean canRead = base.allowsRead(accessCode);
    boolean canWrite = base.allowsWrite(accessCode);
    // Codes 0 and 1 ignore the access code; 2 needs read without write; 3 needs write; any other
    // code gives 3 on write, else 2 on read, else 0.
    switch (base.getCode())
    {
    case 0: 
      accessLevel = 0;
      break;
    case 1: 
      accessLevel = 1;
      break;
    case 2: 
      accessLevel = ((canRead) && (!canWrite) ? 2 : 0);
      break;
    case 3: 
      accessLevel = (canWrite ? 3 : 0);
      break;
    default: 
      accessLevel = (canWrite ? 3 : canRead ? 2 : 0);
    }
    // Lets the subclass redraw for the new level.
    refresh();
  }
  
  public void setVisibility(byte v)
  {
    visibility = v;
  }
  
  public byte getVisibility()
  {
    return visibility;
  }
  
  public void setAlternateVisibility(byte v)
  {
    alternateVisibility = v;
  }

  public byte getAlternateVisibility()
  {
    return alternateVisibility;
  }
  
  /**
   * Needs a non-null model; a component with access level 0 is never showable, whatever its
   * visibility code.
   */
  boolean isShowable()
  {
    boolean basic = model.usesVisibility() ? visibility != 3 : (alternateVisibility != 3) && (alternateVisibility != 0);
    return (basic) && (isAccessible());
  }
  
  /**
   * Stricter than isShowable: a missing model, a disabled or hidden component, or code 0 all give
   * false, and access is not checked.
   */
  boolean isActiveVisible()
  {
    if (model == null) {
      return false;
    }
    boolean alive = isEnabled() && (isVisible2());
    if (!alive) {
      return false;
    }
    boolean showable = model.usesVisibility() ? (visibility != 3) && (visibility != 0) : (alternateVisibility != 3) && (alternateVisibility != 0);
    
    return showable;
  }
  
  boolean isNotHidden()
  {
    return model.usesVisibility() ? visibility != 3 : alternateVisibility != 3;
  }
  
  /**
   * Does not consult the model, so it works before binding; codes 0 and 3 give false.
   */
  boolean isStateVisible()
  {
    if (visibility == 2) {
      return true;
    }
    if (visibility == 1) {
      return (isEnabled()) && (isVisible2());
    }
    return false;
  }
  
  public void setVisible2(boolean on)
  {
    if (SwingUtilities.isEventDispatchThread()) {
      applyVisible(on);
    } else {
      // Off the event thread the change is only queued, so isVisible2 may still report the old
      // state when this returns.
      SwingUtilities.invokeLater(new VisibilityTask(this, on));
    }
  }
  
  /** Runs task on the event thread and returns once it has run there; a failure is thrown unchecked. */
  static void runOnEventThread(Runnable task)
  {
    if (SwingUtilities.isEventDispatchThread()) {
      task.run();
      return;
    }
    try {
      SwingUtilities.invokeAndWait(task);
    } catch (InterruptedException e) {
      // Restores the interrupt flag before rethrowing, so code further up can still see that the
      // thread was interrupted.
      Thread.currentThread().interrupt();
      throw new RuntimeException("Interrupted while waiting for the event thread", e);
    } catch (InvocationTargetException e) {
      // Uses the task's own exception as the cause rather than the wrapper.
      throw new RuntimeException("Task failed on the event thread", e.getCause());
    }
  }

  public void applyVisible(boolean on)
  {
    getComponent().setVisible(on);
    // An unbound component changes only its Swing visibility; a bound model is told, so it can
    // recompute.
    if (model != null) {
      model.refreshVisibility();
    }
  }
  
  public boolean isVisible2()
  {
    return getComponent().isVisible();
  }
  
  public final boolean isEnabled()
  {
    return (enabled) && (active);
  }
  
  /** A change is also shown: onEnabled updates the component (its own call back here does nothing). */
  final void setEnabled(boolean enabled)
  {
    if (this.enabled == enabled) {
      return;
    }
    this.enabled = enabled;
    onEnabled(enabled);
  }
  
  /**
   * Only stores the flag; unlike setEnabled it calls no hook, so isEnabled changes without an
   * onEnabled update.
   */
  final void setActive(boolean active)
  {
    this.active = active;
  }
  
  protected abstract void onEnabled(boolean paramBoolean);
  
  protected abstract void onFocusable(boolean paramBoolean);
  
  protected abstract void refresh();
  
  protected abstract void onActivated(boolean paramBoolean);
  
  abstract boolean isRendered();
  
  public abstract boolean isValid();
  
  abstract JComponent getComponent();
  
  abstract void layoutIn(FieldGroup paramFieldGroup);
  
  abstract void addTo(FieldGroup paramFieldGroup);
  
  abstract void layoutInPane(JLayeredPane paramJLayeredPane, FieldGroup paramFieldGroup);
  
  abstract void addToPane(JLayeredPane paramJLayeredPane);
  
  /**
   * Returns without adding anything when not showable, leaving any earlier wrapper in place.
   */
  final void addToLayer(JLayeredPane pane, FieldGroup constraints)
  {
    if (!isShowable()) {
      return;
    }
    FieldGroup cons;
    if (constraints == null) {
      cons = new FieldGroup();
    } else {
      // Works on a copy, so layoutIn cannot alter the caller's constraints; a null argument starts
      // from an empty FieldGroup.
      cons = constraints.copy();
    }
    layoutIn(cons);
    // Each call makes and adds a new wrapper, which replaces the one getWrapper returns.
    wrapper = new LayoutWrapper(this, cons);
    pane.add(wrapper);
  }
  
  final void removeFromLayer(JLayeredPane pane)
  {
    if (wrapper == null) {
      return;
    }
    // The wrapper reference is kept after removal, so getWrapper still returns it.
    pane.remove(wrapper);
  }
  
  LayoutWrapper getWrapper()
  {
    return wrapper;
  }
  
  BasePage getHolder()
  {
    return holder;
  }
  
  /**
   * With no bindable target nothing is bound and null is returned; otherwise the page is stored as
   * holder (not as the model field), this becomes its owner and the target is returned.
   */
  BaseComponent2 bindModel(BasePage model)
  {
    BaseComponent2 target = model.getBindableTarget();
    if (target == null) {
      return null;
    }
    holder = model;
    model.setOwner(this);
    return target;
  }
  
  /**
   * Clears the page's owner before dropping it and returns that page, or null when nothing was
   * bound.
   */
  BasePage unbindModel()
  {
    if (holder == null) {
      return null;
    }
    holder.setOwner(null);
    BasePage result = holder;
    holder = null;
    return result;
  }
  
  /**
   * Like the next three setters, null selects a no-op listener rather than clearing the slot.
   */
  public void setLayoutManager(SequenceListener mgr)
  {
    if (mgr == null) {
      layoutManager = ClickListeners.none();
    } else {
      layoutManager = mgr;
    }
  }
  
  public void setSizer(CellEventListener listener)
  {
    if (listener == null) {
      sizer = TableListeners.none();
    } else {
      sizer = listener;
    }
  }
  
  public void setStateHandler(NodeVisitor handler)
  {
    if (handler == null) {
      stateHandler = ValueListeners.none();
    } else {
      stateHandler = handler;
    }
  }
  
  public void setDispatcher(PageListener dispatcher)
  {
    if (dispatcher == null) {
      this.dispatcher = WizardPageListeners.none();
    } else {
      this.dispatcher = dispatcher;
    }
  }
  
  void attachDispatcher()
  {
    dispatcher.onAttach(this);
  }
  
  void detachDispatcher()
  {
    dispatcher.onDetach(this);
  }
  
  protected abstract void onModelChanged(BasePage paramBasePage1, BasePage paramBasePage2);
  
  BasePage getPageModel()
  {
    return page;
  }
  
  /**
   * Each call starts a new, unmanaged thread for AsyncStartTask.
   */
  public void startAsync()
  {
    AsyncStartTask runner = new AsyncStartTask(this);
    new Thread(runner).start();
  }
  
  void onReset() {}
  
  void setDirty(boolean v)
  {
    dirty = v;
  }
  
  boolean isDirty()
  {
    return dirty;
  }
  
  abstract boolean canEdit();
  
  void setParent(BaseComponent2 parent)
  {
    this.parent = parent;
  }
  
  BaseComponent2 getParent()
  {
    return parent;
  }
  
  /**
   * Owner "Ports" and subtitle "Speed" give "Ports: Speed"; if one is null the other is used
   * alone, and both null give null.
   */
  String getDisplayName()
  {
    String ownerName = null;
    String subtitle = null;
    
    ownerName = getOwnerName();
    subtitle = getSubtitle();
    
    String title = null;
    if (ownerName == null) {
      title = subtitle;
    } else if (subtitle == null) {
      title = ownerName;
    } else {
      title = ownerName + ": " + subtitle;
    }
    return title;
  }
  
  String getSubtitle()
  {
    return null;
  }
  
  String getOwnerName()
  {
    if (group == null) {
      return null;
    }
    return group.getDisplayName();
  }
  
  abstract BaseComponent2 resolveTarget();
  
  /**
   * Tries each parent's resolveTarget going up the parent chain; a component with no parent defers
   * to its group, and the top of the chain yields null.
   */
  BaseComponent2 findParentTarget()
  {
    if (parent != null)
    {
      BaseComponent2 p = parent.resolveTarget();
      if (p != null) {
        return p;
      }
      return parent.findParentTarget();
    }
    if (group != null) {
      return group.findParentTarget();
    }
    return null;
  }
  
  boolean hasParentTarget()
  {
    return findParentTarget() != null;
  }
  
  void setNext(BaseComponent2 next)
  {
    this.next = next;
  }
  
  BaseComponent2 getNext()
  {
    return next;
  }
  
  abstract BaseComponent2 resolveNext();
  
  /**
   * Candidates come only from resolveNext on the following link; a candidate that fails
   * isStateVisible is skipped by searching onward from it, and the last link defers to the group.
   */
  BaseComponent2 findNextTarget()
  {
    if (next != null)
    {
      BaseComponent2 n = next.resolveNext();
      if (n != null) {
        return n.isStateVisible() ? n : n.findNextTarget();
      }
      return next.findNextTarget();
    }
    if (group != null) {
      return group.findNextTarget();
    }
    return null;
  }
  
  boolean hasNextTarget()
  {
    return findNextTarget() != null;
  }
  
  void setGroup(TabbedBase group)
  {
    this.group = group;
  }
  
  TabbedBase getGroup()
  {
    return group;
  }
  
  abstract void onFocusLeave();
  
  public void setIndex(int idx)
  {
    index = idx;
  }
  
  public int getIndex()
  {
    return index;
  }
  
  public void focusGained(FocusEvent e) {}
  
  public void focusLost(FocusEvent e)
  {
    // Temporary focus losses, such as when the window is deactivated, are ignored; only a
    // permanent loss reaches onFocusLeave.
    if (e.isTemporary()) {
      return;
    }
    onFocusLeave();
  }
  
  public boolean isSelectable()
  {
    return selectable;
  }
  
  public void setSelectable(boolean selectable)
  {
    this.selectable = selectable;
  }
  
  public String getTooltip()
  {
    return null;
  }
  
  public void setTooltip(String tip) {}
  
  public abstract void onLoad();
  
  public abstract void handleEvent(Object paramObject);
  
  public abstract boolean validate()
    throws Exception;
  
  public abstract void commit()
    throws Exception;
  
  /**
   * Like initSharedStyle and the static block, reassigns the static logger shared by every
   * instance to Logger.forCategory(2).
   */
  public void resetSharedStyle()
  {
    sharedStyle = Logger.forCategory(2);
  }
  
  public void initSharedStyle()
  {
    sharedStyle = Logger.forCategory(2);
  }
  
  static
  {
    sharedStyle = Logger.forCategory(2);
  }
}
