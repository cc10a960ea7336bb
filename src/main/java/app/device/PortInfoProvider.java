package app.device;

/** A tab that shows a table under a label, see AclTargetSource. */
interface PortInfoProvider extends AclTargetSource {
}
