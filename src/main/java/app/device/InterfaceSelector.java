package app.device;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A field for one interface name: typed into inputField, picked from listField (the offered
 * interfaces, dropped down under the field; unless showAll only those starting with the typed
 * text), or picked on the devices' front panels through the "..." button (ClusterActionListener).
 * The candidates are the offered interfaces: a port, or the name of a logical interface (Vlan1).
 */
public class InterfaceSelector extends EditableCell
{
    static Logger log = Logger.getLogger(2);

    AppContext controller;
    /** The devices whose front panels the picker draws. */
    List deviceList;
    /** One PortEntry per candidate; its index is the candidate's place. */
    List entries = new ArrayList();
    JTextField inputField = new JTextField(16);
    InterfaceList listField = new InterfaceList();
    InterfaceSelectPanel selectPanel;
    PanelDialog dialogHost = new PanelDialog();

    private final List candidates;
    private final boolean showAll;
    private final JPanel panel = new JPanel(new BorderLayout());
    private final JPopupMenu popup = new JPopupMenu();
    private String value = "";

    public InterfaceSelector(AppContext controller, List deviceList, List candidates, boolean showAll)
    {
        this.controller = controller;
        this.deviceList = deviceList;
        this.candidates = candidates;
        this.showAll = showAll;
        for (int i = 0; i < candidates.size(); i++) {
            Object c = candidates.get(i);
            entries.add(new PortEntry(c instanceof AbstractPort ? ((AbstractPort)c).getName() : c.toString(), i));
        }
        JButton button = new JButton("...");
        button.addActionListener(new ClusterActionListener(this));
        panel.add(inputField, BorderLayout.CENTER);
        panel.add(button, BorderLayout.EAST);
        popup.setFocusable(false);
        popup.add(new JScrollPane(listField));

        FocusAdapter focusCheck = new FocusAdapter() {
            public void focusLost(FocusEvent e)
            {
                SwingUtilities.invokeLater(new InterfaceFocusChecker(InterfaceSelector.this));
            }
        };
        inputField.addFocusListener(focusCheck);
        listField.addFocusListener(focusCheck);
        inputField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e)
            {
                if (e.getKeyCode() != KeyEvent.VK_ENTER)
                    showList();
            }
        });
        inputField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                hide(true);
            }
        });
        listField.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e)
            {
                if (!e.getValueIsAdjusting())
                    SwingUtilities.invokeLater(new ColorResetTask(InterfaceSelector.this));
            }
        });
    }

    static InterfaceList getList(InterfaceSelector selector)
    {
        return selector.listField;
    }

    public boolean isShowAll()
    {
        return showAll;
    }

    /** A copy of the candidates, in entry order. */
    public List getCandidates()
    {
        return new ArrayList(candidates);
    }

    /** The candidates that are ports. */
    public List getPorts()
    {
        List ports = new ArrayList();
        for (Iterator it = candidates.iterator(); it.hasNext();) {
            Object c = it.next();
            if (c instanceof AbstractPort)
                ports.add(c);
        }
        return ports;
    }

    /** Drops the list down under the field with the entries that fit the typed text. */
    void showList()
    {
        String typed = inputField.getText();
        Vector shown = new Vector();
        for (Iterator it = entries.iterator(); it.hasNext();) {
            PortEntry entry = (PortEntry)it.next();
            if (showAll || entry.name.regionMatches(true, 0, typed, 0, typed.length()))
                shown.add(entry);
        }
        listField.setListData(shown);
        if (shown.isEmpty())
            popup.setVisible(false);
        else if (inputField.isShowing())
            popup.show(inputField, 0, inputField.getHeight());
    }

    /** Closes the list; with commit the field's text becomes the value (the listeners hear of a change). */
    void hide(boolean commit)
    {
        popup.setVisible(false);
        String text = inputField.getText().trim();
        if (commit && !text.equals(value)) {
            value = text;
            valueUpdated();
        }
    }

    JComponent getComponent()
    {
        return panel;
    }

    void layoutIn(FieldGroup group)
    {
        group.addComponent(panel, margins == null ? 17 : margins.anchor, margins == null ? 2 : margins.fill,
            margins == null ? 2 : margins.padding);
    }

    void addTo(FieldGroup group)
    {
        group.registerComponent(inputField);
    }

    public void handleEvent(Object e) {}

    /** The drop-down list of entries; the selected one goes into the field. */
    class InterfaceList extends JList
    {
        void setHighlight(Color color)
        {
            setSelectionBackground(color);
        }

        boolean hasSelection()
        {
            return !isSelectionEmpty();
        }

        void commitSelection()
        {
            inputField.setText(getSelectedValue().toString());
            InterfaceSelector.this.hide(true);
        }
    }

    /** Shows the front panel picker; OK puts the first port picked into the field. */
    class PanelDialog implements PropertyChangeListener
    {
        void show(InterfaceSelectPanel page, boolean modal)
        {
            JOptionPane pane = new JOptionPane(page.getComponent(), JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
            pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, this);
            JDialog dialog = pane.createDialog(panel, page.getTitle());
            dialog.setModal(modal);
            dialog.setResizable(true);
            dialog.setVisible(true);
        }

        public void propertyChange(PropertyChangeEvent e)
        {
            if (!new Integer(JOptionPane.OK_OPTION).equals(e.getNewValue()))
                return;
            List ports = selectPanel.getSelectedPorts();
            if (ports != null) {
                inputField.setText(((AbstractPort)ports.get(0)).getName());
                hide(true);
            }
        }
    }
}
