package app.device;

import com.cisco.cpnm.boot.external.BootApp;

import java.net.URL;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;

/**
 * Application context: code base, access level, handlers and shared services.
 */
public class AppContext implements AppContext2
{
  public boolean debug = false;

  private URL codeBase;
  private BootApp app;
  public String interactionMode;
  protected ClusterService clusterService;
  private UserNotifier handler;
  HelpWindowListener helpListener;
  JMenu windowMenu = new JMenu("Window");

  public ProgressMonitor progressMonitor;

  private ActionRequest session;
  private List history;
  private CMSPrinter printer;
  private int level;
  private MenuStrategy levelPolicy;

  public String label;

  private ViewState viewState;

  private MenuManager menuManager;
  private ImageLoader imageLoader;
  protected ClusterContext clusterContext;
  protected Object userData;
  protected boolean enabled;

  protected static Logger log = Logger.getLogger(2);
  private boolean initialized;

	/**
	 * Construct AppContext.
	 * @param app BootApp instance.
	 */
	public AppContext(BootApp app)
	{
		// The code base and level are settled here, before the history and the level policy are
		// created.
		this.app = app;
		init(app);
		this.history = new LinkedList();
		this.levelPolicy = MenuStrategy.forLevel(4);
	}

	private void init(BootApp app)
	{
		this.codeBase = app.getCodeBase();
		AppletContextHolder.setContext(app.getAppletContext());
		if(codeBase.getProtocol().startsWith("file"))
		{
			initFromFile(app);
		}
		else
		{
			parseLevelFromUrl();
		}

		/*
		** Drop the /level/ path from the code base.
		*/
		try
		{
			if(isRedirectAllowed())
			{
				// When redirect is allowed, a code base containing /level/ is rebuilt from its
				// host and port. Any failure keeps the original code base.
				if(codeBase.toString().indexOf("/level/") != -1)
				{
					codeBase = new URL("http://", codeBase.getHost(),
						String.valueOf(codeBase.getPort()));
				}
			}
		}
		catch(Exception ex)
		{
			// keep the original code base
		}
	}

	/**
	 * Initializes the code base and level from the applet parameters
	 * when launched from a file.
	 */
	private void initFromFile(BootApp app)
	{
		String port, portBase, device, file, debugParam, levelParam;

		device = app.getParameter("device");
		if(device == null)
			log.warn("There is no device parameter in " + codeBase +
					 "\nAdd <PARAM NAME = \"device\" value = \"ip_address\"> " +
					 "to the file.");
		port = app.getParameter("port");
		if(port == null)
			portBase = "";
		else
			portBase = ":" + port + "/";
		file = app.getParameter("file");
		if(file == null)
			file = "";

		debugParam = app.getParameter("debug");
		if((debugParam != null) && debugParam.equalsIgnoreCase("true"))
		{
			// Debug mode reloads the static log, so later messages go through the new logger.
			debug = true;
			reloadLog();
			log.info("Running in debug mode.");
		}

		levelParam = app.getParameter("level");
		// The level defaults to 15. A level parameter that is not a number throws
		// NumberFormatException.
		if(levelParam == null)
			level = 15;
		else
			level = Integer.parseInt(levelParam);

		try
		{
			// If the URL cannot be built, the error is printed and the code base from the applet
			// is kept.
			codeBase = new URL("http://" + device + portBase + file);
			log.info("CMS: Launching from file using URL - " + codeBase);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * reload the log after reading parameters
	 *
	 */
	public void reloadLog()
	{
		log = Logger.getLogger(2);
	}
	/**
	 * Set the UserNotifier of this context.
	 * @param handler UserNotifier to use.
	 */
	public void setHandler(UserNotifier handler)
	{
		this.handler = handler;
	}

	public UserNotifier getHandler()
	{
		return handler;
	}

	void setViewState(ViewState viewState)
	{
		this.viewState = viewState;
	}

	public ViewState getViewState()
	{
		return viewState;
	}

	public JComponent getMenuComponent()
	{
		return windowMenu;
	}

	private void parseLevelFromUrl()
	{
		String host = codeBase.toString();
		int levelIndex = host.indexOf("/level/");
		if(levelIndex >= 0)
		{
			// 7 is the length of "/level/". A slash must follow the number: for example,
			// /level/15/ gives 15.
			int from = levelIndex + 7;
			int to = host.indexOf("/", from);
			level = Integer.parseInt(host.substring(from, to));
		}
		else
			level = 15;
	}

	public URL getCodeBase()
	{
		return codeBase;
	}

	public int getLevel()
	{
		return level;
	}

	/**
	 * Returns:
	 * 	true if the level policy supports the current level.
	 */
	public boolean isLevelSupported()
	{
		return levelPolicy.supports(level);
	}

	/**
	 * Returns:
	 *	true if the level policy allows the current level.
	 */
	public boolean isRedirectAllowed()
	{
		return levelPolicy.allows(level);
	}

	public boolean isWebEnabled()
	{
		return isRedirectAllowed();
	}

	protected void setImageLoader(ImageLoader loader)
	{
		this.imageLoader = loader;
	}

	public ImageLoader getImageLoader()
	{
		return imageLoader;
	}

	void setSession(ActionRequest session)
	{
		this.session = session;
	}

	ActionRequest getSession()
	{
		return session;
	}

	void bringToFront(DocumentWindow window)
	{
		// History is kept most recent first. Removing before the insert keeps a single entry per
		// window.
		history.remove(window);
		history.add(0, window);
	}

	void removeFromHistory(DocumentWindow window)
	{
		history.remove(window);
	}

	/**
	 * @return Currently selected window.
	 */
	public DocumentWindow getCurrentWindow()
	{
		// Returns null when no window has been brought to the front.
		if(history.size() > 0)
			return (DocumentWindow)history.get(0);
		return null;
	}

	/**
	 * @return The document items contained in the window
	 * selected the most recently.
	 */
	public List getCurrentWindowItems()
	{
		DocumentWindow window = getCurrentWindow();
		// Returns null, not an empty list, when there is no current window.
		if(window == null)
			return null;
		return window.getItems();
	}

	public void setPrinter(CMSPrinter instance)
	{
		printer = instance;
	}

	public CMSPrinter getPrinter()
	{
		return printer;
	}

	public ClusterContext getClusterContext()
	{
		return clusterContext;
	}

	public void setClusterContext(ClusterContext clusterContext)
	{
		this.clusterContext = clusterContext;
	}

	public void setEnabled(boolean state)
	{
		this.enabled = state;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setUserData(Object o)
	{
		userData = o;
	}

	public Object getUserData()
	{
		return userData;
	}

	public boolean isInitialized()
	{
		return initialized;
	}

	public void setMenuManager(MenuManager manager)
	{
		menuManager = manager;
	}

	public MenuManager getMenuManager()
	{
		return menuManager;
	}

	/** Restricts the menus while the cluster is over its device limit (ClusterDeviceLimit). */
	public synchronized RemoveFromClusterAction getRemoveAction()
	{
		if(removeAction == null)
			removeAction = new RemoveFromClusterAction(this);
		return removeAction;
	}

	private RemoveFromClusterAction removeAction;

	/** The host applet: the root pane the menus and dialogs hang on. */
	public BootApp getFrame()
	{
		return app;
	}

	/** The switch's address (host, port, file): the code base. */
	public URL getConnectionInfo()
	{
		return codeBase;
	}

	public URL getConnectionParams()
	{
		return codeBase;
	}

	public URL getConnection()
	{
		return codeBase;
	}

	public URL getBaseUrl()
	{
		return codeBase;
	}

	public int getAccessLevel()
	{
		return level;
	}

	/** The user may read but not write: the access level is not one that writes. */
	public boolean isReadOnly()
	{
		return !MenuStrategy.of(4).allowsWrite(level);
	}

	/** The mode that menu strategies test: the access level. */
	public int getViewMode()
	{
		return level;
	}

	public int getMode()
	{
		return level;
	}

	public UserNotifier getNotifier()
	{
		return handler;
	}

	public ImageRegistry getResources()
	{
		return imageLoader;
	}

	public ImageRegistry getImages()
	{
		return imageLoader;
	}

	public ImageRegistry getImageCache()
	{
		return imageLoader;
	}

	public ImageRegistry getLoader()
	{
		return imageLoader;
	}

	public ImageRegistry getManager()
	{
		return imageLoader;
	}

	/** The cluster service: the registry of the named adapters ("clusterdata", "stack", ...). */
	public ClusterService getClusterService()
	{
		return clusterService;
	}

	public ClusterService getServices()
	{
		return clusterService;
	}

	public ClusterService getServiceRegistry()
	{
		return clusterService;
	}

	public ClusterService getDataStore()
	{
		return clusterService;
	}

	public ClusterService getRegistry()
	{
		return clusterService;
	}

	public ClusterService getModules()
	{
		return clusterService;
	}

	public ClusterService getDispatcher()
	{
		return clusterService;
	}

	/** The images under the name the port views use to grey the ports of a view that can't be edited. */
	public ImageLoader getIconCache()
	{
		return imageLoader;
	}

	/** True when the modules (adapters) of the cluster service changed since the last call. */
	public boolean hasModuleChanges()
	{
		return clusterService != null && clusterService.takeChanges();
	}

	/** The menu manager, which tells whether a menu item is enabled. */
	public MenuEnablement getMenuEnablement()
	{
		return menuManager;
	}

	/** The handler of View>Front Panel..., or null before the menus are built. */
	public MenuHandler getFrontPanelController()
	{
		return PortDataSource.getFrontPanel(this);
	}

	/** True once the context is disabled (the applet stops): long polls end early. */
	public boolean isAborted()
	{
		return !enabled;
	}

	public boolean isCancelled()
	{
		return !enabled;
	}

	public boolean isStopped()
	{
		return !enabled;
	}
}
