/*
 * Adds an unlabelled Sep400 entry at weight 400 under CMS.
 */
package app.device;

public class CmsSeparator400 extends SubmenuBase
{
   public CmsSeparator400()
   {
      setLabelAndItems("", new MenuItem[] {new MenuItem("CMS","100"), new MenuItem("Sep400","400")});
   }
}
