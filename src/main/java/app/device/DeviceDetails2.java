/*
 * Mutable holder of one device's index, name, model, serial and version.
 */
package app.device;

class DeviceDetails2
{
    public int index;
    public String name;
    public String model;
    public String serial;
    public String version;
}
