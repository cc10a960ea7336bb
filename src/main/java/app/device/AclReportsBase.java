/*
 * Abstract dialog panel with no members; AclReportsMenu loads it by name.
 */
package app.device;

public abstract class AclReportsBase 
  extends AbstractDialogPanel
{

}
