/*
 * Builds a three-level menu entry bound by class name to VideoWizard, then sets the entry's
 * position.
 */
package app.device;

/**
 * Device>AVVID Wizards>Video... entry; opens the video wizard.
 */
public class VideoWizardMenuItem extends MenuItemBase
{
    public VideoWizardMenuItem()
    {
        MenuItem[] names = new MenuItem[]{new MenuItem("Device", "400"),
            new MenuItem("AVVID Wizards", "1200"), new MenuItem("Video...", "200")};
        setLabelAndItems(VideoWizard.class.getName(), names);
        setPosition(3);
    }
}
