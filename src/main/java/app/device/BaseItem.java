/*
 * Internal frame that joins a parent/child tree of frames so that raising, iconifying and packing
 * act on related frames together. The constructor registers each frame in its parent's childFrames
 * list. setIcon climbs to the root and applies the state down the whole tree, and
 * bringFamilyToFront raises ancestors before the frame itself. show() packs an unparented frame on
 * the event dispatch thread, through ShowFrameTask when needed. For a shared frame, show() then
 * blocks until the frame is hidden. On the event dispatch thread it pumps the system event queue
 * itself; on other threads it waits on the lock monitor.
 */
package app.device;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.MenuComponent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Internal frame that keeps track of its parent and child frames.
 */

public class BaseItem extends JInternalFrame
{

	public AppContext owner;
	private UserNotifier listener;
	private BaseItem parentFrame;
	private List childFrames = new ArrayList();
	private RegionOverlay glass;
	private boolean shared;
	/**
	 * While true, setCursor ignores every change, so a wait cursor cannot be replaced by child
	 * components until it is unlocked.
	 */
	private boolean cursorLocked;
	private WindowHook closingListener;
	private Dimension fixedSize = new Dimension(0, 0);
	/**
	 * Empty array used only as the monitor for pumpEventsWhileVisible and wakeWaiters.
	 */
	private int[] lock = new int[0];

	/**
	 * @param owner AppContext owner
	 * @param title String title
	 * @param parent parent frame, or null
	 */
	public BaseItem(AppContext owner, String title, BaseItem parent, boolean shared,
		boolean resizable, boolean closable, boolean maximizable, boolean iconifiable)
	{
		super(title, resizable, closable, maximizable, iconifiable);

		this.owner = owner;

		if(parent != null)
		{
			this.parentFrame = parent;
			// Registration happens in the constructor, so a child is listed even before it is
			// shown, and the parent keeps that reference.
			this.parentFrame.childFrames.add(this);
		}

		this.shared = shared;
		// The owner's handler must already be set, because getFrameListener is called on it two
		// lines below.
		this.listener = owner.getHandler();
		this.glass = new GlassPane(this);
		setGlassPane(glass);

		// events
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		addVetoableChangeListener(listener.getFrameListener());
		addInternalFrameListener(listener.getFrameListener());
	}

	/**
	 * When a shared frame is being brought up, we must keep the
	 * event handler alive in the main queue.
	 */
	public boolean isShared()
	{
		return shared;
	}

	public BaseItem getParentFrame()
	{
		return parentFrame;
	}

	public List getChildFrames()
	{
		return childFrames;
	}

	/**
	 * This recursive method will bring all children frames to the
	 * front of the stacking order in coordination with their
	 * parents.
	 */
	void bringFamilyToFront()
	{
		// Recursion reaches the root first, so each level raises its own siblings before the frame
		// below it is raised last and ends on top.
		if(parentFrame != null)
		{
			parentFrame.bringFamilyToFront();
			for(Iterator it = parentFrame.childFrames.iterator(); it.hasNext();)
			{
				JInternalFrame iframe = (BaseItem)it.next();
				if(!iframe.equals(this))
					iframe.moveToFront();
			}
		}

		// this must be after to be on top
		moveToFront();
	}

	/**
	 * Bring our self and all of our children to the front.
	 */
	void moveChildrenToFront()
	{
		moveToFront();
		for(Iterator it = childFrames.iterator(); it.hasNext();)
		{
			BaseItem child = (BaseItem)it.next();
			child.moveChildrenToFront();
		}
	}

	public void setIcon(boolean iconic) throws PropertyVetoException
	{
		/*
		** Given this frame, find its tree root and propagate
		** to all children.
		*/

		BaseItem root = this;
		// Walks parent links to the root so that iconifying any member, child or parent, changes
		// the whole tree.
		while(root.parentFrame != null)
			root = root.parentFrame;

		root.applyIcon(iconic);
	}

	/**
	 * @see #setIcon
	 */
	private void applyIcon(boolean iconic) throws PropertyVetoException
	{
		super.setIcon(iconic);
		for(Iterator it = childFrames.iterator(); it.hasNext();)
		{
			BaseItem child = (BaseItem)it.next();
			child.applyIcon(iconic);
		}
	}

	public void setClosingListener(WindowHook l)
	{
		// A second registration throws an Error instead of replacing the first listener.
		if(closingListener != null)
			throw new Error("Only one CMSInternalFrameClosingListener.");
		closingListener = l;
	}

	public boolean confirmClose()
	{
		if(closingListener != null)
			return closingListener.allowClose(this);
		return true;
	}

	public void close() throws PropertyVetoException
	{
		// setClosed is vetoed on a non-closable frame, so closable is forced true for the call and
		// the previous value is restored even if the close throws.
		boolean modifiable = isClosable();
		try
		{
			setClosable(true);
			setClosed(true);
		}
		finally
		{
			setClosable(modifiable);
		}
	}

	public void show()
	{
		// An iconified frame is only de-iconified, along with its whole tree, and is not packed,
		// raised or selected again.
		if(isIcon())
		{
			try
			{
				setIcon(false);
			}
			catch(PropertyVetoException e)
			{}
		}
		else
		{
			// A frame not yet added to a container has no layout yet, so it is packed before its
			// first show.
			if(getParent() == null)
				packOnEventThread();

			super.show();
			super.moveToFront();
			try
			{
				super.setSelected(true);
			} catch(PropertyVetoException e)
			{}

			// For a shared frame this call does not return until the frame is hidden.
			if(shared)
				pumpEventsWhileVisible();
		}
	}

	public void setCursorLocked(boolean locked)
	{
		cursorLocked = locked;
	}

	public void setCursor(Cursor cursor)
	{
		if(!cursorLocked)
			super.setCursor(cursor);
	}

	public void setWaitCursor(boolean wait)
	{
		if(wait)
		{
			// The cursor is set before locking, because the locked setCursor would ignore it; on
			// reset the unlock comes first for the same reason.
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			setCursorLocked(true);
		}
		else
		{
			setCursorLocked(false);
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	public void setGlassComponents(List components)
	{
		glass.setRegions(components);
	}

	public void setGlassBlocking(Component c, boolean blocking)
	{
		glass.addComponent(c, blocking);
	}

	public void clearGlassBlocking()
	{
		glass.reset();
	}

	/**
	 * Packs the frame on the event dispatch thread.
	 */
	private void packOnEventThread()
	{
		if(!SwingUtilities.isEventDispatchThread())
		{
			try
			{
				// Off the event thread, ShowFrameTask calls back into this method on the event
				// thread, and the caller waits for it to finish.
				SwingUtilities.invokeAndWait(new ShowFrameTask(this));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return;
		}
		listener.onPack(this);
		pack();
	}

	void pumpEventsWhileVisible()
	{
		try
		{
			if(SwingUtilities.isEventDispatchThread())
			{
				EventQueue queue = getToolkit().getSystemEventQueue();
				/*
				** Dispatch events ourselves until the frame is hidden.
				*/
				while(isVisible())
				{
					// getNextEvent blocks until an event arrives, so the loop only rechecks
					// isVisible after each dispatched event.
					AWTEvent event = queue.getNextEvent();
					Object src = event.getSource();
					if(event instanceof ActiveEvent)
						((ActiveEvent)event).dispatch();
					else if(src instanceof Component)
						((Component)src).dispatchEvent(event);
					else if(src instanceof MenuComponent)
						((MenuComponent)src).dispatchEvent(event);
					else
						System.err.println("unable to dispatch event:" + event);
				}

				return;
			}

			synchronized(lock)
			{
				// Off the event thread, isVisible is only rechecked when wakeWaiters notifies the
				// lock.
				while(isVisible())
					lock.wait();
			}
		}
		catch(InterruptedException interrupted)
		{}
	}

	void wakeWaiters()
	{
		synchronized(lock)
		{
			lock.notifyAll();
		}
	}

	public Dimension getMinimumSize()
	{
		Component[] rawComponents = this.getComponents();
		int N = 0;
		int prefWidth, prefHeight;

		// The width comes from the first child component plus a 10-pixel margin. The height is the
		// sum of the first two children's minimum heights plus 10; for example, 100 and 20 give a
		// height of 130.
		prefWidth = rawComponents[N].getMinimumSize().width + 10;
		prefHeight = (rawComponents[N].getMinimumSize().height + rawComponents[1].getMinimumSize().height) + 10;

		return new Dimension(prefWidth, prefHeight);
	}

	public void setFixedSize(int width, int height)
	{
		fixedSize = new Dimension(width, height);
	}

	public Dimension getFixedSize()
	{
		return fixedSize;
	}

	static void packFrame(BaseItem frame)
	{
		frame.packOnEventThread();
	}

}
