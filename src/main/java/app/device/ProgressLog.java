package app.device;

import java.util.ArrayList;
import java.util.List;

/**
 * The log of a configuration job: the steps a wizard reports as it configures the devices (each
 * also goes to the program's log) and the status code of the job. As a registry it keeps the
 * device feature implementations looked up for the job, so its steps share them.
 */
public class ProgressLog extends ServiceRegistry
{
	private static Logger logger = Logger.getLogger(2);

	private final List messages = new ArrayList();
	private byte status;

	public synchronized void addMessage(String message)
	{
		messages.add(message);
		logger.info(message);
	}

	/** The messages so far, oldest first. */
	public synchronized List getMessages()
	{
		return new ArrayList(messages);
	}

	public synchronized void setStatus(byte status)
	{
		this.status = status;
	}
}
