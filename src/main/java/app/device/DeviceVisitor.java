/*
 * Callback that receives a Device through visit.
 */
package app.device;

public interface DeviceVisitor {
    public void visit( Device d );
}
