/*
 * Shows and changes the Backbone Fast setting of the device reached through the owning StpPanel,
 * using the device's CLI session. Loading a sequence calls refreshStatus. It runs a raw command,
 * sets the Enable box from the reply and, while enabled, fills the status box with the reply
 * formatted into aligned columns. Saving sends the command only when the box has changed, stops on
 * error text, and otherwise reads the status again.
 */
package app.device;

import java.util.StringTokenizer;

@SuppressWarnings("serial")
class BackboneFastPanel extends BasePage {

	private CheckItem    enableBox;
	private SummaryItem  viewBox;
	private int          fieldSize;
	private final StpPanel owner;
	
	public BackboneFastPanel(StpPanel owner, AppContext appContext) {
		super(appContext);
		this.owner = owner;
		fieldSize  = 400;
	}
	
	public void buildComponents() {
		
		setTitle("Backbone Fast");

		FieldGroup configurationPanel = new FieldGroup();
		addGroup(configurationPanel);
		configurationPanel.setExpanded(true);
		
		enableBox = new CheckItem("Enable");
		configurationPanel.addGroup(enableBox);
		enableBox.addSequenceListener(this);
		enableBox.addCellListener(this);
		
		FieldGroup viewPanel = new FieldGroup();
		addGroup(viewPanel);
		viewPanel.setExpanded(true);
		viewPanel.setLabel("BackboneFast Status");
				
		viewBox = new SummaryItem();
		viewBox.init();
		viewPanel.addGroup(viewBox);
		viewBox.setSize(fieldSize, 180);
	}

	public void onSequenceLoad(BaseComponent2 comp)
	{
		refreshStatus();
	}

	/**
	 * When the box is unchanged, nothing is sent. Otherwise the command is sent, error text in the
	 * reply rejects the change, and the status is reread.
	 */
	public boolean onSequenceSave(BaseComponent2 comp) {
		if(!enableBox.isChanged())
			return true;

		String result = readBackboneStatus(enableBox.isSelected());

		if(hasError(result))
			return false;
		
		refreshStatus();
		
		return true;
	}
	
	public void onCellUpdated(BaseComponent2 comp) {
		
		// The status box is visible only while Enable is checked.
		if(comp.equals(enableBox)) {
			if(enableBox.isSelected())
				viewBox.setVisible(true);
			else
				viewBox.setVisible(false);
		}
	}
	
	protected String readBackboneStatus(boolean enable) 
	{
		Network devCxt = StpPanel.getDeviceContext(owner);
		Device device  = devCxt.getDevice();
		CliSession session = device.getCliSession();
		String result = session.sendCommand(device.getName(), enable);
		
		// The reply text goes onto the box as its error message, and the flag passed with it is
		// the inverse of checkResponse.
		boolean isEnabled = !checkResponse(result);
		
		enableBox.setError(isEnabled, result);

		return result;
	}
	
	protected void refreshStatus() {

		Network devCxt = StpPanel.getDeviceContext(owner);
		Device device  = devCxt.getDevice();
		CliSession session = device.getCliSession();
		String result = session.executeCommandRaw(device.getName());
		
		// In read-only mode both widgets get the same message and the owner is warned. The check
		// state is left as it was.
		if(result.indexOf("Invalid input") != -1)
		{
			enableBox.setError(false, "Not Supported in Read-Only mode.");
			viewBox.setError(false, "Not Supported in Read-Only mode.");
			
			StpPanel.setReadOnlyWarn(owner, true);
			
			return;
		}
		
		// Any reply containing "disabled" clears the box and blanks the status. Every other reply
		// checks the box.
		if(result.indexOf("disabled") > -1)
		{
			enableBox.setChecked(false);
			viewBox.setText(" ");
		}
		else
			enableBox.setChecked(true);
		
		if(enableBox.isChecked())
		{
			StringTokenizer mainToken = new StringTokenizer(result, "\n");
			StringBuffer    formatter = new StringBuffer();
			
			// Up to the first three reply lines are copied unchanged as a header.
			if (mainToken.hasMoreTokens()) 
			{
				formatter.append(mainToken.nextToken());
				if (mainToken.hasMoreTokens())
					formatter.append("\n").append(mainToken.nextToken());
				if (mainToken.hasMoreTokens())
					formatter.append("\n").append(mainToken.nextToken());
			}
			
			formatter.append("\n");
			
			// align "name : value" pairs into columns
			while(mainToken.hasMoreTokens())
			{
				// With "Transitions : 3", the name "Transitions" (11 characters) is padded with 49
				// spaces and followed by " : " and the untrimmed value " 3". Names of 60
				// characters or more get no padding. A line without ':' is copied alone.
				StringTokenizer token = new StringTokenizer(mainToken.nextToken(), ":");
				while(token.hasMoreTokens())
				{
					String tok = token.nextToken().trim();
	
					formatter.append(tok);
					
					if(token.hasMoreTokens())
					{
						int len = tok.length();
						for(int i=len;i<60;i++)
							formatter.append(" ");
						
						formatter.append(" : ").append(token.nextToken()).append("\n");
					}
					else
						formatter.append("\n");
				}
			}
			
			String text = formatter.toString();
			viewBox.setText(text);
		}
	}
		
	protected boolean hasError(String result) {
		
		// "nvalid" matches both "Invalid" and "invalid".
		if(result.indexOf("Error") > -1 || result.indexOf("fail") > -1 || result.indexOf("nvalid") > -1)
		{
			showError(result);
			return true;
		}
		return false;
	}
}
