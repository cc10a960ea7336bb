package app.device;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridBagLayoutInfo;
import java.awt.Insets;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.html.HTMLDocument;

/**
 * A group of components laid out in rows of a fixed number of columns, optionally under a titled
 * border. Children are linked as siblings in the order added.
 */
public class FieldGroup extends BaseComponent2
{
  List children = new ArrayList();
  private List pageListeners = new ArrayList();
  private List cellListeners = new ArrayList();
  private List visitors = new ArrayList();
  private Dimension size;
  private SequenceListener sequenceListener;
  private JPanel panel;
  private int columns;
  private int cell;
  private boolean bordered;
  private boolean horizontal;
  private boolean fillWidth;
  private boolean labelVisible = true;
  private boolean spacing;
  private boolean expanded = true;
  private boolean built;
  private String title;
  private String helpId;
  private String description;
  private BaseComponent2 owner;
  private int span = 1;
  private int spanning = 1;
  private JEditorPane note;

  public FieldGroup()
  {
    this(false, 1);
  }

  public FieldGroup(int columns)
  {
    this(false, columns);
  }

  public FieldGroup(boolean bordered)
  {
    this(bordered, 1);
  }

  public FieldGroup(boolean bordered, int columns)
  {
    this.bordered = bordered;
    this.columns = columns < 1 ? 1 : columns;
  }

  /** A group with the same columns, border and title, without children. */
  FieldGroup copy()
  {
    FieldGroup g = new FieldGroup(bordered, columns);
    g.title = title;
    return g;
  }

  /** A child added again is laid out again (shown, when its visibility changed). */
  public void addComponent(BaseComponent2 c)
  {
    if (children.contains(c)) {
      relayout();
      return;
    }
    for (Iterator i = cellListeners.iterator(); i.hasNext();) {
      listen(c, (CellEventListener)i.next());
    }
    if (!children.isEmpty()) {
      ((BaseComponent2)children.get(children.size() - 1)).setNext(c);
    }
    children.add(c);
    c.setParent(this);
    c.page = page;
    c.model = model;
    if (c instanceof FieldGroup) {
      ((FieldGroup)c).owner = this;
    }
    if (built) {
      place(c);
      panel.revalidate();
      SwingUtilities.invokeLater(new Runnable() {
        public void run()
        {
          grow();
        }
      });
    }
  }

  /** The group's window grows to hold what was added once it was laid out (within the desktop). */
  private void grow()
  {
    BaseItem frame = (BaseItem)SwingUtilities.getAncestorOfClass(BaseItem.class, panel);
    Container desk = frame == null ? null : frame.getParent();
    if (desk == null || frame.isMaximum()) {
      return;
    }
    panel.revalidate();   // a size read while the group changed may still be held above it
    Dimension d = frame.getPreferredSize();
    int w = Math.min(Math.max(d.width, frame.getWidth()), desk.getWidth());
    int h = Math.min(Math.max(d.height, frame.getHeight()), desk.getHeight());
    frame.setBounds(Math.min(frame.getX(), desk.getWidth() - w), Math.min(frame.getY(), desk.getHeight() - h), w, h);
  }

  public void add(BaseComponent2 c)
  {
    addComponent(c);
  }

  public void addField(BaseComponent2 c)
  {
    addComponent(c);
  }

  public void addGroup(BaseComponent2 c)
  {
    addComponent(c);
  }

  public void addItem(BaseComponent2 c)
  {
    addComponent(c);
  }

  public void addSection(BaseComponent2 c)
  {
    addComponent(c);
  }

  public void addChild(BaseComponent2 c)
  {
    addComponent(c);
  }

  public void addCell(BaseComponent2 c)
  {
    addComponent(c);
  }

  /** The listener hears the cell events of the group's cells, those added later too. */
  public void addCellListener(CellEventListener l)
  {
    cellListeners.add(l);
    for (Iterator i = children.iterator(); i.hasNext();) {
      listen((BaseComponent2)i.next(), l);
    }
  }

  private static void listen(BaseComponent2 c, CellEventListener l)
  {
    if (c instanceof EditableCell) {
      ((EditableCell)c).addCellListener(l);
    } else if (c instanceof FieldGroup) {
      ((FieldGroup)c).addCellListener(l);
    }
  }

  /** The visitor checks the group when its page is left, see Wizard. */
  public void addVisitor(NodeVisitor v)
  {
    visitors.add(v);
  }

  /** Lets the visitors of the group's cells, of its subgroups and of the group check them. */
  void visitAll()
  {
    for (Iterator i = children.iterator(); i.hasNext();) {
      Object c = i.next();
      if (c instanceof EditableCell) {
        ((EditableCell)c).visitAll();
      } else if (c instanceof FieldGroup) {
        ((FieldGroup)c).visitAll();
      }
    }
    for (Iterator i = visitors.iterator(); i.hasNext();) {
      NodeVisitor v = (NodeVisitor)i.next();
      if (v.accepts()) {
        v.visit(this);
      }
    }
  }

  public void setSize(int width, int height)
  {
    size = new Dimension(width, height);
    if (panel != null) {
      panel.setPreferredSize(size);
    }
  }

  public boolean contains(BaseComponent2 c)
  {
    return children.contains(c);
  }

  public void remove(BaseComponent2 c)
  {
    int i = children.indexOf(c);
    if (i < 0) {
      return;
    }
    children.remove(i);
    if (i > 0) {
      ((BaseComponent2)children.get(i - 1)).setNext(i < children.size() ? (BaseComponent2)children.get(i) : null);
    }
    c.setNext(null);
    c.setParent(null);
    relayout();
  }

  public void removeItem(BaseComponent2 c)
  {
    remove(c);
  }

  void removeAll()
  {
    children.clear();
    relayout();
  }

  public BaseComponent2 getNextSibling()
  {
    return getNext();
  }

  /** The group, pane or binding that holds this group; null while it is free. */
  public BaseComponent2 getOwner()
  {
    return owner;
  }

  void setOwner(BaseComponent2 owner)
  {
    this.owner = owner;
  }

  /** Lays a Swing component into the next cell of the grid. */
  void addComponent(JComponent c, int anchor, int fill, int padding)
  {
    JPanel p = (JPanel)getComponent();
    GridBagConstraints gc = new GridBagConstraints();
    gc.gridx = horizontal ? cell : cell % columns;
    gc.gridy = horizontal ? 0 : cell / columns;
    gc.gridwidth = spanning;
    gc.anchor = anchor;
    gc.fill = fill;
    gc.weightx = fill == GridBagConstraints.HORIZONTAL || fill == GridBagConstraints.BOTH ? 1.0 : 0.0;
    if (spacing) {
      padding += 4;
    }
    gc.insets = new Insets(padding, padding, padding, padding);
    p.add(c, gc);
    cell += spanning;
    spanning = 1;
  }

  /** Hooks a laid-out Swing component to this group's focus handling. */
  void registerComponent(JComponent c)
  {
    c.addFocusListener(this);
  }

  void removeComponent(JComponent c)
  {
    c.removeFocusListener(this);
    if (panel != null) {
      panel.remove(c);
      panel.revalidate();
    }
  }

  private void place(BaseComponent2 c)
  {
    c.page = page;
    c.model = model;
    if (model != null && model.context != null) {
      // The user's access level decides whether the component is shown and may be edited.
      c.applyAccess(model.context.getAccessLevel(), null);
    }
    if (model != null && !c.isShowable()) {
      return;
    }
    spanning = c instanceof EditableCell ? ((EditableCell)c).span : c instanceof FieldGroup ? ((FieldGroup)c).span : 1;
    c.layoutIn(this);
    c.addTo(this);
  }

  /** A group shown or hidden once its owner is laid out takes or leaves its place there. */
  public void setVisibility(byte v)
  {
    super.setVisibility(v);
    if (owner instanceof FieldGroup) {
      ((FieldGroup)owner).relayout();
    }
  }

  /** Lays every child out again. */
  void relayout()
  {
    if (!built) {
      return;
    }
    panel.removeAll();
    cell = 0;
    for (Iterator i = children.iterator(); i.hasNext();) {
      place((BaseComponent2)i.next());
    }
    if (note != null) {
      cell = (cell + columns - 1) / columns * columns;
      spanning = columns;
      addComponent(note, 17, 2, 0);
    }
    panel.revalidate();
    panel.repaint();
  }

  JComponent getComponent()
  {
    if (panel == null) {
      panel = new JPanel(new GridBagLayout() {
        private boolean cramped;

        // Short of room, the cells keep their preferred sizes and those holding a table or list give
        // up the difference (GridBagLayout would lay every cell out at its minimum size: a table no
        // row high, a text field 5 px wide).
        protected void arrangeGrid(Container parent)
        {
          Dimension d = preferredLayoutSize(parent);
          cramped = parent.getWidth() < d.width || parent.getHeight() < d.height;
          try {
            super.arrangeGrid(parent);
          } finally {
            cramped = false;
          }
        }

        protected GridBagLayoutInfo getLayoutInfo(Container parent, int sizeflag)
        {
          for (int i = 0; i < parent.getComponentCount(); i++) {
            lookupConstraints(parent.getComponent(i)).weighty = cramped && scrolls(parent.getComponent(i)) ? 1.0 : 0.0;
          }
          return super.getLayoutInfo(parent, cramped ? PREFERREDSIZE : sizeflag);
        }
      });
      panel.setToolTipText(description);
      if (size != null) {
        panel.setPreferredSize(size);
      }
      applyBorder();
    }
    // The children are laid out once the group belongs to a page, whose access level they read.
    if (!built && model != null) {
      built = true;
      relayout();
    }
    return panel;
  }

  /** True when c is or holds a scroll pane. */
  private static boolean scrolls(Component c)
  {
    for (int i = 0; c instanceof Container && i < ((Container)c).getComponentCount(); i++) {
      if (scrolls(((Container)c).getComponent(i))) {
        return true;
      }
    }
    return c instanceof JScrollPane;
  }

  private void applyBorder()
  {
    if (panel == null) {
      return;
    }
    if (bordered || (labelVisible && title != null)) {
      panel.setBorder(title == null || !labelVisible ? BorderFactory.createEtchedBorder() : BorderFactory.createTitledBorder(title));
    } else {
      panel.setBorder(null);
    }
  }

  public void setTitle(String title)
  {
    this.title = title;
    applyBorder();
  }

  /** Off a layered pane the text shows as a note below the group's cells. */
  void showUrl(URL url, String html)
  {
    if (getWrapper() != null) {
      super.showUrl(url, html);
      return;
    }
    if (html.length() == 0) {
      return;
    }
    if (note == null) {
      note = new JEditorPane("text/html", "");
      note.setEditable(false);
      note.setOpaque(false);
    }
    if (url != null) {
      ((HTMLDocument)note.getDocument()).setBase(url);
    }
    note.setText(html);
    relayout();
  }

  public String getTitle()
  {
    return title;
  }

  public void setLabel(String title)
  {
    setTitle(title);
  }

  public void setCaption(String title)
  {
    setTitle(title);
  }

  /** The number of grid columns the group's first cell takes in its parent group. */
  public void setSpan(int span)
  {
    this.span = span < 1 ? 1 : span;
  }

  /** A short text about the group, shown as the tool tip of its panel. */
  public void setDescription(String text)
  {
    description = text;
    if (panel != null) {
      panel.setToolTipText(text);
    }
  }

  public void setBordered(boolean on)
  {
    bordered = on;
    applyBorder();
  }

  /** Lays the children out one per row. */
  public void setStacked(boolean on)
  {
    if (on) {
      horizontal = false;
      setColumns(1);
    }
  }

  /** Lays the children out in one row. */
  public void setHorizontal(boolean on)
  {
    horizontal = on;
    relayout();
  }

  /** The group stretches to the width of its parent. */
  public void setFillWidth(boolean on)
  {
    fillWidth = on;
  }

  /** Shows the title on the border. */
  public void setLabelVisible(boolean on)
  {
    labelVisible = on;
    applyBorder();
  }

  /** Leaves a gap around each child. */
  public void setSpacing(boolean on)
  {
    spacing = on;
    relayout();
  }

  public void setColumns(int columns)
  {
    this.columns = columns < 1 ? 1 : columns;
    relayout();
  }

  /** A collapsed group hides its children. */
  public void setExpanded(boolean on)
  {
    expanded = on;
    for (Iterator i = children.iterator(); i.hasNext();) {
      ((BaseComponent2)i.next()).setVisible2(on);
    }
  }

  public boolean isExpanded()
  {
    return expanded;
  }

  public void setVisible(boolean on)
  {
    setVisible2(on);
  }

  public void setHelpId(String id)
  {
    helpId = id;
  }

  public void setHelpTopic(String id)
  {
    setHelpId(id);
  }

  public String getHelpId()
  {
    return helpId;
  }

  public void setEditable(boolean on)
  {
    for (Iterator i = children.iterator(); i.hasNext();) {
      Object c = i.next();
      if (c instanceof EditableCell) {
        ((EditableCell)c).setEditable(on);
      } else if (c instanceof FieldGroup) {
        ((FieldGroup)c).setEditable(on);
      }
    }
  }

  public void addPageListener(PageEventListener l)
  {
    pageListeners.add(l);
  }

  public void setSequenceListener(SequenceListener l)
  {
    sequenceListener = l;
  }

  /** The page's single load/save listener of BaseComponent2 is the group's sequence listener. */
  public void setLayoutManager(SequenceListener mgr)
  {
    super.setLayoutManager(mgr);
    setSequenceListener(mgr);
  }

  /**
   * Shown as a child of a tabbed pane when it has a title; in the Expert interaction mode a group
   * whose alternate visibility is 3 is left out (the pane's "Choose Section" panel).
   */
  boolean isIncluded()
  {
    return title != null && isNotHidden()
      && (getAlternateVisibility() != 3 || !"Expert".equals(model.context.interactionMode));
  }

  void initialize()
  {
    onLoad();
  }

  void attachTo(FieldGroup parent)
  {
    if (parent != null) {
      parent.addComponent(getComponent(), 18, 1, 0);
    }
  }

  void attachLayered(JLayeredPane pane, FieldGroup constraints)
  {
    addToLayer(pane, constraints);
  }

  void detachLayered(JLayeredPane pane)
  {
    removeFromLayer(pane);
  }

  /** Reloads every child's value from its source. */
  void updateFields()
  {
    onLoad();
  }

  // --- BaseComponent2 ---

  void attach(PageResources res)
  {
    for (Iterator i = children.iterator(); i.hasNext();) {
      ((BaseComponent2)i.next()).attach(res);
    }
  }

  void detach()
  {
    for (Iterator i = children.iterator(); i.hasNext();) {
      ((BaseComponent2)i.next()).detach();
    }
  }

  protected void onEnabled(boolean on)
  {
    setEnabled(on);
    for (Iterator i = children.iterator(); i.hasNext();) {
      ((BaseComponent2)i.next()).onEnabled(on);
    }
  }

  protected void onFocusable(boolean on)
  {
    for (Iterator i = children.iterator(); i.hasNext();) {
      ((BaseComponent2)i.next()).onFocusable(on);
    }
  }

  protected void refresh()
  {
    for (Iterator i = children.iterator(); i.hasNext();) {
      ((BaseComponent2)i.next()).refresh();
    }
  }

  protected void onActivated(boolean on)
  {
    setActive(on);
    for (Iterator i = children.iterator(); i.hasNext();) {
      ((BaseComponent2)i.next()).onActivated(on);
    }
  }

  boolean isRendered()
  {
    return panel != null && panel.isShowing();
  }

  /** In error (isValid, as a cell's) when a child is. */
  public boolean isValid()
  {
    for (Iterator i = children.iterator(); i.hasNext();) {
      if (((BaseComponent2)i.next()).isValid()) {
        return true;
      }
    }
    return false;
  }

  void layoutIn(FieldGroup group)
  {
    group.addComponent(getComponent(), margins == null ? 18 : margins.anchor, margins == null ? (fillWidth ? 2 : 0) : margins.fill,
      margins == null ? 0 : margins.padding);
  }

  void addTo(FieldGroup group) {}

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
    for (Iterator i = children.iterator(); i.hasNext();) {
      ((BaseComponent2)i.next()).onModelChanged(oldModel, newModel);
    }
  }

  boolean canEdit()
  {
    for (Iterator i = children.iterator(); i.hasNext();) {
      if (((BaseComponent2)i.next()).canEdit()) {
        return true;
      }
    }
    return false;
  }

  BaseComponent2 resolveTarget()
  {
    return null;
  }

  /** The first child that takes focus. */
  BaseComponent2 resolveNext()
  {
    for (Iterator i = children.iterator(); i.hasNext();) {
      BaseComponent2 n = ((BaseComponent2)i.next()).resolveNext();
      if (n != null) {
        return n;
      }
    }
    return null;
  }

  void onFocusLeave() {}

  /** Loads the children, then lets the page listeners and the sequence listener load. */
  public void onLoad()
  {
    for (Iterator i = children.iterator(); i.hasNext();) {
      ((BaseComponent2)i.next()).onLoad();
    }
    try {
      for (Iterator i = pageListeners.iterator(); i.hasNext();) {
        ((PageEventListener)i.next()).loadSettings(this);
      }
      if (sequenceListener != null) {
        sequenceListener.onSequenceLoad(this);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void handleEvent(Object e)
  {
    for (Iterator i = children.iterator(); i.hasNext();) {
      ((BaseComponent2)i.next()).handleEvent(e);
    }
  }

  public boolean validate()
    throws Exception
  {
    boolean ok = true;
    for (Iterator i = children.iterator(); i.hasNext();) {
      BaseComponent2 c = (BaseComponent2)i.next();
      // a cell the user can't edit or see (e.g. a field that a choice turned off or hid) is not checked
      if (!(c instanceof EditableCell)) {
        ok &= c.validate();
      } else if (((EditableCell)c).isEditable() && c.isEnabled() && c.isVisible2()) {
        // checked as when edited: a text cell's validate checks only its text, checkValue asks its
        // page's validators too; a table is in error while one of its cells is
        ((EditableCell)c).checkValue();
        ok &= !((EditableCell)c).hasError();
      }
    }
    return ok;
  }

  /** Commits the children, then saves through the listeners; a refused save throws. */
  public void commit()
    throws Exception
  {
    for (Iterator i = children.iterator(); i.hasNext();) {
      ((BaseComponent2)i.next()).commit();
    }
    boolean ok = true;
    for (Iterator i = pageListeners.iterator(); i.hasNext();) {
      ok &= ((PageEventListener)i.next()).saveChanges(this);
    }
    if (sequenceListener != null) {
      ok &= sequenceListener.onSequenceSave(this);
    }
    if (!ok) {
      throw new ValidationException(null);   // the refusing listener has shown why
    }
  }
}
