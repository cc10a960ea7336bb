/*
 * Shows each page of the printer's preview as a PagePreview at half the page format's size, in a
 * scrolling left-to-right flow, with Print and Close buttons. The frame becomes visible as soon as
 * it is constructed.
 */
package app.device;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The print preview window: every page at half size, with Print and Close.
 */
class PreviewFrame extends JFrame implements PrintJobContext, ActionListener
{
	private final CMSPrinter printer;
	private final JButton printButton = new JButton("Print");
	private final JButton closeButton = new JButton("Close");

	PreviewFrame(CMSPrinter owner, CMSPrinter printer, String title)
	{
		super(title);
		this.printer = printer;
		PreviewPrintable preview = printer.preview;
		JPanel pages = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// Half the format's width and height, truncated to whole pixels; for example, 612 by 792
		// gives 306 by 396.
		int w = (int)preview.getFormat().getWidth() / 2;
		int h = (int)preview.getFormat().getHeight() / 2;
		for(int i = 0; i < preview.getPageCount(); i++)
			pages.add(new PagePreview(this, w, h, preview.getPage(i)));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(printButton);
		buttons.add(closeButton);
		printButton.addActionListener(this);
		closeButton.addActionListener(this);
		getContentPane().add(new JScrollPane(pages), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// The frame fits about one page plus room for the buttons; further pages are reached by
		// scrolling.
		setSize(w + 60, h + 100);
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e)
	{
		// Print prints and then closes the window; Close only closes it.
		if(e.getSource() == printButton)
			printer.print();
		dispose();
	}
}
