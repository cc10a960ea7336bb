/*
 * Adds an unlabelled Sep600 entry at weight 600 under CMS.
 */
package app.device;

public class CmsSeparator600 extends SubmenuBase
{
   public CmsSeparator600()
   {
      setLabelAndItems("", new MenuItem[] {new MenuItem("CMS","100"), new MenuItem("Sep600","600")});
   }
}
