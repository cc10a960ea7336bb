package app.device;

/** Dialog page for one MAC extended ACE on a switch whose ACEs need not share a field set. */
public class MacAclPanel extends MacExtendedAclPanel
{
    public MacAclPanel(AppContext context, AclManager aclModel, MacAclEntry entry)
    {
        super(context, aclModel, entry, "");
    }
}
