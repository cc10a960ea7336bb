/*
 * Marker type adding no members to AbstractDialogPanel; subclasses supply all behavior.
 */
package app.device;

public abstract class AbstractFeatureTab extends AbstractDialogPanel {
}
