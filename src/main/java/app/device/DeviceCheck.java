/*
 * Pairs a readiness test with a boolean check run against a DeviceContext.
 */
package app.device;

public interface DeviceCheck
{
	boolean isReady();

	boolean check(DeviceContext context);
}
