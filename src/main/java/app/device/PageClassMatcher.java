package app.device;

/** Matches the devices whose class supports a page class. */
public class PageClassMatcher extends DeviceClassMatcher
{
  private final Class pageClass;

  public PageClassMatcher(Class pageClass)
  {
    super(pageClass);
    this.pageClass = pageClass;
  }

  /** The device maps the page class to a page of its own. */
  public boolean matches(Device d)
  {
    return d.supports(pageClass);
  }
}
