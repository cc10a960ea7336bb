/*
 * Window that builds a PortLookup model and a ConfigStatusPanel in buildContent, and starts the
 * panel's asynchronous work on refresh. getPortModel returns a window's model, which stays null
 * until buildContent runs.
 */
package app.device;

public class PortWindow extends avf
{
	private ConfigStatusPanel panel = null;
	private PortLookup portModel;
	private static Logger sharedHelper = Logger.forLevel(2);

	public PortWindow()
	{
	}

	static PortLookup getPortModel(PortWindow w)
	{
		return w.portModel;
	}

	public void onOpen()
	{
	    sharedHelper = Logger.forLevel(2);
	}

	public void onClose()
	{
	    sharedHelper = Logger.forLevel(2);
	}
	
	protected void buildContent()
	{
		setId("portwin");
		portModel = new PortLookup();
		panel = new ConfigStatusPanel(this, appContext,this);
		setMainPanel(panel);
	}

	public void onRefresh(BaseComponent2 panel)
	{
	    this.panel.startAsync();
	}

	public void loadFromModel(BaseComponent2 panel)
	{
	    Device device = (Device)(getDevice());
	    String platformName = device.getPlatformName();
	}

}
