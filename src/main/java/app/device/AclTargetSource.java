/*
 * Supplies an ACL target model and a display label to whoever needs them.
 */
package app.device;

interface AclTargetSource {
    public AclTarget getPortModel();

    public String getLabel();
}
