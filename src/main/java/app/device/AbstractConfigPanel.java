/*
 * Empty abstract subclass of AbstractDialogPanel that configuration dialogs such as HostnameDialog
 * extend.
 */
package app.device;

public abstract class AbstractConfigPanel extends AbstractDialogPanel
{
}
