/*
 * JEditorPane for HelpSystem that replaces any HTMLEditorKit with the kit HelpSystem builds for
 * its owner. It takes the content type from the opened connection, and it scrolls to named anchors
 * by searching the document's A tags itself.
 */
package app.device;

import java.awt.Rectangle;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

class HtmlEditorPane extends JEditorPane
{
	private final HelpSystem owner;

	HtmlEditorPane(HelpSystem owner)
	{
		this.owner = owner;
	}

	public void setEditorKit(EditorKit kit)
	{
		if(kit instanceof HTMLEditorKit)
			kit = HelpSystem.createEditorKit(owner);
		super.setEditorKit(kit);
	}

	protected InputStream getStream(URL page) throws IOException
	{
		URLConnection conn = page.openConnection();
		String type = conn.getContentType();
		// A null type leaves the current content type in place.
		if(type != null)
			setContentType(type);
		return conn.getInputStream();
	}

	public void scrollToReference(String refName)
	{
		paintImmediately(getBounds());
		Document doc = getDocument();
		if(doc instanceof HTMLDocument)
		{
			HTMLDocument html = (HTMLDocument)doc;
			HTMLDocument.Iterator it = html.getIterator(HTML.Tag.A);
			while(it.isValid())
			{
				// The first anchor whose NAME equals refName wins; if none matches, the view does
				// not move.
				String name = (String)it.getAttributes().getAttribute(HTML.Attribute.NAME);

				if(name != null && name.equals(refName))
				{
					try
					{
						Rectangle target = modelToView(it.getStartOffset());
						if(target != null)
						{
							// Stretching the target to the viewport height makes
							// scrollRectToVisible put the anchor at the top of the view.
							target.height = getVisibleRect().height;
							scrollRectToVisible(target);
						}
					}
					catch(BadLocationException e)
					{
						getToolkit().beep();
					}
					return;
				}
				it.next();
			}
		}
	}
}
