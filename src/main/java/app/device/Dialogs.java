package app.device;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Message boxes of the program, and the state (filter text, show/hide all) that a list window's
 * buttons share with its listener.
 */
public class Dialogs
{
	private final ActionListener listener;
	private Boolean allHidden = Boolean.FALSE;
	private String searchText = "";

	Dialogs(ActionListener listener)
	{
		this.listener = listener;
	}

	/** Asks the listener to read the state again. */
	void refresh() throws PropertyVetoException
	{
		listener.actionPerformed(null);
	}

	static void setAllVisible(Dialogs d, Boolean hidden)
	{
		d.allHidden = hidden;
	}

	static void setSearchText(Dialogs d, String text)
	{
		d.searchText = text;
	}

	static ActionListener getListener(Dialogs d)
	{
		return d.listener;
	}

	/** The window to hang a message on: a component, or the window of an ActionRequest. */
	private static Component parentOf(Object owner)
	{
		if(owner instanceof ActionRequest)
			return ((ActionRequest)owner).getContentPane();
		if(owner instanceof Component)
			return (Component)owner;
		return null;
	}

	public static void showError(Object owner, String title, String message)
	{
		JOptionPane.showMessageDialog(parentOf(owner), message, title, JOptionPane.ERROR_MESSAGE);
	}

	public static void showMessage(Object owner, String title, String message)
	{
		JOptionPane.showMessageDialog(parentOf(owner), message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void inform(Object owner, String title, String message)
	{
		JOptionPane.showMessageDialog(parentOf(owner), message, title, JOptionPane.WARNING_MESSAGE);
	}

	public static boolean confirm(Object owner, String title, String message)
	{
		return JOptionPane.showConfirmDialog(parentOf(owner), message, title,
			JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	public static void append(ActionRequest window, JTextArea output, String text)
	{
		output.append(text.endsWith("\n") ? text : text + "\n");
		window.show();
	}

	/** The option-pane icon of a message style (JOptionPane's message types). */
	public static Icon getIcon(int style)
	{
		switch(style)
		{
		case JOptionPane.ERROR_MESSAGE:
			return UIManager.getIcon("OptionPane.errorIcon");
		case JOptionPane.INFORMATION_MESSAGE:
			return UIManager.getIcon("OptionPane.informationIcon");
		case JOptionPane.WARNING_MESSAGE:
			return UIManager.getIcon("OptionPane.warningIcon");
		case JOptionPane.QUESTION_MESSAGE:
			return UIManager.getIcon("OptionPane.questionIcon");
		}
		return null;
	}

	/** Text for a label: several lines become an HTML label. */
	public static String getLabelText(String text)
	{
		if(text == null || text.indexOf('\n') < 0 || text.startsWith("<html>"))
			return text;
		StringBuffer b = new StringBuffer("<html>");
		for(int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if(c == '\n')
				b.append("<br>");
			else if(c == '<')
				b.append("&lt;");
			else if(c == '&')
				b.append("&amp;");
			else
				b.append(c);
		}
		return b.append("</html>").toString();
	}
}
