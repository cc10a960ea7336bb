// The program's chart panel: a plain Swing panel that plots each series of observations as a line
// over time, keeping the series in a javachart Chart.
package custom;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import javachart.chart.Chart;

public class CiscoChartPanel extends JPanel {
    private static final Color[] COLORS = { Color.blue, Color.red, Color.green.darker(), Color.magenta,
        Color.orange, Color.cyan.darker(), Color.black, Color.gray };
    private final Chart chart = new Chart();

    public CiscoChartPanel() {
        setBackground(Color.white);
        setPreferredSize(new Dimension(400, 200));
    }

    /** Adds a point to a series and redraws. */
    public void newObservation(String series, long ms, double v) {
        chart.addPoint(series, ms, v);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                repaint();
            }
        });
    }

    public Chart getChart() {
        return chart;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Map sets = chart.getDatasets();
        double minT = Double.MAX_VALUE, maxT = -Double.MAX_VALUE, maxV = 0;
        for (Iterator it = sets.values().iterator(); it.hasNext();)
            for (Iterator p = ((List) it.next()).iterator(); p.hasNext();) {
                double[] pt = (double[]) p.next();
                minT = Math.min(minT, pt[0]);
                maxT = Math.max(maxT, pt[0]);
                maxV = Math.max(maxV, pt[1]);
            }
        // The scale's top is the next 1, 2 or 5 times a power of ten at or above the largest value
        // (0.2 for 0.17 %), and the plot starts under the legend's rows.
        int exp = maxV > 0 ? (int) Math.floor(Math.log10(maxV)) : 0;
        double m = Math.pow(10, exp);
        int k = maxV <= m ? 1 : maxV <= 2 * m ? 2 : maxV <= 5 * m ? 5 : 10;
        maxV = k * m;
        int top = 16 + (sets.size() + 1) / 2 * 12;
        int w = getWidth() - 50, h = getHeight() - 20 - top, x0 = 40, y0 = getHeight() - 20;
        g.setColor(Color.lightGray);
        g.drawLine(x0, y0, x0 + w, y0);
        g.drawLine(x0, y0, x0, y0 - h);
        g.drawString(BigDecimal.valueOf(k).scaleByPowerOfTen(exp).stripTrailingZeros().toPlainString(), 2, y0 - h + 10);
        g.drawString("0", 2, y0);
        int c = 0;
        for (Iterator it = sets.entrySet().iterator(); it.hasNext(); c++) {
            Map.Entry e = (Map.Entry) it.next();
            g.setColor(COLORS[c % COLORS.length]);
            g.drawString((String) e.getKey(), x0 + 5 + (c % 2) * (w / 2), 12 + (c / 2) * 12);
            int px = -1, py = -1;
            for (Iterator p = ((List) e.getValue()).iterator(); p.hasNext();) {
                double[] pt = (double[]) p.next();
                int x = x0 + (maxT > minT ? (int) ((pt[0] - minT) * w / (maxT - minT)) : 0);
                int y = y0 - (maxV > 0 ? (int) (pt[1] * h / maxV) : 0);
                if (px >= 0)
                    g.drawLine(px, py, x, y);
                else
                    g.fillRect(x - 1, y - 1, 3, 3);
                px = x;
                py = y;
            }
        }
    }
}
