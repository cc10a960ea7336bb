/*
 * Declares an abstract subtype of AbstractDialogPanel that adds no members.
 */
package app.device;

public abstract class BaseRowNode extends AbstractDialogPanel {

}
