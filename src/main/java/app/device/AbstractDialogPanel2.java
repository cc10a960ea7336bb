/*
 * An abstract subclass of AbstractDialogPanel that declares no members of its own.
 */
package app.device;

public abstract class AbstractDialogPanel2 extends AbstractDialogPanel {
}
