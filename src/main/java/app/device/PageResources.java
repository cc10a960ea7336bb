package app.device;

import java.net.URL;

/**
 * The texts and base URL a page's components show, see BaseComponent2.setTwoLineText: a text is
 * the page of the switch's help whose entry has the text's id as its tag.
 */
public class PageResources
{
  private AppContext context;

  public PageResources(AppContext context)
  {
    this.context = context;
  }

  /** Null when there is no text for id. */
  public String lookup(String id)
  {
    return context == null ? null : HelpSystem.getShared(context).getText(id);
  }

  /** Relative links in the texts resolve against the switch's address. */
  public URL getBaseUrl()
  {
    return context == null ? null : context.getCodeBase();
  }
}
