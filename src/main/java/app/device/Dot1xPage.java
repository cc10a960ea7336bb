/*
 * Concrete 802.1X dialog page whose content is a Dot1xContainerPage owned by this page.
 */
package app.device;

public class Dot1xPage
  extends Dot1xBasePage
{
  public Dot1xPage() {}
  
  protected void buildComponents()
  {
    setHelpKey("8021xcfg");
    
    setContent(new Dot1xContainerPage(context, this));
  }
}
