/*
 * Adds an unlabelled Sep800 entry at weight 800 under Reports.
 */
package app.device;

public class ReportsSeparator800 extends SubmenuBase
{
   public ReportsSeparator800()
   {
      setLabelAndItems("", new MenuItem[] {new MenuItem("Reports","700"), new MenuItem("Sep800","800")});
   }
}
