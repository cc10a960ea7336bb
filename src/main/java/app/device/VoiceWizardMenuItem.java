/*
 * Adds a menu entry under Device > AVVID Wizards > Voice... that opens the voice wizard.
 */
package app.device;

/**
 * Device>AVVID Wizards>Voice... entry; opens the voice wizard.
 */
public class VoiceWizardMenuItem extends MenuItemBase
{
    public VoiceWizardMenuItem()
    {
        MenuItem[] names = new MenuItem[]{new MenuItem("Device", "400"),
            new MenuItem("AVVID Wizards", "1200"), new MenuItem("Voice...", "100")};
        // The entry's label is the VoiceWizard class name, which ties this entry to that wizard.
        setLabelAndItems(VoiceWizard.class.getName(), names);
        setPosition(3);
    }
}
