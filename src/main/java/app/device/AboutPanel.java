/*
 * Builds a page with an image beside a large title, followed by a field group holding two label
 * cells: one for the main device's version and one for the Java runtime version. buildComponents
 * creates all widgets and registers the panel itself as the sequence listener. It must therefore
 * run before onSequenceLoad, which fills the two labels. onSequenceLoad reads the device from the
 * cluster data store and the runtime version from system properties, and onSequenceSave stores
 * nothing.
 */
package app.device;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AboutPanel extends BasePage
implements SequenceListener {
    /**
     * Outer group: the image and title wrapper come first, then the group of two label cells.
     */
    protected FieldGroup group;
    /**
     * Created empty in buildComponents and filled by onSequenceLoad, which needs this field to be
     * non-null.
     */
    protected LabelCell iosVersionLabel;
    protected LabelCell pluginVersionLabel;
    protected JPanel contentPanel;

    public AboutPanel(AppContext appContext) {
        super(appContext);
    }

    public void buildComponents() {
        setPageTitle("About");
        this.group = new FieldGroup();
        this.contentPanel = new JPanel();
        URL url = this.getClass().getResource("/images/cisco.gif");
        ImageIcon imageIcon = new ImageIcon(url);
        // 2 is the value of SwingConstants.LEFT, the label's horizontal alignment.
        JLabel jLabel = new JLabel(imageIcon, 2);
        this.contentPanel.setLayout(new BorderLayout());
        this.contentPanel.add((Component)jLabel, "West");
        Font font = jLabel.getFont();
        JLabel jLabel2 = new JLabel("Cluster Management Suite");
        // Same face and style as the default label font, six points larger; for example, a
        // 12-point font becomes 18-point.
        Font font2 = new Font(font.getName(), font.getStyle(), font.getSize() + 6);
        jLabel2.setFont(font2);
        this.contentPanel.add((Component)jLabel2, "Center");
        PanelWrapper panelWrapper = new PanelWrapper(this.contentPanel);
        this.group.addChild(panelWrapper);
        FieldGroup fieldGroup = new FieldGroup(2);
        this.iosVersionLabel = new LabelCell("IOS Version:", "");
        fieldGroup.addChild(this.iosVersionLabel);
        if (System.getProperty("java.version") != null) {
            this.pluginVersionLabel = new LabelCell("Plug-in Version:", "");
        } else {
            this.pluginVersionLabel = new LabelCell("Plug-in Version:", "");
        }
        fieldGroup.addChild(this.pluginVersionLabel);
        this.group.addChild(fieldGroup);
        this.setContent(this.group);
        // Registering this panel makes onSequenceLoad and onSequenceSave the page's load and save
        // hooks.
        this.setLayoutManager((SequenceListener)this);
        this.setMode((byte)1);
    }

    public void onSequenceLoad(BaseComponent2 baseComponent2) throws ValidationException {
        try {
            // Any exception in this block, including a failed lookup or cast, falls to the outer
            // catch; that catch prints only the message, and labels already set keep their text.
            ClusterData clusterData = (ClusterData)super.context.getDataStore().lookup("clusterdata");
            Device device = clusterData.getMainDevice();
            if (device.getSoftwareVersion() != null) {
                // The plain version is written first, so it stays in place if the version file
                // below cannot be read.
                this.iosVersionLabel.setTextSafely(device.getVersionLabel());
                try {
                    String line;
                    // The file name resolves against the context's base URL, and only its first
                    // line is used; for example, version "V" and line "L" give "V L".
                    URL url = new URL(super.context.getBaseUrl(), "version.text");
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(url.openStream()));
                    try {
                        if ((line = bufferedReader.readLine()) != null) {
                            this.iosVersionLabel.setTextSafely(new StringBuffer().append(device.getVersionLabel()).append(" ").append(line).toString());
                        }
                    }
                    finally {
                        // The reader is closed even when readLine throws; that exception then
                        // reaches the inner catch.
                        bufferedReader.close();
                    }
                }
                catch (Exception exception) {
                    // without the version file only the plain version is shown
                }
            } else {
                this.iosVersionLabel.setTextSafely("");
            }
            if (System.getProperty("java.version") != null) {
                // java.version is the version of the Java runtime running this page.
                this.pluginVersionLabel.setTextSafely(System.getProperty("java.version"));
            } else {
                this.pluginVersionLabel.setTextSafely("");
            }
        }
        catch (Exception exception) {
            System.out.println(exception.getMessage());
        }
    }

    /**
     * Returns true without reading or writing any value.
     */
    public boolean onSequenceSave(BaseComponent2 baseComponent2) throws ValidationException {
        return true;
    }
}
