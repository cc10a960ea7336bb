package app.device;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * The desktop in the middle of the applet: it holds the program's windows (BaseItems) and shows
 * its messages.
 */
public class UserNotifier extends JDesktopPane
{
	private final AppContext context;
	private final FrameWatcher frameListener = new FrameWatcher();

	public UserNotifier(AppContext context)
	{
		this.context = context;
	}

	/** Listens to every BaseItem: asks before closing, raises families, wakes waiting callers. */
	public FrameWatcher getFrameListener()
	{
		return frameListener;
	}

	/** Puts a window on the desktop before it is packed and shown, centred. */
	public void onPack(BaseItem item)
	{
		if(item.getParent() == null)
			add(item);
		Dimension size = item.getPreferredSize();
		int x = Math.max(0, (getWidth() - size.width) / 2);
		int y = Math.max(0, (getHeight() - size.height) / 2);
		item.setLocation(x, y);
	}

	public void showError(String title, String message)
	{
		Dialogs.showError(this, title, message);
	}

	public void show(String title, String message)
	{
		Dialogs.showMessage(this, title, message);
	}

	static class FrameWatcher extends InternalFrameAdapter implements VetoableChangeListener
	{
		public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException
		{
			if(JInternalFrame.IS_CLOSED_PROPERTY.equals(e.getPropertyName())
				&& Boolean.TRUE.equals(e.getNewValue()) && e.getSource() instanceof BaseItem
				&& !((BaseItem)e.getSource()).confirmClose())
				throw new PropertyVetoException("close refused", e);
		}

		public void internalFrameActivated(InternalFrameEvent e)
		{
			if(e.getInternalFrame() instanceof BaseItem)
				((BaseItem)e.getInternalFrame()).bringFamilyToFront();
		}

		public void internalFrameClosed(InternalFrameEvent e)
		{
			if(e.getInternalFrame() instanceof BaseItem)
				((BaseItem)e.getInternalFrame()).wakeWaiters();
		}
	}
}
