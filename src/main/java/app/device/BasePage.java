package app.device;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A dialog page: a title, a help id, buttons, and a root FieldGroup holding its components, with
 * an optional header and footer. It is also the model its components resolve visibility, access
 * and resources through, and the manager of the tabbed panes on it, with their status bar. Its
 * components' listeners are, by default, the page: it loads and saves them, and hears of their
 * events, through the callbacks below, which a page overrides.
 */
public class BasePage extends FieldGroup
  implements MenuHandler, SequenceListener, CellEventListener, NodeVisitor, ValueListener, ValueChangeListener
{
  protected AppContext context;
  protected AppContext appContext;
  protected FieldGroup rootComponent = new FieldGroup();
  private BaseComponent2 header;
  private BaseComponent2 footer;
  private JPanel panel;
  private JPanel bottom;
  private JLayeredPane layeredPane = new JLayeredPane();
  private PageResources resources;
  private String title;
  private String subtitle;
  private String helpId;
  private String okLabel = "OK";
  private int buttonFlags;
  private int accessCode;
  private boolean modal;
  private boolean built;
  private boolean finishEnabled;
  private boolean headerVisible = true;
  private boolean scrollable;
  private boolean resizable = true;
  private Dimension size;
  private StatusBar statusBar = new StatusBar();
  private boolean busy;
  private boolean committing;
  private Object record;
  private List helpTopics = new ArrayList();

  public BasePage(AppContext ctx)
  {
    this(ctx, true);
  }

  public BasePage(AppContext ctx, boolean modal)
  {
    context = ctx;
    appContext = ctx;
    this.modal = modal;
    page = this;
    model = this;
    rootComponent.page = this;
    rootComponent.model = this;
  }

  public BasePage(AppContext ctx, int buttonFlags)
  {
    this(ctx, true);
    this.buttonFlags = buttonFlags;
  }

  /** Builds the page's components; called once, before the page is first shown. */
  protected void buildComponents() {}

  /** Gives the built components their help texts (setTwoLineText); called after buildComponents. */
  protected void setHelpIds() {}

  public void setTitle(String title)
  {
    this.title = title;
  }

  public String getTitle()
  {
    return title;
  }

  /** In a pane a page is shown once buildComponents has given it a title. */
  boolean isIncluded()
  {
    return title != null && isNotHidden();
  }

  /** The page is known by its title. */
  public String getName()
  {
    return title;
  }

  public void setPageTitle(String title)
  {
    setTitle(title);
  }

  public void setSubtitle(String subtitle)
  {
    this.subtitle = subtitle;
  }

  String getSubtitle()
  {
    return subtitle;
  }

  public void setHelpId(String id)
  {
    helpId = id;
  }

  public String getHelpId()
  {
    return helpId;
  }

  /** A further topic of the page's help, e.g. the one its dialog family shares. */
  public void addHelpTopic(String id)
  {
    helpTopics.add(id);
  }

  /** The topics of the page's help, in place of those added before. */
  public void setTopics(Object[] topics)
  {
    helpTopics = new ArrayList(java.util.Arrays.asList(topics));
  }

  public void setHelpKey(String id)
  {
    setHelpId(id);
  }

  public void setHelpTopic(String id)
  {
    setHelpId(id);
  }

  public void initHelp(String id)
  {
    setHelpId(id);
  }

  public void setButtonFlags(int flags)
  {
    buttonFlags = flags;
  }

  public int getButtonFlags()
  {
    return buttonFlags;
  }

  public void setOkButtonLabel(String label)
  {
    okLabel = label;
  }

  public String getOkButtonLabel()
  {
    return okLabel;
  }

  public void setModal(boolean modal)
  {
    this.modal = modal;
  }

  public boolean isModal()
  {
    return modal;
  }

  public void setSize(int width, int height)
  {
    size = new Dimension(width, height);
    if (panel != null) {
      panel.setPreferredSize(size);
    }
  }

  public void setFinishEnabled(boolean on)
  {
    finishEnabled = on;
  }

  public boolean isFinishEnabled()
  {
    return finishEnabled;
  }

  /** The content scrolls when it is larger than the window; set before the page is built. */
  public void setScrollable(boolean on)
  {
    scrollable = on;
  }

  /** Whether the user may resize the page's window; set before the page is launched. */
  public void setResizable(boolean on)
  {
    resizable = on;
  }

  public void setHeaderVisible(boolean on)
  {
    headerVisible = on;
    if (header != null) {
      header.setVisible2(on);
    }
  }

  public void addComponent(BaseComponent2 c)
  {
    rootComponent.addComponent(c);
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

  public void addContent(BaseComponent2 c)
  {
    addComponent(c);
  }

  public void removeComponent(BaseComponent2 c)
  {
    rootComponent.remove(c);
  }

  public void addCellListener(CellEventListener l)
  {
    rootComponent.addCellListener(l);
  }

  public boolean containsComponent(BaseComponent2 c)
  {
    return rootComponent.contains(c);
  }

  /** Replaces the page's content with c. */
  public void setContent(BaseComponent2 c)
  {
    rootComponent.removeAll();
    addComponent(c);
  }

  /** Once the page is built the new header replaces the old one in place. */
  public void setHeader(BaseComponent2 c)
  {
    if (built && header != null) {
      panel.remove(header.getComponent());
    }
    header = c;
    link(c);
    if (built && c != null) {
      c.setVisible2(headerVisible);
      panel.add(c.getComponent(), BorderLayout.NORTH);
      refreshLayout();
    }
  }

  public BaseComponent2 getHeaderView()
  {
    return header;
  }

  public void setFooter(BaseComponent2 c)
  {
    if (built && footer != null) {
      bottom.remove(footer.getComponent());
    }
    footer = c;
    link(c);
    if (built && c != null) {
      bottom.add(c.getComponent(), BorderLayout.CENTER);
      refreshLayout();
    }
  }

  public BaseComponent2 getFooterView()
  {
    return footer;
  }

  private void link(BaseComponent2 c)
  {
    if (c != null) {
      c.page = this;
      c.model = this;
    }
  }

  public void showError(String msg)
  {
    JOptionPane.showMessageDialog(getComponent(), msg, title, JOptionPane.ERROR_MESSAGE);
  }

  /** A report of what a save refused, one line each: shown in the page's error box. */
  void showUrl(String report)
  {
    showError(report);
  }

  /** Shows the message and marks the field it is about. */
  public void showError(String msg, EditableCell field)
  {
    field.setError(true, msg);
    showError(msg);
  }

  public void showWarning(String msg)
  {
    JOptionPane.showMessageDialog(getComponent(), msg, title, JOptionPane.WARNING_MESSAGE);
  }

  public void showMessage(String msg)
  {
    JOptionPane.showMessageDialog(getComponent(), msg, title, JOptionPane.INFORMATION_MESSAGE);
  }

  public void showAlert(String msg)
  {
    showWarning(msg);
  }

  /**
   * Asks a yes/no question in a box; true for yes. The page's window has the focus again when the
   * box is gone, on the component that had it last (without a window manager the window took it back
   * only at the next click, from the cell that click began to edit).
   */
  public boolean confirm(String question)
  {
    boolean yes = JOptionPane.showConfirmDialog(getComponent(), question, title, JOptionPane.YES_NO_OPTION)
      == JOptionPane.YES_OPTION;
    SwingUtilities.invokeLater(new Runnable() {
      public void run()
      {
        Window window = SwingUtilities.getWindowAncestor(getComponent());
        Component last = window == null ? null : window.getMostRecentFocusOwner();
        if (last != null) {
          last.requestFocus();
        }
      }
    });
    return yes;
  }

  /** A switch answers a good configuration command with nothing; any text is its error. */
  public boolean checkResponse(String reply)
  {
    return reply == null || reply.trim().length() == 0;
  }

  public boolean checkResult(String reply)
  {
    return checkResponse(reply);
  }

  public boolean isSuccess(String reply)
  {
    return checkResponse(reply);
  }

  /** Opens another page in a dialog of its own and loads it; OK saves it (the dialog stays while the save fails). */
  public void openPage(final BasePage p)
  {
    final JComponent content = p.getComponent();
    // The dialog takes its content's size once the first load has filled the content.
    new Thread(new Runnable() {
      public void run()
      {
        p.onLoad();
        SwingUtilities.invokeLater(new Runnable() {
          public void run()
          {
            Window dialog = SwingUtilities.getWindowAncestor(content);
            if (dialog != null) {
              dialog.pack();
            }
          }
        });
      }
    }).start();
    while (JOptionPane.showConfirmDialog(getComponent(), content, p.getTitle(), JOptionPane.OK_CANCEL_OPTION,
        JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION && !p.apply()) {
    }
  }

  public void openDialog(BasePage p)
  {
    openPage(p);
  }

  // --- the page as a menu item's handler: a window on the desktop with the page's buttons ---

  /** Button flags, see setButtonFlags; no flags gives OK, Apply, Refresh, Cancel and Help. */
  static final int OK = 1, APPLY = 2, REFRESH = 4, CANCEL = 16, HELP = 32;
  private ActionRequest window;

  /** Builds the page before its window opens. */
  public void prepare(String item)
  {
    getComponent();
  }

  /** Opens the page in a window and loads it; a second launch brings the window to the front. */
  public ActionRequest launch(String item)
  {
    if (window != null) {
      window.bringToFront();
      return window;
    }
    JComponent content = getComponent();
    window = new ActionRequest(context, title == null ? "" : title);
    window.setResizable(resizable);
    window.getContentPane().add(content, BorderLayout.CENTER);
    window.getContentPane().add(createButtons(), BorderLayout.SOUTH);
    window.addListener(new NoOpListener() {
      public void onClose(ActionRequest r)
      {
        window = null;
        onWindowClosed();
      }
    });
    window.show();
    final ActionRequest opened = window;
    // The window takes its content's size once the first load has filled the content.
    new Thread(new Runnable() {
      public void run()
      {
        onLoad();
        SwingUtilities.invokeLater(new Runnable() {
          public void run()
          {
            opened.pack();
          }
        });
      }
    }).start();
    return window;
  }

  public boolean isActive(String item)
  {
    return window != null;
  }

  public void setLabel(String item, String label)
  {
    setTitle(label);
  }

  private JPanel createButtons()
  {
    int flags = buttonFlags == 0 ? OK | APPLY | REFRESH | CANCEL | HELP : buttonFlags;
    JPanel p = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    String[] labels = { okLabel, "Apply", "Refresh", null, "Cancel", "Help" };
    for (int i = 0; i < labels.length; i++) {
      if (labels[i] != null && (flags & (1 << i)) != 0) {
        JButton b = new JButton(labels[i]);
        b.addActionListener(new PageButton(1 << i));
        p.add(b);
      }
    }
    return p;
  }

  /** The owner of a dialog the page opens: c, or the page itself when c is null. */
  public Object getParentWindow(Object c)
  {
    return c != null ? c : getComponent();
  }

  /** Checks and saves the page; false when a field is wrong or the save failed. */
  boolean apply()
  {
    try {
      return saveAll();
    } catch (Exception e) {
      // A save that a listener refused has shown the switch's answer: its exception has no text.
      if (e.getMessage() != null && e.getMessage().length() > 0) {
        showError(e.getMessage());
      }
      return false;
    }
  }

  /** True for a page whose saveAll reloads it (StpPanel): Apply then loads it no second time. */
  boolean reloadsOnSave()
  {
    return false;
  }

  /** Checks and saves the page; false when a field is wrong. */
  public boolean saveAll()
    throws Exception
  {
    if (!validate()) {
      return false;
    }
    commit();
    return true;
  }

  /** The page's own check of its input, after its fields' checks and before it saves; true when it may be saved. */
  public boolean validateInput()
  {
    return true;
  }

  /** Shows what the last load found worth a warning; called after each load. */
  public void showWarnings()
    throws Exception
  {
  }

  /** The page's window was closed, by a button or by the frame's own close; background work stops here. */
  protected void onWindowClosed()
  {
  }

  /** Closes the page's window. */
  public void close()
  {
    if (window != null) {
      try {
        window.close();
      } catch (java.beans.PropertyVetoException e) {
        // the window stays open
      }
    }
  }

  /** Opens the page's help topic, or the help contents when it has none. */
  public void showHelp()
  {
    HelpSystem.getShared(context).showTopic(helpId);
  }

  /** One of the page's buttons; OK and Apply save off the event thread. */
  private class PageButton implements ActionListener, Runnable
  {
    private int which;

    PageButton(int which)
    {
      this.which = which;
    }

    public void actionPerformed(ActionEvent e)
    {
      if (which == OK || which == APPLY) {
        new Thread(this).start();
      } else if (which == REFRESH) {
        startAsync();
      } else if (which == CANCEL) {
        close();
      } else if (which == HELP) {
        showHelp();
      }
    }

    /** Cancel closes the window (on the event thread); OK saves, then closes; Apply saves and reloads, once. */
    public void run()
    {
      if (which == CANCEL) {
        close();
      } else if (apply()) {
        if (which == OK) {
          javax.swing.SwingUtilities.invokeLater(new PageButton(CANCEL));
        } else if (!reloadsOnSave()) {
          onLoad();
        }
      }
    }
  }

  // --- the page as its components' listener; a page overrides the callbacks it needs ---

  public void onSequenceLoad(BaseComponent2 c)
    throws Exception
  {
  }

  /** Nothing to save, so the save succeeds. */
  public boolean onSequenceSave(BaseComponent2 c)
    throws Exception
  {
    return true;
  }

  /** The user acted on c: a click, a toggle, a choice. */
  public void onCellAdded(BaseComponent2 c)
  {
  }

  /** The selection of c changed. */
  public void onCellRemoved(BaseComponent2 c)
  {
  }

  /** The value of c changed. */
  public void onCellUpdated(BaseComponent2 c)
  {
  }

  /** A cell committed its edit, see EditableCell.commitEdit. */
  public void visit(BaseComponent2 c)
  {
  }

  /** The page takes the cells its visit is given. */
  public boolean accepts()
  {
    return true;
  }

  public void valueSet(BaseComponent2 c)
  {
  }

  public void valueChanged(BaseComponent2 c)
  {
  }

  // --- the page as its components' model ---

  /** With visibility codes the components' own visibility decides, see BaseComponent2.isShowable. */
  boolean usesVisibility()
  {
    return true;
  }

  /** A component's visibility changed: lay the page out again. */
  void refreshVisibility()
  {
    refreshLayout();
  }

  void refreshLayout()
  {
    if (panel != null) {
      panel.revalidate();
      panel.repaint();
    }
  }

  PageResources getContext()
  {
    if (resources == null) {
      resources = new PageResources(context);
    }
    return resources;
  }

  public int getAccessCode()
  {
    return accessCode;
  }

  public void setAccessCode(int code)
  {
    super.setAccessCode(code);
    accessCode = code;
  }

  /** The component a model binding attaches to: this page's root group. */
  BaseComponent2 getBindableTarget()
  {
    return rootComponent;
  }

  /** Sections are shown as the tabs of their pane, not laid out one below the other. */
  boolean isSectionMode()
  {
    return false;
  }

  StatusBar getStatusBar()
  {
    return statusBar;
  }

  /** Level 0 is the plain state: the indicators go off. */
  void setStatus(int level, String text)
  {
    if (level == 0) {
      statusBar.clear();
    }
    statusBar.setToolTipText(text);
  }

  /** True while the page loads or commits. */
  boolean isBusy()
  {
    return busy;
  }

  BaseComponent2 getView()
  {
    return rootComponent;
  }

  /** Shows view again under the page's access code. */
  void showView(BaseComponent2 view, MenuStrategy access)
  {
    view.applyAccess(accessCode, access);
    refreshLayout();
  }

  Object getRecord()
  {
    return record;
  }

  /** Keeps the record its manager holds; updateFields then reloads the page. */
  void loadRecord(Object record)
  {
    this.record = record;
  }

  public JLayeredPane getLayeredPane()
  {
    return layeredPane;
  }

  // --- BaseComponent2 ---

  JComponent getComponent()
  {
    if (panel == null) {
      panel = new JPanel(new BorderLayout());
      if (size != null) {
        panel.setPreferredSize(size);
      }
    }
    if (!built) {
      built = true;
      buildComponents();
      if (header != null) {
        header.setVisible2(headerVisible);
        panel.add(header.getComponent(), BorderLayout.NORTH);
      }
      JComponent content = rootComponent.getComponent();
      panel.add(scrollable ? new javax.swing.JScrollPane(content) : content, BorderLayout.CENTER);
      bottom = new JPanel(new BorderLayout());
      if (footer != null) {
        bottom.add(footer.getComponent(), BorderLayout.CENTER);
      }
      bottom.add(statusBar, BorderLayout.SOUTH);
      panel.add(bottom, BorderLayout.SOUTH);
      setHelpIds();
    }
    return panel;
  }

  void attach(PageResources res)
  {
    resources = res;
    rootComponent.attach(res);
  }

  void detach()
  {
    rootComponent.detach();
  }

  protected void onEnabled(boolean on)
  {
    setEnabled(on);
    rootComponent.onEnabled(on);
  }

  protected void onFocusable(boolean on)
  {
    rootComponent.onFocusable(on);
  }

  protected void refresh()
  {
    rootComponent.refresh();
  }

  protected void onActivated(boolean on)
  {
    setActive(on);
    rootComponent.onActivated(on);
  }

  boolean isRendered()
  {
    return panel != null && panel.isShowing();
  }

  /** In error when its root component is (see EditableCell.isValid). */
  public boolean isValid()
  {
    return rootComponent.isValid();
  }

  void layoutIn(FieldGroup group)
  {
    group.addComponent(getComponent(), 10, 1, 0);
  }

  void addTo(FieldGroup group)
  {
    group.registerComponent(getComponent());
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
    rootComponent.onModelChanged(oldModel, newModel);
  }

  boolean canEdit()
  {
    return rootComponent.canEdit();
  }

  BaseComponent2 resolveTarget()
  {
    return rootComponent.resolveTarget();
  }

  BaseComponent2 resolveNext()
  {
    return rootComponent.resolveNext();
  }

  void onFocusLeave() {}

  public void onLoad()
  {
    busy = true;
    try {
      if (header != null) {
        header.onLoad();
      }
      rootComponent.onLoad();
      super.onLoad();
      showWarnings();
    } catch (Exception e) {
      showError(e.getMessage());
    } finally {
      busy = false;
    }
  }

  public void handleEvent(Object e)
  {
    rootComponent.handleEvent(e);
  }

  /** The fields' checks, then the page's own (validateInput): also when the page sits in another (a device selector, a tab). */
  public boolean validate()
    throws Exception
  {
    return rootComponent.validate() && validateInput();
  }

  /** A commit already running (a save that ends with saveAll) is not started again. */
  public void commit()
    throws Exception
  {
    if (committing) {
      return;
    }
    committing = busy = true;
    try {
      rootComponent.commit();
      super.commit();
    } finally {
      committing = busy = false;
    }
  }
}
