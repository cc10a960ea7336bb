/*
 * The page wires the device chooser, the map table and the two entry buttons to itself as
 * listener. A change of device starts the asynchronous load, in which onSequenceLoad fills the
 * table and the ACL combos. Add/Modify and Remove change only the table in memory. Saving walks
 * the table's removed rows, then its changed rows, then its added rows. For each, it updates the
 * map entry and moves the map's VLAN filter through filter. Rows are keyed by columns 0 and 1,
 * name and sequence, and both hold strings.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The VLAN Maps window (VLAN > VLAN Maps...): the VLAN access maps of the chosen switch, one row
 * per map entry with its action, the IP and MAC lists it matches and the VLANs the map filters.
 * Add/Modify and Remove change the table; OK or Apply sends the changes through AccessMapStore.
 */
public class VlanMapsDialog extends BasePage
{
    /**
     * Column indexes used by getColumn and setColumn throughout: 0 name, 1 sequence, 2 action, 3
     * IP ACL, 4 MAC ACL, 5 the VLAN list as one string.
     */
    static final String[] COLUMNS = { "Map Name", "Sequence", "Action", "IP ACL", "MAC ACL", "VLANs" };

    protected Network devices;
    protected AclTarget mapTable;
    protected StringTextCell nameField;
    protected LongTextCell sequenceField;
    protected ComboField actionField;
    protected ComboField ipAclField;
    protected ComboField macAclField;
    protected StringTextCell vlansField;
    protected LabeledButton addButton;
    protected LabeledButton removeButton;

    public VlanMapsDialog(AppContext context)
    {
        super(context);
    }

    public void buildComponents()
    {
        setTitle("VLAN Maps");
        setHelpId("vlanmaps");
        devices = new Network(context, null, this);
        devices.setMenuPath(">VLAN>VLAN Maps...");
        // Device changes come back to this page through onCellUpdated.
        devices.addListener((CellEventListener)this);
        addGroup(devices);

        mapTable = new AclTarget(COLUMNS);
        mapTable.setPreferredSize(500, 150);
        // The table's save and load reach onSequenceSave and onSequenceLoad; its cell events reach
        // onCellRemoved, which copies a single selected row into the entry fields.
        mapTable.addSequenceListener(this);
        mapTable.addCellListener(this);
        addGroup(mapTable);

        FieldGroup entry = new FieldGroup(2);
        entry.setCaption("Map Entry");
        entry.setBordered(true);
        nameField = new StringTextCell("Map Name:", 20);
        entry.add(nameField);
        // The 0 to 65535 range is checked by validate() in onCellAdded before a row is built.
        sequenceField = new LongTextCell("Sequence[0-65535]:", 10, 0, 65535);
        entry.add(sequenceField);
        actionField = new ComboField("Action:", new String[] { "forward", "drop" });
        entry.add(actionField);
        // A placeholder until onSequenceLoad sets the real lists. Those lists also begin with
        // "none", which toMap reads as no match.
        ipAclField = new ComboField("IP ACL:", new String[] { "none" });
        entry.add(ipAclField);
        macAclField = new ComboField("MAC ACL:", new String[] { "none" });
        entry.add(macAclField);
        vlansField = new StringTextCell("VLANs (e.g. 10,20-22):", 20);
        entry.add(vlansField);
        addButton = new LabeledButton("Add/Modify");
        addButton.addCellListener(this);
        entry.add(addButton);
        removeButton = new LabeledButton("Remove");
        removeButton.addCellListener(this);
        entry.add(removeButton);
        addGroup(entry);
    }

    /**
     * Looks the service up on the current device, so the caller must first check that a device is
     * chosen; both callers do.
     */
    private AccessMapStore store() throws HelpException
    {
        return (AccessMapStore)devices.getDevice().getService(AccessMapStore.class, this);
    }

    /** Reads the maps, the VLANs each filters, and the access lists a map can match. */
    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        Device device = devices.getDevice();
        // Only the map table is loaded here; with no device chosen the table keeps its rows.
        if (c != mapTable || device == null) {
            return;
        }
        AccessMapStore store = store();
        Vector rows = new Vector();
        for (Iterator i = store.getAccessMaps().iterator(); i.hasNext();) {
            AccessMap map = (AccessMap)i.next();
            // join gives "" for a map that filters no VLANs, and the IP and MAC columns show
            // "none" when the map matches no list. For example, ipMatches [A, B] shows as "A,B".
            List vlans = store.getAccessMapsByName(map.mapName);
            // The sequence is stored as a string so it compares equal to the string that
            // onCellAdded builds for the same number.
            rows.add(new BaseRow(new Object[] { map.mapName, String.valueOf(map.sequence), map.action,
                join(map.ipMatches, "none"), join(map.macMatches, "none"), join(vlans, "") }, new int[] { 0, 1 }));
        }
        // Each combo starts with "none" so an entry may match no list of that kind.
        List ipLists = new ArrayList(), macLists = new ArrayList();
        ipLists.add("none");
        macLists.add("none");
        Vector lists = ((DeviceService)device.getService(DeviceService.class, this)).getEntries();
        for (Iterator i = lists.iterator(); i.hasNext();) {
            AccessList list = (AccessList)i.next();
            (list.type == 2 ? macLists : ipLists).add(list.name);
        }
        ipAclField.setItems(ipLists);
        macAclField.setItems(macLists);
        mapTable.setRows(rows);
    }

    /** Sends the removed, changed and added map entries, then the VLANs their maps filter. */
    public boolean onSequenceSave(BaseComponent2 c) throws Exception
    {
        // Returns true for other components or with no device, so the save goes on.
        if (c != mapTable || devices.getDevice() == null) {
            return true;
        }
        AccessMapStore store = store();
        for (Iterator i = mapTable.getRemovedRows().iterator(); i.hasNext();) {
            BaseRow row = (BaseRow)i.next();
            boolean left = false;   // the map keeps its filter while an entry of it is left
            // Scans the rows still in the table for another entry with the same map name. For
            // example, removing sequence 10 of map M while sequence 20 of M remains keeps M's VLAN
            // filter.
            for (Iterator k = mapTable.getAllRows().iterator(); k.hasNext();) {
                left |= ((BaseRow)k.next()).getColumn(0).equals(row.getColumn(0));
            }
            if (!left) {
                filter(store, row, null);
            }
            // The entry itself is always removed, whether or not the filter stayed.
            store.removeAccessMap(toMap(row));
        }
        for (Iterator i = mapTable.getChangedRows().iterator(); i.hasNext();) {
            RowPair pair = (RowPair)i.next();
            // A changed entry is removed in its old form before the new form is added. The VLAN
            // filter moves only if column 5 differs between the two.
            store.removeAccessMap(toMap((BaseRow)pair.first));
            store.addAccessMap(toMap((BaseRow)pair.second));
            filter(store, (BaseRow)pair.first, (BaseRow)pair.second);
        }
        // Added rows come last; a new row with VLANs starts filtering them.
        for (Iterator i = mapTable.getAddedRows().iterator(); i.hasNext();) {
            BaseRow row = (BaseRow)i.next();
            store.addAccessMap(toMap(row));
            filter(store, null, row);
        }
        // Reached only when no store call threw; an exception leaves this method before the status
        // is set.
        mapTable.setStatus(true, "");
        return true;
    }

    /** Stops the map filtering the VLANs of was and starts it on those of now, when they differ. */
    private static void filter(AccessMapStore store, BaseRow was, BaseRow now)
    {
        // A missing row stands for an empty VLAN list. For example, with was "10" and now "10,20",
        // the map of was stops filtering "10" and the map of now filters "10,20". Each list is
        // passed whole as one element.
        String before = was == null ? "" : (String)was.getColumn(5), after = now == null ? "" : (String)now.getColumn(5);
        if (before.equals(after)) {
            return;
        }
        if (!before.equals("")) {
            store.removeAccessMapEntries((String)was.getColumn(0), java.util.Collections.singletonList(before));
        }
        if (!after.equals("")) {
            store.setAccessMapEntries((String)now.getColumn(0), java.util.Collections.singletonList(after));
        }
    }

    private static AccessMap toMap(BaseRow row)
    {
        AccessMap map = new AccessMap();
        map.mapName = (String)row.getColumn(0);
        // Parses the sequence string back to a number; rows from this page always hold the digits
        // of a number here.
        map.sequence = Long.valueOf((String)row.getColumn(1));
        map.action = (String)row.getColumn(2);
        // "none" adds no IP match, so the map matches no IP list; the same holds for the MAC
        // column below.
        if (!row.getColumn(3).equals("none")) {
            map.ipMatches.add(row.getColumn(3));
        }
        if (!row.getColumn(4).equals("none")) {
            map.macMatches.add(row.getColumn(4));
        }
        return map;
    }

    private static String join(List words, String none)
    {
        // Null or empty gives the caller's placeholder, for example "none" for ACLs and "" for
        // VLANs.
        if (words == null || words.isEmpty()) {
            return none;
        }
        StringBuffer b = new StringBuffer();
        for (Iterator i = words.iterator(); i.hasNext();) {
            // Puts a comma before every element but the first and adds no spaces, so [10, 20]
            // becomes "10,20".
            b.append(b.length() == 0 ? "" : ",").append(i.next());
        }
        return b.toString();
    }

    /** Add/Modify puts the entry fields into the table (a new row, or the row of that name and sequence); Remove marks the selected rows removed. */
    public void onCellAdded(BaseComponent2 c)
    {
        // After removing, control reaches the next test, which returns because c is not the add
        // button.
        if (c == removeButton) {
            mapTable.removeSelected();
        }
        if (c != addButton) {
            return;
        }
        String name = nameField.getText2().trim(), vlans = vlansField.getText2().trim();
        // A name must be non-empty and contain no space.
        if (name.equals("") || name.indexOf(' ') != -1) {
            showError("Enter the map name.", nameField);
            return;
        }
        if (!sequenceField.validate()) {
            showError("Enter a sequence number from 0 to 65535.", sequenceField);
            return;
        }
        // Accepts an empty list, meaning no VLAN filter, or comma-separated numbers and ranges
        // without spaces. "10,20-22" passes, "10, 20" fails.
        if (!vlans.matches("([0-9]+(-[0-9]+)?(,[0-9]+(-[0-9]+)?)*)?")) {
            showError("Enter the VLANs as a list such as 10,20-22.", vlansField);
            return;
        }
        // Builds the sequence through String.valueOf, so it is in the same form as the loaded rows
        // and matches them below.
        Object[] values = { name, String.valueOf(sequenceField.getOriginalValue()), actionField.getSelectedText(),
            ipAclField.getSelectedText(), macAclField.getSelectedText(), vlans };
        for (Iterator i = mapTable.getAllRows().iterator(); i.hasNext();) {
            BaseRow row = (BaseRow)i.next();
            // A row with the same name and sequence is updated in place in columns 2 to 5, then
            // setRange is called over every row, 0 to size()-1.
            if (row.getColumn(0).equals(values[0]) && row.getColumn(1).equals(values[1])) {
                for (int k = 2; k < values.length; k++) {
                    row.setColumn(k, values[k]);
                }
                mapTable.setRange(0, mapTable.size() - 1);
                return;
            }
        }
        // Otherwise a new row is added with the same key columns as the loaded rows.
        mapTable.addEntry(new BaseRow(values, new int[] { 0, 1 }));
    }

    /** A chosen row fills the entry fields. */
    public void onCellRemoved(BaseComponent2 c)
    {
        // Only a single selection fills the fields; with none or several selected they keep their
        // text.
        if (c != mapTable || mapTable.getSelectedRows().size() != 1) {
            return;
        }
        BaseRow row = (BaseRow)mapTable.getSelectedRows().get(0);
        nameField.setText((String)row.getColumn(0));
        sequenceField.setText((String)row.getColumn(1));
        actionField.setSelectedItem(row.getColumn(2));
        ipAclField.setSelectedItem(row.getColumn(3));
        macAclField.setSelectedItem(row.getColumn(4));
        vlansField.setText((String)row.getColumn(5));
    }

    /** Another switch was chosen: the window shows its maps. */
    public void onCellUpdated(BaseComponent2 c)
    {
        // Only the device chooser starts the reload; updates from other components are ignored.
        if (c == devices) {
            startAsync();
        }
    }
}
