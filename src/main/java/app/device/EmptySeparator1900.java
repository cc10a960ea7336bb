/*
 * Sets only an empty-named parent item at weight 1900, with an empty second argument.
 */
package app.device;

public class EmptySeparator1900 extends AbstractMenuGroup
{
   public EmptySeparator1900()
   {
      setParentItem(new MenuItem("", "1900"),"");
   }
}
