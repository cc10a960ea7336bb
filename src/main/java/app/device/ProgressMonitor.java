package app.device;

import java.awt.BorderLayout;

import javax.swing.BoundedRangeModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * The progress bar and message line at the bottom of the applet. The adapters that poll the switch
 * report through it; the trailing argument of each call names the caller and is not used.
 */
public class ProgressMonitor extends JPanel
{
	private final JProgressBar bar = new JProgressBar();
	private final JLabel message = new JLabel(" ");
	BoundedRangeModel model = bar.getModel();
	boolean toggled;
	int onValue;
	int offValue;

	public ProgressMonitor()
	{
		super(new BorderLayout());
		add(message, BorderLayout.CENTER);
		add(bar, BorderLayout.EAST);
	}

	public void setDisplayed(boolean displayed)
	{
		bar.setVisible(displayed);
	}

	public void setMinimum(int value, Object source)
	{
		model.setMinimum(value);
	}

	public void setMaximum(int value, Object source)
	{
		model.setMaximum(value);
	}

	public void setTotal(int value, Object source)
	{
		model.setMaximum(value);
	}

	public void setValue(int value, Object source)
	{
		model.setValue(value);
	}

	public void setProgress(int value, Object source)
	{
		model.setValue(value);
	}

	public int getProgress(Object source)
	{
		return model.getValue();
	}

	/** Back to the start: minimum and value set to the given value. */
	public void reset(int value, Object source)
	{
		model.setMinimum(value);
		model.setValue(value);
	}

	public void advance(Object source)
	{
		model.setValue(model.getValue() + 1);
	}

	public void increment(Object source)
	{
		advance(source);
	}

	/** Clears the bar's text. */
	public void setStatus(Object status)
	{
		bar.setStringPainted(status != null);
		bar.setString(status == null ? null : status.toString());
	}

	public void setMessage(String text, Object source)
	{
		message.setText(text == null || text.length() == 0 ? " " : text);
	}

	/** A run begins: the bar holds its current value until finish. */
	public void start(Object source)
	{
		onValue = model.getValue();
		toggled = true;
		SwingUtilities.invokeLater(new ValueSwitchTask(this));
	}

	/** A run ends: the bar drops back to its minimum. */
	public void finish(Object source)
	{
		offValue = model.getMinimum();
		toggled = false;
		SwingUtilities.invokeLater(new ValueSwitchTask(this));
	}

	public void done(Object source)
	{
		finish(source);
	}
}
