/*
 * Charts per-DSCP traffic counters for one interface of a device, with eight series: five ingress
 * measurements and three egress measurements. setDevice, setInterfaceName and setDscp supply what
 * updateChartData needs, and setDscp also clears the chart and activates the task.
 * setSeriesEnabled sets the boolean flag behind each series index. On each refresh,
 * updateChartData reads those flags, fetches the ingress vector and the egress list from the
 * ClusterClient implementation, and uses findStatistic to pick the entry matching dscpValue. It
 * then posts one observation per enabled series.
 */
package app.device;

import custom.CiscoChartPanel;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * @see ChartTask
 */
public class DscpChartTask extends ChartTask {
	
	/**
	 * Series flags, indexed 0-4 for ingress and 5-7 for egress by setSeriesEnabled; each enabled
	 * flag adds one observation per refresh.
	 */
	private boolean ingressIncoming = false;
	private boolean ingressPoliced = false;
	private boolean ingressDropped = false;
	private boolean ingressUnchanged = false;
	private boolean ingressClassified = false;
	private boolean egressOutgoing = false;
	private boolean egressPoliced = false;
	private boolean egressDropped = false;
	/**
	 * Matched against MeasureUnit.getValue() in findStatistic; it stays -1 until setDscp is
	 * called, so until then only a unit reporting -1 can match.
	 */
	private int dscpValue = -1;
	private Device device;
	
	private String interfaceName;
	
	public DscpChartTask(CiscoChartPanel panel, int width, int height) {
		super(panel, width, height);
		// One name slot for each series index 0-7 that setSeriesEnabled handles.
		seriesNames = new String[8];
	}
	
	protected void clearState() {
	}
	
	/**
	 * @see ChartTask#updateChartData
	 */
	protected void updateChartData() {
		long now;
		int i = 0;
		double ddata = 0.0;
		
		device.refresh();
		
		// One timestamp stamps every observation of this pass, so all series line up on the same
		// time position.
		lastUpdate = now = System.currentTimeMillis();
		
		ClusterClient cc = null;
		try {
			// The class object is loaded once and cached in the static field; any lookup failure
			// is printed and ends this refresh without posting anything.
			cc = (ClusterClient) device.lookupImplementation(clusterClientClass != null ? clusterClientClass : (clusterClientClass = loadClass("app.device.ClusterClient")), this);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// The ingress vector is fetched only when at least one of the five ingress series is
		// enabled.
		if (ingressIncoming || ingressPoliced || ingressDropped
		      || ingressUnchanged || ingressClassified) {
			Vector v = cc.fetchVector(interfaceName);
			if (v != null && v.size() > 0) {
				// findStatistic throws NoSuchElementException when no entry carries dscpValue; it
				// is not caught here, so the refresh ends at this point.
				LongRangeEntry dmu = (LongRangeEntry) findStatistic(v);
				if (ingressIncoming) {
					// Each ingress series reads a different LongRangeEntry getter: Incoming uses
					// the rate, Policed the burst size, Dropped the excess burst, Unchanged the
					// base value and Classified the limit value.
					ddata = dmu.getRate();
					panel.newObservation("Ingress: Incoming", now, ddata);
				}
				if (ingressPoliced) {
					ddata = dmu.getBurstSize();
					panel.newObservation("Ingress: Policed", now, ddata);
				}
				if (ingressDropped) {
					ddata = dmu.getExcessBurst();
					panel.newObservation("Ingress: Dropped", now, ddata);
				}
				if (ingressUnchanged) {
					ddata = dmu.getBaseValue();
					panel.newObservation("Ingress: Unchanged", now, ddata);
				}
				if (ingressClassified) {
					ddata = dmu.getLimitValue();
					panel.newObservation("Ingress: Classified", now, ddata);
				}
			} else {
				// A null or empty ingress vector clears every dataset on the chart, the egress
				// ones included.
				panel.getChart().clearAllDatasets();
			}
		}
		// When the egress list is null or empty, nothing is posted or cleared in this branch, so
		// earlier egress points stay on the chart.
		if (egressOutgoing || egressPoliced || egressDropped) {
			Vector v = cc.fetchList(interfaceName);
			if (v != null && v.size() > 0) {
				TrafficStats entry = (TrafficStats) findStatistic(v);
				if (egressOutgoing) {
					ddata = entry.getRate();
					panel.newObservation("Egress: Outgoing", now, ddata);
				}
				if (egressPoliced) {
					ddata = entry.getBurstSize();
					panel.newObservation("Egress: Policed", now, ddata);
				}
				if (egressDropped) {
					ddata = entry.getExcessBurst();
					panel.newObservation("Egress: Dropped", now, ddata);
				}
			}
		}
	}
	
	/**
	 * @see ChartTask#getRefreshInterval
	 */
	protected int getRefreshInterval() {
		return -1;
	}
	
	/**
	 * The superclass is called first, then the flag is recorded. Disabling a series deletes the
	 * dataset under the same name that updateChartData posts to, so the two sets of names must
	 * stay identical. Indexes outside 0-7 reach only the superclass.
	 */
	public void setSeriesEnabled(int series, boolean state) {
		super.setSeriesEnabled(series, state);
		switch (series) {
			case 0:
				ingressIncoming = state;
				if (!state)
					panel.getChart().deleteDataset("Ingress: Incoming");
				break;
			case 1:
				ingressPoliced = state;
				if (!state)
					panel.getChart().deleteDataset("Ingress: Policed");
				break;
			case 2:
				ingressDropped = state;
				if (!state)
					panel.getChart().deleteDataset("Ingress: Dropped");
				break;
			case 3:
				ingressUnchanged = state;
				if (!state)
					panel.getChart().deleteDataset("Ingress: Unchanged");
				break;
			case 4:
				ingressClassified = state;
				if (!state)
					panel.getChart().deleteDataset("Ingress: Classified");
				break;
			case 5:
				egressOutgoing = state;
				if (!state)
					panel.getChart().deleteDataset("Egress: Outgoing");
				break;
			case 6:
				egressPoliced = state;
				if (!state)
					panel.getChart().deleteDataset("Egress: Policed");
				break;
			case 7:
				egressDropped = state;
				if (!state)
					panel.getChart().deleteDataset("Egress: Dropped");
				break;
		}
	}
	
	/**
	 * Old points were collected for the previous DSCP value, so all datasets are cleared before
	 * the task is activated again.
	 */
	public void setDscp(int dscpValue) {
		this.dscpValue = dscpValue;
		panel.getChart().clearAllDatasets();
		setActive(true);
	}
	
	/**
	 * Linear scan that returns the first element whose getValue() equals dscpValue. unit is reset
	 * to null after each mismatch, so a scan without a match throws instead of returning the last
	 * element. Example: with dscpValue 46 and values 0, 46, 46, the second element is returned.
	 */
	private MeasureUnit findStatistic(Vector vector) {
		Enumeration elements = vector.elements();
		MeasureUnit unit = null;
		while (elements.hasMoreElements()) {
			unit = (MeasureUnit) elements.nextElement();
			if (dscpValue == unit.getValue())
				break;
			unit = null;
		}
		if (unit == null)
			throw new NoSuchElementException("no statistic with DSCP value " + dscpValue + " found.");
		return unit;
	}
	
	public void setDevice(Device device) {
		this.device = device;
	}
	
	public void setInterfaceName(String name) {
		interfaceName = name;
	}
	
	static Class clusterClientClass;
	
	/**
	 * Wraps Class.forName so that a missing class surfaces as the unchecked NoClassDefFoundError
	 * rather than a checked exception.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
		    throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	
}
