// Stand-in for javachart.chart.Chart, a commercial chart library that can't be had here (none by that
// name is on Maven Central). Only what the program calls: named datasets of (time, value) points
// that CiscoChartPanel plots, deleteDataset and clearAllDatasets.
package javachart.chart;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Chart {
    private final Map datasets = new LinkedHashMap();

    /** Adds a point to the named dataset, creating it on first use. */
    public synchronized void addPoint(String name, long ms, double value) {
        List points = (List) datasets.get(name);
        if (points == null)
            datasets.put(name, points = new ArrayList());
        points.add(new double[] { ms, value });
    }

    /** The datasets by name, each a list of {ms, value} points; a copy. */
    public synchronized Map getDatasets() {
        Map copy = new LinkedHashMap();
        for (java.util.Iterator it = datasets.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            copy.put(e.getKey(), new ArrayList((List) e.getValue()));
        }
        return copy;
    }

    public synchronized void deleteDataset(String name) {
        datasets.remove(name);
    }

    public synchronized void clearAllDatasets() {
        datasets.clear();
    }
}
