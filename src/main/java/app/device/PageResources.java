package app.device;

import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** The texts and base URL a page's components show, see BaseComponent2.setTwoLineText. */
public class PageResources
{
  private AppContext context;
  private ResourceBundle texts;

  public PageResources(AppContext context)
  {
    this.context = context;
    try {
      texts = ResourceBundle.getBundle("app.device.PageTexts");
    } catch (MissingResourceException e) {
      texts = null;
    }
  }

  /** Null when there is no text for id. */
  public String lookup(String id)
  {
    if (texts == null) {
      return null;
    }
    try {
      return texts.getString(id);
    } catch (MissingResourceException e) {
      return null;
    }
  }

  /** Relative links in the texts resolve against the switch's address. */
  public URL getBaseUrl()
  {
    return context == null ? null : context.getCodeBase();
  }
}
