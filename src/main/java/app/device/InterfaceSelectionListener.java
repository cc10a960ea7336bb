/*
 * Keeps the wizard's backbone note in step with the device picker. Each visit sets an error when
 * no device is selected and clears any existing error otherwise, and accepts always returns true.
 */
package app.device;

class InterfaceSelectionListener
    implements NodeVisitor
{

    InterfaceSelectionListener(VoiceWizard wizard1)
    {
        wizard = wizard1;
    }

    public void visit(BaseComponent2 eventSource)
    {
        if(wizard.devicePicker.getSelectedDevices().isEmpty())
            wizard.backboneNote.setError(true, "No interface selected. Cannot run wizard unless an interface on a device is selected. Please select interface(s) on device or exit the wizard.");
        else
        if(wizard.backboneNote.hasError())
            wizard.backboneNote.setError(false, " ");
    }

    public boolean accepts()
    {
        return true;
    }

    private final VoiceWizard wizard;
}
