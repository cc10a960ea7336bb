package app.device;

/**
 * Dialog page for one standard IP ACE on a switch with restricted ACL masks: the entry must have
 * the field set of the other entries of its list.
 */
public class RestrictedStandardAclPanel extends StandardAclEntryPanel
{
    protected String fieldSignature;

    public RestrictedStandardAclPanel(AppContext context, AclManager aclModel, StandardAclEntry entry,
        String fieldSignature)
    {
        super(context, aclModel, entry);
        this.fieldSignature = fieldSignature == null ? "" : fieldSignature;
    }

    public boolean onSequenceSave(BaseComponent2 component) throws ValidationException
    {
        StandardAclEntry copy = new StandardAclEntry();
        copy.wildcard = (String)wildcardField.getValue();
        String signature = AceFormatter.format(copy, 0);
        if (!fieldSignature.equals("") && aclModel.size() > (ace == null ? 0 : 1)
            && !fieldSignature.equals(signature)) {
            showError("The field sets of all the ACEs in an ACL should match.");
            return false;
        }
        return super.onSequenceSave(component);
    }
}
