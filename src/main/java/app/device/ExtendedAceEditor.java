/*
 * Marks a type as an editor that also visits devices, with no members of its own.
 */
package app.device;

public interface ExtendedAceEditor extends BaseEditor, DeviceVisitor
{

}
