/*
 * Menu item describing a feature page. Subclasses set its title and page class, and createHandler
 * returns a SingleDeviceSelector that shows that page for a chosen device.
 */
package app.device;

public class FeatureTab
  extends MenuItemBase
{
  private String title;
  private Class pageClass;
  private String subtitle;

  protected void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  protected void setPageClass(Class pageClass) {
    this.pageClass = pageClass;
  }

  public Class getPageClass() {
    return pageClass;
  }

  public String getSubtitle() {
    return subtitle;
  }

  /**
   * Throws NullPointerException if no page class has been set.
   */
  protected String getLabel() {
    return pageClass.getName();
  }

  protected MenuHandler createHandler() {
    return new SingleDeviceSelector(this);
  }

  public boolean isBlankTopLevel() {
    return false;
  }
}
