package app.device;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.JProgressBar;

/**
 * Base of the configuration wizards: a welcome page, the wizard's own pages (buildPages) and the
 * summary page, shown one at a time with Back, Next, Finish and Cancel. Leaving a page tells the
 * wizard (onPageFinished), entering one too (onPageEntered); a page left with an error stays.
 * Finish runs applyConfiguration off the event thread, writing to the wizard's progress log,
 * whose messages the summary page shows as they come.
 */
public abstract class Wizard extends BasePage implements PageListener
{
  protected FieldGroup welcomePage = new FieldGroup();
  protected ProgressLog progressLog = new ProgressLog();

  // The summary page's parts; SummaryPage builds them.
  FieldGroup summaryGroup;
  SummaryItem summaryItem;
  ShowCliLink showCliLink;
  FieldGroup saveGroup;
  CheckItem saveCheck;
  FieldGroup applyGroup;
  JProgressBar progressBar;
  PanelWrapper progressPanel;
  LabelCell applyStatus;
  LabelCell applyDetail;

  private final List pages = new ArrayList();
  private final SummaryPage summaryPage;
  private final LabelCell welcomeText = new LabelCell("");
  private JPanel cards;
  private JButton back, next, finish;
  private int current;

  public Wizard(AppContext context)
  {
    super(context);
    summaryPage = new SummaryPage(this, context);
    setButtonFlags(CANCEL | HELP);
  }

  /** Adds the wizard's pages (addPage) and their fields. */
  public abstract void buildPages();

  /** Reads what the pages offer (the cluster's devices); runs when the wizard opens. */
  public abstract void loadClusterData(BaseComponent2 page) throws Exception;

  /** The page is left forward: check it and prepare the next. */
  public abstract void onPageFinished(BaseComponent2 page);

  /** The page is shown. */
  public abstract void onPageEntered(BaseComponent2 page);

  /** Configures the devices, writing the steps to log. */
  public abstract void applyConfiguration(ProgressLog log) throws Exception;

  public void addPage(FieldGroup page)
  {
    pages.add(page);
  }

  public void setHelpName(String id)
  {
    setHelpKey(id);
  }

  public void setWizardId(String id)
  {
    setHelpKey(id);
  }

  public void setWelcomeText(String text)
  {
    welcomeText.setTextSafely(text);
  }

  public void setIntroText(String text)
  {
    setWelcomeText(text);
  }

  public void setSummary(String text)
  {
    setWelcomeText(text);
  }

  /** Opens a page of the wizard (an advanced options dialog) in a dialog of its own. */
  public void showPage(BasePage p)
  {
    openPage(p);
  }

  /** The summary of the configuration: the wizard's pages, as the summary page lists them. */
  static void prepareSummary(Wizard wizard)
  {
    StringBuffer text = new StringBuffer();
    for (Iterator i = wizard.pages.iterator(); i.hasNext();) {
      text.append(((FieldGroup)i.next()).getTitle()).append('\n');
    }
    wizard.summaryItem.setText(text.toString());
  }

  /** The page a component of the wizard belongs to is attached: the wizard's page is shown. */
  public void onAttach(BaseComponent2 c)
  {
    onPageEntered(c);
  }

  /** The page is detached: the wizard moves on from it. */
  public void onDetach(BaseComponent2 c)
  {
    onPageFinished(c);
  }

  protected void buildComponents()
  {
    buildPages();
    welcomePage.setTitle(getTitle());
    welcomePage.addField(welcomeText);
    pages.add(0, welcomePage);
    summaryPage.setTitle("Summary");
    pages.add(summaryPage);
    cards = new JPanel(new CardLayout());
    for (int i = 0; i < pages.size(); i++) {
      FieldGroup page = (FieldGroup)pages.get(i);
      // The pages are shown in the wizard's cards, not added as its fields: bind them to it here.
      page.page = this;
      page.model = this;
      page.setDispatcher(this);
      cards.add(page.getComponent(), String.valueOf(i));
    }
    JPanel nav = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    back = navButton(nav, "< Back");
    next = navButton(nav, "Next >");
    finish = navButton(nav, "Finish");
    JPanel content = new JPanel(new BorderLayout());
    content.add(cards, BorderLayout.CENTER);
    content.add(nav, BorderLayout.SOUTH);
    setContent(new PanelWrapper(content));
    show(0);
  }

  private JButton navButton(JPanel nav, String label)
  {
    JButton b = new JButton(label);
    b.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        navigate(e.getSource());
      }
    });
    nav.add(b);
    return b;
  }

  private void navigate(Object button)
  {
    FieldGroup page = (FieldGroup)pages.get(current);
    if (button == back && current > 0) {
      show(step(current, -1));
    } else if (button == next && current < pages.size() - 1) {
      page.visitAll();
      page.detachDispatcher();
      String error = errorOf(page);
      if (error == null) {
        show(step(current, 1));
        if (pages.get(current) == summaryPage) {
          summaryGroup.attachDispatcher();
          saveGroup.attachDispatcher();
        }
      } else if (error.trim().length() > 0) {
        showError(error);
      }
    } else if (button == finish && summaryPage.onFinish(summaryPage)) {
      back.setEnabled(false);
      finish.setEnabled(false);
      new Thread(new Runnable() {
        public void run()
        {
          finishWizard();
        }
      }).start();
    }
  }

  /** The next page in the direction that is not hidden (visibility 3, see setVisibility). */
  private int step(int from, int direction)
  {
    int i = from + direction;
    while (i > 0 && i < pages.size() - 1 && ((FieldGroup)pages.get(i)).getVisibility() == 3) {
      i += direction;
    }
    return i;
  }

  /** The first cell in error on the page: its message, "" when it has none; null when no cell is in error. */
  private String errorOf(BaseComponent2 c)
  {
    if (c instanceof EditableCell && ((EditableCell)c).hasError()) {
      String message = ((EditableCell)c).getErrorMessage();
      return message == null ? "" : message;
    }
    if (c instanceof FieldGroup) {
      for (Iterator i = ((FieldGroup)c).children.iterator(); i.hasNext();) {
        String message = errorOf((BaseComponent2)i.next());
        if (message != null) {
          return message;
        }
      }
    }
    return null;
  }

  private void show(int index)
  {
    current = index;
    ((CardLayout)cards.getLayout()).show(cards, String.valueOf(index));
    back.setEnabled(index > 0);
    next.setEnabled(index < pages.size() - 1);
    finish.setEnabled(pages.get(index) == summaryPage);
    ((FieldGroup)pages.get(index)).attachDispatcher();
  }

  /** Reads the cluster, then the pages (which are not among the wizard's own fields). */
  public void onLoad()
  {
    try {
      loadClusterData(this);
    } catch (Exception e) {
      showError(e.getMessage());
    }
    for (Iterator i = pages.iterator(); i.hasNext();) {
      ((FieldGroup)i.next()).onLoad();
    }
    super.onLoad();
  }

  /** Saves the configuration first when asked, then applies the wizard's, showing its progress. */
  void finishWizard()
  {
    SwingUtilities.invokeLater(new Runnable() {
      public void run()
      {
        progressBar.setIndeterminate(true);
        applyStatus.setTextSafely("Applying the configuration...");
        packWindow();
      }
    });
    Thread watcher = new Thread(new Runnable() {
      public void run()
      {
        int shown = 0;
        while (!Thread.currentThread().isInterrupted()) {
          List messages = progressLog.getMessages();
          if (messages.size() > shown) {
            shown = messages.size();
            applyDetail.setTextSafely((String)messages.get(shown - 1));
          }
          try {
            Thread.sleep(200);
          } catch (InterruptedException e) {
            return;
          }
        }
      }
    });
    watcher.start();
    try {
      if (saveCheck.isChecked()) {
        ClusterData data = (ClusterData)context.getClusterService().getAdapter("clusterdata");
        for (Iterator i = data.getDevices().iterator(); i.hasNext();) {
          Device device = (Device)i.next();
          progressLog.addMessage("Save the existing configuration of " + device.getDisplayName());
          device.getConsole().executeCommand(device.getCliPrefix(), "/exec/write/memory/CR");
        }
      }
      applyConfiguration(progressLog);
      progressLog.setStatus((byte)0);
      applyStatus.setTextSafely("The configuration has been applied.");
    } catch (Exception e) {
      progressLog.setStatus((byte)1);
      applyStatus.setTextSafely("The configuration failed: " + e.getMessage());
    } finally {
      watcher.interrupt();
      try {
        watcher.join();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      List messages = progressLog.getMessages();
      if (!messages.isEmpty()) {
        applyDetail.setTextSafely((String)messages.get(messages.size() - 1));
      }
      SwingUtilities.invokeLater(new Runnable() {
        public void run()
        {
          progressBar.setIndeterminate(false);
          progressBar.setValue(100);
          packWindow();
        }
      });
    }
  }

  /** The window takes the size of the progress group that onFinish shows, and of its texts. */
  private void packWindow()
  {
    BaseItem frame = (BaseItem)SwingUtilities.getAncestorOfClass(BaseItem.class, cards);
    if (frame != null) {
      BaseItem.packFrame(frame);
    }
  }
}
