package app.device;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * The help the switch serves: the contents and index files (read by TocLoader) beside the page
 * shown (HtmlEditorPane), in a window of its own. A topic is the tag of a contents or index entry.
 */
public class HelpSystem extends JPanel implements TreeSelectionListener, PropertyChangeListener
{
  private static HelpSystem shared;
  private AppContext context;
  String tocUrl;
  String indexUrl;
  DefaultMutableTreeNode tocRoot = new DefaultMutableTreeNode("");
  DefaultMutableTreeNode indexRoot = new DefaultMutableTreeNode("");
  Map tocTags = new HashMap();
  Map indexTags = new HashMap();
  Map tocNodes = new HashMap();
  Map indexNodes = new HashMap();
  Color backgroundColor = Color.white;
  private boolean loaded;
  private boolean selecting;
  private JTree toc;
  private JTree index;
  private HtmlEditorPane pane;
  private ActionRequest window;

  public HelpSystem(AppContext context, String tocFile, String indexFile)
  {
    super(new BorderLayout());
    this.context = context;
    tocUrl = tocFile;
    indexUrl = indexFile;
  }

  /** The help of the program's own contents and index, shared by its pages and the Help menu. */
  static HelpSystem getShared(AppContext context)
  {
    if (shared == null || shared.context != context) {
      shared = new HelpSystem(context, "cms.toc", "cms.inx");
    }
    return shared;
  }

  /** A help file name resolves against the switch's address. */
  static URL resolveUrl(HelpSystem help, String name)
    throws MalformedURLException
  {
    return new URL(help.context.getCodeBase(), name);
  }

  static String getTitle(HelpSystem help)
  {
    return "Help";
  }

  static EditorKit createEditorKit(HelpSystem help)
  {
    return new HTMLEditorKit();
  }

  /** Reads the contents and index from the switch once. */
  private void load()
  {
    if (loaded) {
      return;
    }
    loaded = true;
    try {
      new TocLoader(this, 0).load();
      new TocLoader(this, 1).load();
    } catch (IOException e) {
      e.printStackTrace();
      loaded = false;   // read again on the next request
      tocRoot.removeAllChildren();
      indexRoot.removeAllChildren();
      tocTags.clear();
      indexTags.clear();
      tocNodes.clear();
      indexNodes.clear();
    }
  }

  /** The page URL of a tag, from the contents first, then the index; null when none has it. */
  String getUrl(String tag)
  {
    load();
    String url = (String)tocTags.get(tag);
    return url != null ? url : (String)indexTags.get(tag);
  }

  /** Shows the page of a topic; null or "" shows the first page of the contents. */
  public void showTopic(String topic)
  {
    load();
    if (window == null) {
      buildWindow();
    }
    String url;
    if (topic == null || topic.length() == 0) {
      url = tocRoot.getChildCount() == 0 ? null : ((TocEntry)((DefaultMutableTreeNode)tocRoot.getFirstChild()).getUserObject()).id();
    } else {
      url = getUrl(topic);
    }
    if (url != null) {
      showPage(url);
    }
    window.bringToFront();
  }

  private void buildWindow()
  {
    toc = new JTree(tocRoot);
    index = new JTree(indexRoot);
    JTabbedPane tabs = new JTabbedPane();
    JTree[] trees = { toc, index };
    for (int i = 0; i < trees.length; i++) {
      trees[i].setRootVisible(false);
      trees[i].setShowsRootHandles(true);
      trees[i].setCellRenderer(new TocCellRenderer(this, i));
      trees[i].setBackground(backgroundColor);
      trees[i].addTreeSelectionListener(this);
      tabs.addTab(i == 0 ? "Contents" : "Index", new JScrollPane(trees[i]));
    }
    pane = new HtmlEditorPane(this);
    pane.setEditable(false);
    pane.addPropertyChangeListener("page", this);
    JScrollPane page = new JScrollPane(pane);
    page.setPreferredSize(new Dimension(520, 420));   // the window takes its content's size before a page is read
    removeAll();   // the trees and page of a window closed before
    add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tabs, page), BorderLayout.CENTER);
    window = new ActionRequest(context, getTitle(this));
    window.getContentPane().add(this, BorderLayout.CENTER);
    window.addListener(new NoOpListener() {
      public void onClose(ActionRequest r)
      {
        window = null;
      }
    });
    window.show();
  }

  private void showPage(String url)
  {
    try {
      pane.setPage(resolveUrl(this, url));
    } catch (IOException e) {
      pane.setText(e.getMessage());
    }
  }

  /** An entry chosen in the contents or index shows its page. */
  public void valueChanged(TreeSelectionEvent e)
  {
    if (selecting) {
      return;
    }
    Object node = e.getPath().getLastPathComponent();
    Object entry = ((DefaultMutableTreeNode)node).getUserObject();
    if (entry instanceof TocEntry) {
      showPage(((TocEntry)entry).id());
    }
  }

  /** The pane shows another page: its contents entry is selected, on the event thread. */
  public void propertyChange(PropertyChangeEvent evt)
  {
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(new PropertyEventTask(this, evt));
      return;
    }
    URL page = (URL)evt.getNewValue();
    if (page == null) {
      return;
    }
    String file = page.getPath();
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)tocNodes.get(file.substring(file.lastIndexOf('/') + 1));
    if (node != null) {
      selecting = true;
      toc.setSelectionPath(new TreePath(node.getPath()));
      selecting = false;
    }
  }

  /** The body of the page a tag names, as HTML; null when no entry has the tag or it can't be read. */
  String getText(String tag)
  {
    String url = getUrl(tag);
    if (url == null) {
      return null;
    }
    try {
      InputStream in = resolveUrl(this, url).openStream();
      Reader r = new InputStreamReader(in);
      StringBuffer b = new StringBuffer();
      char[] buf = new char[4096];
      try {
        for (int n; (n = r.read(buf)) > 0;) {
          b.append(buf, 0, n);
        }
      } finally {
        r.close();
      }
      String html = b.toString();
      String lower = html.toLowerCase();
      int start = lower.indexOf("<body");
      start = start < 0 ? 0 : lower.indexOf('>', start) + 1;
      int end = lower.indexOf("</body>");
      return html.substring(start, end < start ? html.length() : end).trim();
    } catch (IOException e) {
      return null;
    }
  }
}
