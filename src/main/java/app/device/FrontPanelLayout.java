/*
 * A PanelBase subclass that adds nothing beyond a no-argument constructor.
 */
package app.device;

public class FrontPanelLayout extends PanelBase
{
    public FrontPanelLayout()
    {
    }
}
