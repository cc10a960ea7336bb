/*
 * Lists the class maps of the switch chosen in the device selector and changes them through that
 * switch's AbstractPortListModel adapter. Choosing a switch runs startAsync, which fills the list
 * through onSequenceLoad; each button handler writes to the switch first and then calls startAsync
 * again, so the list always shows what the switch holds afterwards.
 */
package app.device;

import java.util.List;

/**
 * The QoS Classes window (Device > QoS > Classes...): the class maps of the chosen switch. Create
 * and Modify open the class map editor (ClassMapTask), whose OK writes the class map to the switch;
 * Delete removes the selected class maps from it.
 */
public class QosClassesPage extends BasePage
{
    protected Network devices;
    protected AclManager classList;
    protected LabeledButton createButton;
    protected LabeledButton modifyButton;
    protected LabeledButton deleteButton;

    public QosClassesPage(AppContext context)
    {
        super(context);
    }

    public void buildComponents()
    {
        setTitle("QoS Classes");
        devices = new Network(context, null, this);
        devices.setMenuPath(">Device>QoS>Classes...");
        devices.addListener((CellEventListener)this);
        addGroup(devices);
        FieldGroup listGroup = new FieldGroup(2);
        listGroup.setCaption("Classes");
        listGroup.setBordered(true);
        classList = new AclManager();
        classList.setPreferredSize(250, 150);
        classList.setSequenceListener(this);
        listGroup.add(classList);
        FieldGroup actions = new FieldGroup();
        actions.setStacked(true);
        createButton = new LabeledButton("Create");
        modifyButton = new LabeledButton("Modify");
        deleteButton = new LabeledButton("Delete");
        LabeledButton[] buttons = { createButton, modifyButton, deleteButton };
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].addCellListener(this);
            actions.add(buttons[i]);
        }
        listGroup.add(actions);
        addGroup(listGroup);
    }

    /**
     * Asks the chosen switch for the adapter on every call, so nothing is kept between switches.
     */
    private AbstractPortListModel classMaps() throws HelpException
    {
        return (AbstractPortListModel)devices.getDevice().getAdapter(AbstractPortListModel.class, this);
    }

    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        // Only the class list is loaded here, and only once a switch is chosen.
        if (c == classList && devices.getDevice() != null) {
            classList.setRows(classMaps().getClasses());
        }
    }

    public void onCellUpdated(BaseComponent2 c)
    {
        if (c == devices) {
            startAsync();
        }
    }

    /** Create, Modify and Delete act on the switch at once; the list is read again after. */
    public void onCellAdded(BaseComponent2 c)
    {
        Device device = devices.getDevice();
        List selected = classList.getSelectedRows();
        try {
            // && binds tighter than ||, so Modify needs exactly one selected row; with none or
            // several the click reaches the final return and nothing is sent or reread.
            if (c == createButton || c == modifyButton && selected.size() == 1) {
                final MatchRule old = c == createButton ? null : (MatchRule)selected.get(0);
                // A one-element array lets the anonymous subclass record whether the editor's OK
                // saved, since a captured local variable cannot be assigned.
                final boolean[] saved = { false };
                ClassMapTask editor = new ClassMapTask(context, device, old, classList.getAllRows()) {
                    public boolean saveAll() throws Exception
                    {
                        return saved[0] = super.saveAll();
                    }
                };
                openPage(editor);
                // saved[0] is read as soon as openPage returns, so it stays false unless saveAll
                // ran and succeeded before that.
                if (!saved[0]) {
                    return;
                }
                // old is null only for Create, which adds the class map; Modify writes the new
                // form over the same name.
                if (old == null) {
                    classMaps().addClass(editor.buildClassMap());
                } else {
                    classMaps().replaceItem(old, editor.buildClassMap());
                }
            } else if (c == deleteButton) {
                // Class maps are removed one by one; the first refusal throws and the rest are not
                // tried.
                for (int i = 0; i < selected.size(); i++) {
                    classMaps().removeItem(((MatchRule)selected.get(i)).getName());
                }
            } else {
                return;
            }
        } catch (Exception e) {
            // The message is shown and control falls through to startAsync, so after a partly done
            // delete the list shows which class maps remain.
            showError(e.getMessage());
        }
        startAsync();
    }
}
