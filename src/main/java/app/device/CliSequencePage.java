package app.device;

import java.util.Iterator;

/** Shows the steps the wizard has written to its progress log, one a line. */
public class CliSequencePage extends BasePage
{
  private final Wizard wizard;

  public CliSequencePage(Wizard wizard, AppContext context)
  {
    super(context);
    this.wizard = wizard;
  }

  protected void buildComponents()
  {
    setTitle("CLI Sequence");
    StringBuffer text = new StringBuffer();
    for (Iterator i = wizard.progressLog.getMessages().iterator(); i.hasNext();) {
      text.append(i.next()).append('\n');
    }
    addField(new SummaryItem("Steps", text.toString()));
  }
}
