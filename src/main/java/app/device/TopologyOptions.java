/*
 * Builds a modal dialog with three tabs of checkboxes for topology display options and keeps them
 * in step with the cluster cache. onSequenceLoad copies each cache flag into its checkbox.
 * onSequenceSave writes all ten checkbox states back in one setFlags call, marks every checkbox
 * with the result, and then starts a PollThread. buildComponents creates the checkboxes that load
 * and save use, so it has to run first.
 */
package app.device;

public class TopologyOptions extends BasePage implements DeviceTypes, SequenceListener {
	private TabbedSectionPane groups;
	private FieldGroup linkGroup, nodeGroup, filterGroup;
	private CheckItem ipPhones, accessPoints, cpes, candidates, neighbors;
	private CheckItem interfaceId, actualSpeed, hostName, ipAddress, macAddress;

	public TopologyOptions(AppContext context) {
		super(context);
	}

	public void buildComponents() {
		setTitle("Topology Options");
		setHelpId("topoptw");
		setModal(true);
		setButtonFlags(2);

		ipPhones = new CheckItem("IP Phones");
		accessPoints = new CheckItem("Access Points");
		cpes = new CheckItem("CPEs");
		candidates = new CheckItem("Candidates");
		neighbors = new CheckItem("Neighbors");
		interfaceId = new CheckItem("Interface ID");
		actualSpeed = new CheckItem("Actual Speed");
		hostName = new CheckItem("Host Name");
		ipAddress = new CheckItem("IP Address");
		macAddress = new CheckItem("MAC Address");
		groups =new TabbedSectionPane();

		linkGroup = new FieldGroup(1);
		nodeGroup = new FieldGroup(1);
		filterGroup = new FieldGroup(2);
		// Each group is wrapped in a plain FieldGroup, and the wrapper, not the group, becomes the
		// tab content.
		FieldGroup linkGroupwrapper = new FieldGroup();
		linkGroupwrapper.add(linkGroup);
		FieldGroup nodeGroupwrapper = new FieldGroup();
		nodeGroupwrapper.add(nodeGroup);
		FieldGroup filterGroupwrapper = new FieldGroup();
		filterGroupwrapper.add(filterGroup);

		linkGroup.setTitle("Link Options");
		nodeGroup.setTitle("Node Options");
		filterGroup.setTitle("Filter Options");

		linkGroup.add(interfaceId);
		linkGroup.add(actualSpeed);

		nodeGroup.add(hostName);
		nodeGroup.add(ipAddress);
		nodeGroup.add(macAddress);

		filterGroup.add(ipPhones);
		filterGroup.add(accessPoints);
		filterGroup.add(cpes);
		filterGroup.add(candidates);
		filterGroup.add(neighbors);
		
		// Tabs appear in the order Filter, Link, Node.
		groups.addPanel(filterGroupwrapper, "Filter");
		groups.addPanel(linkGroupwrapper, "Link");
		groups.addPanel(nodeGroupwrapper, "Node");
		setContent(groups);
		

		setLayoutManager(this);
	}

	public void onSequenceLoad(BaseComponent2 c) {
		// Each checkbox is set from its own named cache key.
		ClusterCache cache = ((ClusterManagerApp) super.context).getClusterCache();

		ipPhones.setChecked(cache.isTrue("IPPhone"));
		accessPoints.setChecked(cache.isTrue("AP"));
		cpes.setChecked(cache.isTrue("CPE"));
		candidates.setChecked(cache.isTrue("Candidate"));
		neighbors.setChecked(cache.isTrue("Neighbor"));
		interfaceId.setChecked(cache.isTrue("IName"));
		actualSpeed.setChecked(cache.isTrue("LinkSpeed"));
		hostName.setChecked(cache.isTrue("HName"));
		ipAddress.setChecked(cache.isTrue("IPAddr"));
		macAddress.setChecked(cache.isTrue("MACAddr"));
	}

	public boolean onSequenceSave(BaseComponent2 c) {
		ClusterCache cache = ((ClusterManagerApp) super.context).getClusterCache();
		boolean success = true;
		// Positions 0 to 9 below must line up with deviceTypes[0..9], so deviceTypes needs at
		// least ten entries in this same order.
		boolean selects[] = new boolean[deviceTypes.length];

		try {
			selects[0] = ipPhones.isChecked();
			selects[1] = accessPoints.isChecked();
			selects[2] = cpes.isChecked();
			selects[3] = candidates.isChecked();
			selects[4] = neighbors.isChecked();
			selects[5] = interfaceId.isChecked();
			selects[6] = actualSpeed.isChecked();
			selects[7] = hostName.isChecked();
			selects[8] = ipAddress.isChecked();
			selects[9] = macAddress.isChecked();

			// All ten settings go to the cache in a single call, so one success value covers every
			// checkbox.
			success = cache.setFlags(deviceTypes, selects);
			// The same status and message are applied to each checkbox, whether the save succeeded
			// or not.
			String err = "undetermined cause of error";
			ipPhones.setStatus(success, err);
			accessPoints.setStatus(success, err);
			cpes.setStatus(success, err);
			candidates.setStatus(success, err);
			neighbors.setStatus(success, err);
			interfaceId.setStatus(success, err);
			actualSpeed.setStatus(success, err);
			hostName.setStatus(success, err);
			ipAddress.setStatus(success, err);
			macAddress.setStatus(success, err); 
		}
		catch (Exception e) {
			// Any exception thrown above, such as an index beyond deviceTypes, makes the save
			// report failure.
			success = false;
		}
		// The poll thread starts after every save attempt, failed or not.
		PollThread t = new PollThread(this, cache);
		t.start();
	return success;
	}

	// Gives helper classes access to the page's application context
	public static AppContext getContext(TopologyOptions options) {
		return ((BasePage) options).context;
	}
}
