package app.device;

import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

/**
 * A component holding child groups linked as siblings, shown by a subclass as tabs or as sections
 * of its manager, the page it is placed on.
 */
public abstract class TabbedBase extends BaseComponent2 implements FocusListener
{
  /** The page this pane is laid out on; set when it is attached. */
  BasePage manager;
  private BaseComponent2 firstChild;
  private FieldGroup placedIn;
  private List sequenceListeners = new ArrayList();
  private List cellListeners = new ArrayList();

  /** The listener loads the pane after its sections, and saves it after them. */
  public void addSequenceListener(SequenceListener l)
  {
    sequenceListeners.add(l);
  }

  /** The listener hears the cell events of the sections' cells, those added later too. */
  public void addCellListener(CellEventListener l)
  {
    cellListeners.add(l);
    for (BaseComponent2 n = firstChild; n != null; n = n.getNext()) {
      if (n instanceof FieldGroup) {
        ((FieldGroup)n).addCellListener(l);
      }
    }
  }

  /** Links c as the last child; a FieldGroup child is owned by this pane from now on. */
  void addChild(BaseComponent2 c)
  {
    if (firstChild == null) {
      firstChild = c;
    } else {
      BaseComponent2 last = firstChild;
      while (last.getNext() != null) {
        last = last.getNext();
      }
      last.setNext(c);
    }
    c.setNext(null);
    c.setGroup(this);
    c.page = page;
    c.model = model;
    if (c instanceof FieldGroup) {
      ((FieldGroup)c).setOwner(this);
      for (Iterator i = cellListeners.iterator(); i.hasNext();) {
        ((FieldGroup)c).addCellListener((CellEventListener)i.next());
      }
    }
  }

  void removeChild(BaseComponent2 c)
  {
    if (firstChild == c) {
      firstChild = c.getNext();
    } else {
      for (BaseComponent2 n = firstChild; n != null; n = n.getNext()) {
        if (n.getNext() == c) {
          n.setNext(c.getNext());
          break;
        }
      }
    }
    c.setGroup(null);
    if (c instanceof FieldGroup) {
      ((FieldGroup)c).setOwner(null);
    }
  }

  boolean hasChild(BaseComponent2 c)
  {
    for (BaseComponent2 n = firstChild; n != null; n = n.getNext()) {
      if (n == c) {
        return true;
      }
    }
    return false;
  }

  BaseComponent2 getFirstChild()
  {
    return firstChild;
  }

  /** The group holding the record the sections load from: the manager's own page. */
  BasePage getRootNode()
  {
    return manager;
  }

  /** Lays the pane out again in the group it was placed in. */
  void relayout()
  {
    if (placedIn != null) {
      placedIn.relayout();
    }
  }

  abstract void attachTo(FieldGroup panel);

  abstract void detachFrom(FieldGroup panel);

  abstract void attachLayered(JLayeredPane pane, FieldGroup panel);

  abstract void detachLayered(JLayeredPane pane);

  abstract void updateTab(BaseComponent2 comp);

  // --- BaseComponent2 ---

  void attach(PageResources res)
  {
    for (BaseComponent2 n = firstChild; n != null; n = n.getNext()) {
      n.attach(res);
    }
  }

  void detach()
  {
    for (BaseComponent2 n = firstChild; n != null; n = n.getNext()) {
      n.detach();
    }
  }

  protected void onEnabled(boolean on)
  {
    setEnabled(on);
    for (BaseComponent2 n = firstChild; n != null; n = n.getNext()) {
      n.onEnabled(on);
    }
  }

  protected void onFocusable(boolean on)
  {
    getComponent().setFocusable(on);
  }

  protected void refresh()
  {
    for (BaseComponent2 n = firstChild; n != null; n = n.getNext()) {
      n.refresh();
    }
  }

  protected void onActivated(boolean on)
  {
    setActive(on);
    for (BaseComponent2 n = firstChild; n != null; n = n.getNext()) {
      n.onActivated(on);
    }
  }

  boolean isRendered()
  {
    JComponent c = getComponent();
    return c != null && c.isShowing();
  }

  /** In error (isValid, as a cell's) when a child is. */
  public boolean isValid()
  {
    for (BaseComponent2 n = firstChild; n != null; n = n.getNext()) {
      if (n.isValid()) {
        return true;
      }
    }
    return false;
  }

  void layoutIn(FieldGroup group)
  {
    manager = page != null ? page : group.page;
    placedIn = group;
    onModelChanged(model, group.model);   // sections added before the pane was placed get its model
    attachTo(group);
  }

  void addTo(FieldGroup group)
  {
    group.registerComponent(getComponent());
  }

  void layoutInPane(JLayeredPane pane, FieldGroup group)
  {
    manager = page != null ? page : group.page;
    placedIn = group;
    onModelChanged(model, group.model);
    attachLayered(pane, group);
  }

  void addToPane(JLayeredPane pane)
  {
    pane.add(getComponent());
  }

  protected void onModelChanged(BasePage oldModel, BasePage newModel)
  {
    model = newModel;
    for (BaseComponent2 n = firstChild; n != null; n = n.getNext()) {
      n.onModelChanged(oldModel, newModel);
    }
  }

  boolean canEdit()
  {
    for (BaseComponent2 n = firstChild; n != null; n = n.getNext()) {
      if (n.canEdit()) {
        return true;
      }
    }
    return false;
  }

  BaseComponent2 resolveTarget()
  {
    return null;
  }

  BaseComponent2 resolveNext()
  {
    return firstChild == null ? null : firstChild.resolveNext();
  }

  void onFocusLeave() {}

  /** The listeners load first (what they read, such as the Alarms page's port names, the sections show), then the sections. */
  public void onLoad()
  {
    try {
      for (Iterator i = sequenceListeners.iterator(); i.hasNext();) {
        ((SequenceListener)i.next()).onSequenceLoad(this);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    for (BaseComponent2 n = firstChild; n != null; n = n.getNext()) {
      n.onLoad();
    }
  }

  public void handleEvent(Object e)
  {
    for (BaseComponent2 n = firstChild; n != null; n = n.getNext()) {
      n.handleEvent(e);
    }
  }

  public boolean validate()
    throws Exception
  {
    boolean ok = true;
    for (BaseComponent2 n = firstChild; n != null; n = n.getNext()) {
      ok &= n.validate();
    }
    return ok;
  }

  public void commit()
    throws Exception
  {
    for (BaseComponent2 n = firstChild; n != null; n = n.getNext()) {
      n.commit();
    }
    for (Iterator i = sequenceListeners.iterator(); i.hasNext();) {
      if (!((SequenceListener)i.next()).onSequenceSave(this)) {
        throw new ValidationException(null);
      }
    }
  }
}
