/*
 * Abstract dialog panel type that adds nothing to AbstractDialogPanel.
 */
package app.device;

public abstract class AbstractDeviceTask extends AbstractDialogPanel
{
}
