/*
 * Base for editors holding an application context and a device; setDevice casts the device context
 * to Device and routes through visit.
 */
package app.device;

public abstract class DeviceAccessor implements ExtendedAceEditor, DeviceAware {
    private AppContext context;
    private Device device;

    public void setContext( AppContext c ) { context = c; }

    public AppContext getContext() { return context; }

    public void visit( Device d ) { this.device = d; }

    public Device getDevice() { return device; }

    public void setDevice( DeviceContext d ) { visit( (Device)d ); }
}
