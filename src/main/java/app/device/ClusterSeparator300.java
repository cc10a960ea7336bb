/*
 * Adds an unlabelled Sep300 entry at weight 300 under Cluster.
 */
package app.device;

public class ClusterSeparator300 extends SubmenuBase
{
   public ClusterSeparator300()
   {
      setLabelAndItems("", new MenuItem[] {new MenuItem("Cluster","300"), new MenuItem("Sep300","300")});
   }
}
