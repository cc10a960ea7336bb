/*
 * Each getter builds a fresh LimitRange from 8000 and either 1000000000 (A) or 1000000 (B), so
 * callers never share an instance.
 */
package app.device;

public class EnforcementDefaults
  extends EnforcementBase
{

  public LimitRange getDefaultLimitA() {
    return createDefaultRangeA();
  }

  public LimitRange getDefaultLimitB() {
    return createDefaultRangeB();
  }

  public LimitRange createDefaultRangeA() {
    return new LimitRange(8000, 1000000000);
  }

  public LimitRange createDefaultRangeB() {
    return new LimitRange(8000, 1000000);
  }

}
