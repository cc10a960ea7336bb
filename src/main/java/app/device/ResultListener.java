/*
 * Callback receiving a boolean flag and a result object.
 */
package app.device;

public abstract interface ResultListener
{
  public abstract void onResult(boolean paramBoolean, Object paramObject);
}
