/*
 * Abstract panel adding nothing to AbstractDialogPanel; CiesmFeature maps its name to
 * PortSecurityPage.
 */
package app.device;

public abstract class ve extends AbstractDialogPanel {
}
