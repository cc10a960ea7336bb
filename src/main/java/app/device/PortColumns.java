package app.device;

/**
 * Column indexes that a row layout exposes; InterfaceRowWriter treats -1 as a column the layout
 * lacks.
 */
interface PortColumns
{
	public abstract int getNameColumn();

	public abstract int getEnabledColumn();

	public abstract int getSpeedColumn();

	public abstract int getTrunkColumn();

	public abstract int getDuplexColumn();

	public abstract int getPortfastColumn();

	public abstract int getVlanColumn();

	public abstract int getNativeVlanColumn();
}
