package app.device;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.border.Border;

/**
 * Base of a cell the user can edit: error state, editable state, and the listeners told when the
 * cell is added, removed, edited and committed.
 */
public abstract class EditableCell extends BaseComponent2 implements FormComponent
{
  private static final Border ERROR_BORDER = BorderFactory.createLineBorder(Color.red);
  protected boolean error;
  protected String errorMessage;
  /** A load or a save failed: its error goes with the next load. */
  boolean failed;
  protected boolean editable = true;
  protected boolean required;
  protected boolean changed;
  protected int style;
  protected int span = 1;
  private Border savedBorder;
  private List cellListeners = new ArrayList();
  private List sequenceListeners = new ArrayList();
  private List visitors = new ArrayList();
  private List editListeners = new ArrayList();
  private List selectionListeners = new ArrayList();
  private List validators = new ArrayList();
  private List valueListeners = new ArrayList();
  /** Told through valueChanged, even when they are ValueListeners too (a page is both). */
  private List changeListeners = new ArrayList();
  private boolean committing;

  /** Returns the error text for the current input, or null when it is acceptable. */
  protected String checkInput()
  {
    return null;
  }

  /** Sets the error state from checkInput and the validators. */
  public void checkValue()
  {
    String msg = checkInput();
    setError(msg != null, msg);
    if (msg == null) {
      for (Iterator i = validators.iterator(); i.hasNext();) {
        ((InputValidator)i.next()).validateInput(this);
      }
    }
  }

  /** A cell not built yet keeps only the message of its error (LabelCell, NumberField). */
  public boolean hasError()
  {
    return error || errorMessage != null;
  }

  public void setError(boolean error, String message)
  {
    this.error = error;
    errorMessage = error ? message : null;
    JComponent c = getComponent();
    if (c == null) {
      return;
    }
    if (error && c.getBorder() != ERROR_BORDER) {
      savedBorder = c.getBorder();
      c.setBorder(ERROR_BORDER);
    } else if (!error && c.getBorder() == ERROR_BORDER) {   // the border before may be none (a table's panel)
      c.setBorder(savedBorder);
      savedBorder = null;
    }
    c.setToolTipText(errorMessage);
  }

  public String getErrorMessage()
  {
    return errorMessage;
  }

  /**
   * Shows the outcome of saving or checking the cell: ok clears the error and makes the shown
   * value the committed one; otherwise msg is shown as the error.
   */
  public void setStatus(boolean ok, String msg)
  {
    if (ok) {
      changed = false;
    }
    setError(!ok, msg);
  }

  /** An inactive cell can't be edited; the reason text is not shown. */
  public void setActive(boolean on, String reason)
  {
    onActivated(on);
  }

  public void setEditable(boolean editable)
  {
    this.editable = editable;
    updateState();
  }

  public void setEditableState(boolean editable)
  {
    setEditable(editable);
  }

  public boolean isEditable()
  {
    return editable;
  }

  public boolean isReadOnly()
  {
    return !editable;
  }

  public void setReadOnly(boolean readOnly)
  {
    setEditable(!readOnly);
  }

  public void setEnabledState(boolean on)
  {
    setEnabled(on);
    updateState();
  }

  public void setButtonEnabled(boolean on)
  {
    setEnabledState(on);
  }

  public void setRequired(boolean required)
  {
    this.required = required;
  }

  public boolean isRequired()
  {
    return required;
  }

  public boolean isChanged()
  {
    return changed;
  }

  public void setModified(boolean changed)
  {
    this.changed = changed;
  }

  public void setVisible(boolean on)
  {
    setVisible2(on);
  }

  public boolean isVisible()
  {
    return isVisible2();
  }

  /** alignment is one of FlowLayout's LEFT, CENTER, RIGHT, LEADING and TRAILING. */
  public void setAlignment(int alignment)
  {
    int[] anchors = { java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.EAST,
      java.awt.GridBagConstraints.LINE_START, java.awt.GridBagConstraints.LINE_END };
    margins = new CellConstraints(anchors[alignment], margins == null ? 0 : margins.fill, margins == null ? 0 : margins.padding);
  }

  public void setSpan(int span)
  {
    this.span = span;
  }

  public void setStyle(int style)
  {
    this.style = style;
  }

  public void setVariant(int style)
  {
    setStyle(style);
  }

  /** Off a layered pane the text shows as the cell's tool tip. */
  void showUrl(java.net.URL url, String html)
  {
    if (getWrapper() != null) {
      super.showUrl(url, html);
    } else if (html.length() > 0) {
      getComponent().setToolTipText("<html>" + html + "</html>");
    }
  }

  /** The help topic of this cell, kept on its component for context help. */
  public void setHelpId(String id)
  {
    getComponent().putClientProperty("helpId", id);
  }

  public void setMnemonic(int key)
  {
    JComponent c = getComponent();
    if (c instanceof javax.swing.AbstractButton) {
      ((javax.swing.AbstractButton)c).setMnemonic(key);
    }
  }

  /** The component is enabled only when the cell is editable and enabled. */
  protected void updateState()
  {
    JComponent c = getComponent();
    if (c != null) {
      c.setEnabled(editable && isEnabled());
    }
  }

  protected void refreshCell()
  {
    JComponent c = getComponent();
    if (c != null) {
      c.repaint();
    }
  }

  /** The user changed the value: check it and tell the listeners. */
  public void valueUpdated()
  {
    changed = true;
    dirty = true;
    checkValue();
    fireCellUpdated();
    for (Iterator i = valueListeners.iterator(); i.hasNext();) {
      Object l = i.next();
      if (l instanceof ValueListener) {
        ((ValueListener)l).valueSet(this);
      } else {
        ((ValueChangeListener)l).valueChanged(this);
      }
    }
    for (Iterator i = new ArrayList(changeListeners).iterator(); i.hasNext();) {
      ((ValueChangeListener)i.next()).valueChanged(this);
    }
  }

  /**
   * The program set the value (a text cell's setValue, e.g. the VLAN dialog's loaded ID): the edit
   * listeners hear of it, not of each key typed.
   */
  protected void fireValueEdited()
  {
    for (Iterator i = editListeners.iterator(); i.hasNext();) {
      ((EditListener)i.next()).valueEdited(this);
    }
  }

  /** A value handed over from another thread, see DeferredValueSetter. */
  public void onChange(Object value)
  {
    valueUpdated();
  }

  /** The selection changed: the cell listeners' onCellRemoved hears of it first. */
  protected void fireSelectionChanged()
  {
    for (Iterator i = new ArrayList(cellListeners).iterator(); i.hasNext();) {
      ((CellEventListener)i.next()).onCellRemoved(this);
    }
    for (Iterator i = selectionListeners.iterator(); i.hasNext();) {
      ((SelectionListener)i.next()).handleSelectionChange(this);
    }
    valueUpdated();
  }

  /** The user changed the value: onCellAdded (the cell's action) and onCellUpdated hear of it. */
  protected void fireCellUpdated()
  {
    for (Iterator i = new ArrayList(cellListeners).iterator(); i.hasNext();) {
      CellEventListener l = (CellEventListener)i.next();
      l.onCellAdded(this);
      l.onCellUpdated(this);
    }
  }

  /** Lets the sequence listeners load this cell's value; a failure is shown as the cell's error until the next load. */
  public void onLoad()
  {
    if (failed) {
      failed = false;
      setError(false, null);
    }
    try {
      for (Iterator i = new ArrayList(sequenceListeners).iterator(); i.hasNext();) {
        ((SequenceListener)i.next()).onSequenceLoad(this);
      }
    } catch (Exception e) {
      failed = true;
      setError(true, e.getMessage());
    }
  }

  /**
   * Asks the sequence listeners to save this cell; false when one refuses. Outside a page commit
   * it is the user's action on the cell (a click): the cell listeners' onCellAdded then runs.
   */
  public boolean commitEdit()
  {
    boolean ok = true;
    try {
      for (Iterator i = sequenceListeners.iterator(); i.hasNext();) {
        ok &= ((SequenceListener)i.next()).onSequenceSave(this);
      }
    } catch (Exception e) {
      failed = true;
      setError(true, e.getMessage());
      return false;
    }
    stateHandler.visit(this);
    visitAll();
    if (!committing) {
      for (Iterator i = new ArrayList(cellListeners).iterator(); i.hasNext();) {
        ((CellEventListener)i.next()).onCellAdded(this);
      }
    }
    return ok;
  }

  /** Lets the visitors check the cell. */
  void visitAll()
  {
    for (Iterator i = visitors.iterator(); i.hasNext();) {
      NodeVisitor v = (NodeVisitor)i.next();
      if (v.accepts()) {
        v.visit(this);
      }
    }
  }

  /** A listener is told once, however often it is added. */
  public void addCellListener(CellEventListener l)
  {
    if (!cellListeners.contains(l)) {
      cellListeners.add(l);
    }
  }

  public void addCellEventListener(CellEventListener l)
  {
    addCellListener(l);
  }

  public void setCellListener(CellEventListener l)
  {
    cellListeners.clear();
    addCellListener(l);
  }

  public void setCellEventListener(CellEventListener l)
  {
    setCellListener(l);
  }

  public void addListener(CellEventListener l)
  {
    addCellListener(l);
  }

  public void addSequenceListener(SequenceListener l)
  {
    sequenceListeners.add(l);
  }

  public void setSequenceListener(SequenceListener l)
  {
    sequenceListeners.clear();
    addSequenceListener(l);
  }

  public void addListener(SequenceListener l)
  {
    addSequenceListener(l);
  }

  /** The page's single load/save listener of BaseComponent2 is one of the cell's sequence listeners. */
  public void setLayoutManager(SequenceListener mgr)
  {
    super.setLayoutManager(mgr);
    if (mgr != null && !sequenceListeners.contains(mgr)) {
      addSequenceListener(mgr);
    }
  }

  /** The page's single cell event listener of BaseComponent2 is one of the cell's cell listeners. */
  public void setSizer(CellEventListener l)
  {
    super.setSizer(l);
    if (l != null) {
      addCellListener(l);
    }
  }

  public void addVisitor(NodeVisitor v)
  {
    visitors.add(v);
  }

  public void addNodeVisitor(NodeVisitor v)
  {
    addVisitor(v);
  }

  public void setVisitor(NodeVisitor v)
  {
    visitors.clear();
    addVisitor(v);
  }

  public void setNodeVisitor(NodeVisitor v)
  {
    setVisitor(v);
  }

  public void addEditListener(EditListener l)
  {
    editListeners.add(l);
  }

  public void addSelectionListener(SelectionListener l)
  {
    selectionListeners.add(l);
  }

  public void addValidator(InputValidator v)
  {
    validators.add(v);
  }

  public void addValueListener(ValueListener l)
  {
    valueListeners.add(l);
  }

  public void setValueListener(ValueListener l)
  {
    valueListeners.clear();
    addValueListener(l);
  }

  public void addValueChangeListener(ValueChangeListener l)
  {
    changeListeners.add(l);
  }

  public void addChangeListener(ValueChangeListener l)
  {
    addValueChangeListener(l);
  }

  void attach(PageResources res) {}

  void detach() {}

  protected void onEnabled(boolean on)
  {
    setEnabled(on);
    updateState();
  }

  protected void onFocusable(boolean on)
  {
    JComponent c = getComponent();
    if (c != null) {
      c.setFocusable(on);
    }
  }

  protected void refresh()
  {
    updateState();
  }

  protected void onActivated(boolean on)
  {
    setActive(on);
    updateState();
  }

  boolean isRendered()
  {
    JComponent c = getComponent();
    return c != null && c.isShowing();
  }

  /** True when the cell has an error, as the pages that ask it read it. */
  public boolean isValid()
  {
    return hasError();
  }

  void layoutInPane(JLayeredPane pane, FieldGroup group)
  {
    layoutIn(group);
  }

  void addToPane(JLayeredPane pane)
  {
    pane.add(getComponent());
  }

  protected void onModelChanged(BasePage oldModel, BasePage newModel)
  {
    model = newModel;
  }

  boolean canEdit()
  {
    return editable && isEnabled();
  }

  BaseComponent2 resolveTarget()
  {
    return null;
  }

  /** A cell is itself a focus target. */
  BaseComponent2 resolveNext()
  {
    return this;
  }

  void onFocusLeave()
  {
    checkValue();
  }

  public boolean validate()
  {
    checkValue();
    return !error;
  }

  public void commit()
    throws Exception
  {
    committing = true;
    try {
      if (!commitEdit()) {
        throw new ValidationException(errorMessage);
      }
    } finally {
      committing = false;
    }
    changed = false;
  }
}
