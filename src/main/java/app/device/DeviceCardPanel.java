/*
 * Subclass of PanelBase that adds no members of its own.
 */
package app.device;

public class DeviceCardPanel extends PanelBase
{
}
