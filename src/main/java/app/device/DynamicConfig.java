/*
 * An ObjectFactory whose constructor passes the pair x.dyn and x.dyd to bind.
 */
package app.device;

public class DynamicConfig
  extends ObjectFactory
{
  public DynamicConfig()
  {
    bind("x.dyn", "x.dyd");
  }
}
