package app.device;

import java.util.List;
import java.util.StringTokenizer;

public class CosQueueMapper extends QosMapAccessor
{

	/**
	 * Parses the cos-map output into 8 slots. If the header is missing or at position 0, all slots
	 * are returned as zeros. A ninth number throws ArrayIndexOutOfBoundsException, and a
	 * non-numeric token throws NumberFormatException.
	 */
	public int[] getVlansFor(String trunkPort)
	{
		CliSession session = getDevice().getSession();

		String[] result = session.execute("/exec/show/wrr-queue/cos-map/CR");

		int[] trunkVlanList = new int[8];

		// Parsing data
		int position = result[0].indexOf("Priority Queue :");
		if (position <= 0)
		{
			return trunkVlanList;
		}
		String priorityData = result[0].substring(position); // Cut result upto Priority Data.

		int index = 0;

		// The first three tokens are "Priority", "Queue" and ":".
		StringTokenizer tokenz = new StringTokenizer(priorityData);

		// eat the Priority Queue string
		tokenz.nextToken();
		tokenz.nextToken();
		tokenz.nextToken();

		while (tokenz.hasMoreTokens())
		{
			trunkVlanList[index++] = Integer.parseInt(tokenz.nextToken());
		}

		return trunkVlanList;
	}
	
	/*
	 * Issues one wrr-queue cos-map command for every non-null entry,
	 * passing the entry followed by its index.
	 */
	public boolean setTrunkVlansFrom(Integer[] dot1QPacks, List vlanList) throws ConfigException3
	{

		CliSession session = getDevice().getSession();

		String queueString = "/configure/wrr-queue/cos-map/";
		String appenderString;

		for (int i = 0; i < dot1QPacks.length; i++)
		{
			if (dot1QPacks[i] != null)
			{
				// For example, value 3 at index 5 gives "/configure/wrr-queue/cos-map/3/5/CR".
				// Null slots are skipped. The method always returns true.
				appenderString = queueString + dot1QPacks[i].toString() + "/" + String.valueOf(i) + "/CR";
				session.execute(appenderString);
			}
		}

		return true;
	}

}// end of class CosQueueMapper
