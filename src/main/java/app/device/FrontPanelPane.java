/*
 * A PanelBase subclass that adds nothing beyond a no-argument constructor.
 */
package app.device;

public class FrontPanelPane extends PanelBase
{
    public FrontPanelPane()
    {
    }
}
