package app.device;

/** Matches the devices whose class supports a page class. */
public class PageClassMatcher extends DeviceClassMatcher
{
  public PageClassMatcher(Class pageClass)
  {
    super(pageClass);
  }
}
