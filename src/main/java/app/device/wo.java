/*
 * Abstract AbstractDialogPanel subclass that adds no members of its own.
 */
package app.device;

public abstract class wo 
	extends AbstractDialogPanel
{
}
