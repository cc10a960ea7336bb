package app.device;

/** The access list services of a switch, added with its ACL menu items (as AclSupport). */
public class AclFeature extends AclSupport {
}
