package app.device;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A window that a menu action opens: an internal frame on the desktop with an entry in the Window
 * menu, and the listeners told when it opens, closes and may close.
 */
public class ActionRequest
{
	final AppContext desktop;
	private final BaseItem frame;
	private final JMenuItem entry;
	private final List listeners = new ArrayList();
	private JTextArea output;

	public ActionRequest(AppContext desktop, String title)
	{
		this.desktop = desktop;
		FrameAction action = new FrameAction(this);
		this.frame = new ToolItem(this, desktop, title, null, false, true, true, true, true, action);
		this.entry = new JMenuItem(title);
		entry.addActionListener(action);
		FrameListener l = new FrameListener(this, action);
		frame.addInternalFrameListener(l);
		frame.addComponentListener(l);
		frame.setClosingListener(l);
	}

	public void addListener(HelpWindowListener l)
	{
		listeners.add(l);
	}

	public Container getContentPane()
	{
		return frame.getContentPane();
	}

	/** The window's entry in the Window menu. */
	public Component getComponent()
	{
		return entry;
	}

	/** A text area under the window's content, for text the window appends. */
	public JTextArea getOutput()
	{
		if(output == null)
		{
			output = new JTextArea(10, 40);
			output.setEditable(false);
			frame.getContentPane().add(new JScrollPane(output), BorderLayout.SOUTH);
		}
		return output;
	}

	public void setResizable(boolean on)
	{
		frame.setResizable(on);
	}

	public void show()
	{
		frame.show();
	}

	/** Gives the window its content's size, on the event thread, at most the desktop's height. */
	public void pack()
	{
		BaseItem.packFrame(frame);
		Container desk = frame.getParent();
		if(desk != null && frame.getHeight() > desk.getHeight())
			frame.setSize(frame.getWidth(), desk.getHeight());
	}

	public void hide()
	{
		frame.setVisible(false);
	}

	public void close() throws java.beans.PropertyVetoException
	{
		frame.close();
	}

	public void bringToFront()
	{
		frame.show();
		frame.bringFamilyToFront();
	}

	/** The Window menu entry was chosen. */
	void perform()
	{
		bringToFront();
	}

	boolean canAccept()
	{
		for(Iterator it = listeners.iterator(); it.hasNext();)
			if(!((HelpWindowListener)it.next()).canClose(this))
				return false;
		return true;
	}

	void afterOpen()
	{
		for(Iterator it = new ArrayList(listeners).iterator(); it.hasNext();)
			((HelpWindowListener)it.next()).onShow(this);
	}

	void afterClose()
	{
		for(Iterator it = new ArrayList(listeners).iterator(); it.hasNext();)
			((HelpWindowListener)it.next()).onClose(this);
	}

	void shown()
	{
		for(Iterator it = new ArrayList(listeners).iterator(); it.hasNext();)
			((HelpWindowListener)it.next()).onActivate(this);
	}

	void hidden()
	{
		for(Iterator it = new ArrayList(listeners).iterator(); it.hasNext();)
			((HelpWindowListener)it.next()).onDeactivate(this);
	}

	void resized()
	{
		frame.validate();
	}

	void moved()
	{
		frame.repaint();
	}
}
