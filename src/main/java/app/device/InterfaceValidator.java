/*
 * Checks the video wizard's interface selection and sets or clears the error on its interface
 * label. An empty selection is an error; otherwise only the first selected device is checked, and
 * only when it has the "mask_restricted_acl" feature, using the resource count of an AceFormatter
 * for that device.
 */
package app.device;

import java.util.List;

class InterfaceValidator implements NodeVisitor
{
	private final VideoWizard wizard;

	InterfaceValidator(VideoWizard wizard)
	{
		this.wizard = wizard;
	}

	public boolean accepts()
	{
		return true;
	}

	public void visit(BaseComponent2 baseComponent)
	{
		List selectedInterfaces = this.wizard.interfaceSelector.getSelectedDevices();
		if (selectedInterfaces.isEmpty())
		{
			this.wizard.interfaceLabel.setError(true, "No interface selected. Cannot run wizard unless an interface on a device is selected. Please select interface(s) on device or exit the wizard.");
		}
		else
		{
			if (this.wizard.interfaceLabel.hasError())
				this.wizard.interfaceLabel.setError(false, " ");

			Device device = ((DeviceEntry)this.wizard.interfaceSelector.getSelectedDevices().get(0)).device;

			if (!device.hasFeature("mask_restricted_acl")) return;
			AceFormatter formatter = new AceFormatter(device);
			// Cases: if supported or with a count of at least 4, the error is set only when the
			// count is exactly 4, and other counts leave the label as it is; if unsupported with
			// fewer than 4, a warning text is set with the error flag false.
			if ((formatter.isSupported()) || (formatter.getResourceCount() >= 4))
			{
				if (formatter.getResourceCount() == 4)
				{
					this.wizard.interfaceLabel.setError(true, "Insufficient resources.  Cannot run wizard on the selected device.  Please select another device or exit the wizard.");
				}

			}
			else
				this.wizard.interfaceLabel.setError(false, "Configuration may fail on the selected device due to resource limitations.");
		}
	}
}
