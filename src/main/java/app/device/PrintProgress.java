package app.device;

/**
 * Shows "Printing page n of m" in the cancel dialog; run on the event thread.
 */
class PrintProgress implements Runnable
{
	private final CMSPrinter printer;
	private int value;
	private int maximum;

	PrintProgress(CMSPrinter printer)
	{
		this.printer = printer;
	}

	void setValue(int value)
	{
		this.value = value;
	}

	void setMaximum(int maximum)
	{
		this.maximum = maximum;
	}

	public void run()
	{
		printer.statusLabel.setText("Printing page " + value + " of " + maximum);
	}
}
