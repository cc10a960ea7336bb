/*
 * Fills a page of ACL combo boxes from the rows selected in aclTarget and from the device's
 * AccessList entries, then writes the user's choices back into those rows. buildComponents creates
 * inbound, outbound, IP and MAC combos, each starting with a single "none" choice. loadSettings
 * picks a populate method by device feature; that method adds ACL names, hides the combos its
 * layout does not use, and preselects the rows' current values. saveChanges runs the matching save
 * method, which writes modified selections into the rows and then refreshes aclTarget once. When
 * the selected rows disagree on a value, the combo shows an added empty choice instead.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Dialog that attaches or detaches ACLs on the rows selected in aclTarget. The row type and layout
 * depend on the device: PortStatusRow, TableRow4 or AclEntry rows. loadSettings and saveChanges
 * must pick the same branch, or the row casts fail.
 */
public class AclAttachDialog extends BasePage implements PageEventListener
{
    /**
     * Three-column group that holds inboundAcl, inboundPanel and outboundAcl in that order.
     * populateAllAcls removes inboundAcl from it when the selection can carry MAC ACLs.
     */
    protected FieldGroup rootPanel;
    protected ComboField inboundAcl;
    protected ComboField outboundAcl;
    /**
     * Groups ipAcl and macAcl. Each layout hides this panel unless the selected rows can take a
     * MAC ACL.
     */
    protected FieldGroup inboundPanel;
    protected ComboField ipAcl;
    protected ComboField macAcl;

    protected AclTarget aclTarget;
    /**
     * Shared initial choice list for every combo. The populate methods append names after it, and
     * their local choice lists also start with "none", so contains() checks agree with what the
     * combo offers.
     */
    protected String[] noneChoices = { "none" };
    /**
     * Each element is cast to AccessList by every populate loop, so any other element type throws
     * ClassCastException.
     */
    protected Vector interfaceEntries;
    protected Device device;
    /**
     * populateMaskAcls fills entryNames and entryTypes in step, so entryTypes.get(i) is "IP" or
     * "MAC" for entryNames.get(i); saveMaskAcls depends on that pairing. Both stay null until a
     * populate method has run.
     */
    protected List entryNames;
    protected List entryTypes;

    /**
     * Only stores the collaborators. Nothing is read from the device or the rows until
     * loadSettings.
     */
    public AclAttachDialog(AppContext context, Device device, AclTarget aclTarget,
            Vector interfaceEntries) {
        super(context);
        this.aclTarget = aclTarget;
        this.interfaceEntries = interfaceEntries;
        this.device = device;
    }

    /**
     * All four combos are always built. The populate methods later hide or remove the ones a
     * device does not use, rather than building them conditionally, so the save methods can test
     * isVisible().
     */
    public void buildComponents() {
        setTitle("Attach/Detach ACL");
        setHelpId("aclattch");

        rootPanel = new FieldGroup(3);

        rootPanel.addPageListener((PageEventListener) this);

        inboundAcl = new ComboField("On inbound packets:", noneChoices);
        inboundAcl.addValueChangeListener((ValueChangeListener) this);
        rootPanel.add(inboundAcl);

        inboundPanel = new FieldGroup(2);
        inboundPanel.setTitle("On inbound packets");

        ipAcl = new ComboField("IP ACL:", noneChoices);
        ipAcl.addValueChangeListener((ValueChangeListener) this);
        inboundPanel.add(ipAcl);

        macAcl = new ComboField("MAC ACL:", noneChoices);
        macAcl.addValueChangeListener((ValueChangeListener) this);
        inboundPanel.add(macAcl);

        rootPanel.add(inboundPanel);

        outboundAcl = new ComboField("On outbound packets:", noneChoices);
        outboundAcl.addValueChangeListener((ValueChangeListener) this);
        rootPanel.add(outboundAcl);

        setContent(rootPanel);
    }

    /**
     * ipAcl and macAcl share one help id because they sit together in inboundPanel.
     */
    protected void setHelpTopics() {
        inboundAcl.setHelpId("aclatt2");
        outboundAcl.setHelpId("aclatt3");
        ipAcl.setHelpId("aclatt4");
        macAcl.setHelpId("aclatt4");
    }

    /**
     * The feature checks run in the same order as in saveChanges, so a device with both features
     * takes the per_port_acl_only_ingress branch in both places. The mask layout keeps only
     * inboundAcl and the simple layout keeps inbound and outbound; the full layout decides
     * visibility inside populateAllAcls because it depends on the rows.
     */
    public void loadSettings(BaseComponent2 b) throws ValidationException {
        if (device.hasFeature("per_port_acl_only_ingress")) {
            populateAllAcls();
        } else if (device.hasFeature("mask_restricted_acl")) {
            outboundAcl.setVisible(false);
            inboundPanel.setVisible(false);
            populateMaskAcls();
        } else {
            inboundPanel.setVisible(false);
            populateSimpleAcls();
        }
    }

    /**
     * Simple layout for PortStatusRow rows. saveSimpleAcls stores the inbound ACL in status and the
     * outbound ACL in speed. At least one row must be selected, since next() is called once
     * unconditionally.
     */
    private void populateSimpleAcls() {
        // These flags stay true only while every selected row matches the first row's status (the
        // inbound ACL) and speed (the outbound ACL) respectively.
        boolean allStatusSame = true;
        boolean allSpeedSame = true;
        List statusChoices = new ArrayList();
        List speedChoices = new ArrayList();
        String status = "";
        String speed = "";
        // The local lists mirror what is added to the combos, so that preselection can tell
        // whether a row's current ACL is already one of the choices.
        statusChoices.add("none");
        speedChoices.add("none");
        Iterator lines = aclTarget.getSelectedRows().iterator();
        //
        // Collect the acls of the selected interfaces
        //
        String dup = "";
        String speedOfFirstSelectedPort = "";
        PortStatusRow row = null;
        // With one row, only duplex is read here, and status and speed are read again after the
        // choices are filled. With several rows, the first row sets the reference values and dup
        // turns "mixed" at the first differing duplex; for example, "interface", "interface",
        // "line" gives "mixed".
        if (aclTarget.getSelectedRows().size() == 1) {
            row = (PortStatusRow) lines.next();
        dup = row.getDuplex();
        }
        else {
            row = (PortStatusRow) lines.next();
            status = row.getStatus();
            speedOfFirstSelectedPort = row.getSpeed();
        dup = row.getDuplex();
            while (lines.hasNext()) {
                row = (PortStatusRow) lines.next();
                if (!row.getDuplex().equals(dup)) {
                   dup = "mixed";
                }
                if (allStatusSame && !status.equals(row.getStatus()))
                    allStatusSame = false;
                if (allSpeedSame && !speedOfFirstSelectedPort.equals(row.getSpeed()))
                    allSpeedSame = false;
            }
        }

        //
        // Fill the acl choices; type 2 is a MAC acl
        //
        for(int i=0;i<interfaceEntries.size();i++) {
            AccessList aceItem = (AccessList) interfaceEntries.get(i);
            // Type 2 entries never appear in this layout.
            if(aceItem.type == 2) continue;
            // When every selected row has duplex "interface", an ACL is offered if it is permitted
            // or its name passes isValidAclName; otherwise only permitted ACLs are offered. Each
            // offered name goes into both combos and both mirror lists.
            if(dup.equals("interface")) {
                if(aceItem.permitted || isValidAclName(aceItem.name) ) {
                    inboundAcl.addItem(aceItem.name);
                    statusChoices.add(aceItem.name);

                    outboundAcl.addItem(aceItem.name);
                    speedChoices.add(aceItem.name);
                }
            }
            else {
                if (aceItem.permitted) {
                    inboundAcl.addItem(aceItem.name);
                    statusChoices.add(aceItem.name);

                    outboundAcl.addItem(aceItem.name);
                    speedChoices.add(aceItem.name);
                }
            }
        }

        // Single selection preselects the row's own inbound and outbound ACLs, appending any value
        // that is not among the offered choices so the current setting still shows. A null port id
        // leaves both combos at their first choice.
        if (row != null && aclTarget.getSelectedRows().size() == 1) {
            String id = row.getPortId();
            String state = row.getStatus();
            String speed1 = row.getSpeed();
            if(id != null) {
                if (state != null) {
                    //
                    // for single selection, add the acl if it does not
                    // exist in the interface acl list.
                    //
                    if (statusChoices.contains(state))
                        inboundAcl.setSelectedItem((Object) state);
                    else {
                        inboundAcl.addItem(state);
                        inboundAcl.setSelectedItem((Object) state);
                    }
                }
                if (speed1 != null) {
                    //
                    // for single selection, add the acl if it does not
                    // exist in the interface acl list.
                    //
                    if (speedChoices.contains(speed1))
                        outboundAcl.setSelectedItem((Object) speed1);
                    else {
                        outboundAcl.addItem(speed1);
                        outboundAcl.setSelectedItem((Object) speed1);
                    }

                }
            }
        } else {
            // Multiple selection preselects a shared value, adding it first if it is missing; a
            // disagreement adds and selects "". For example, statuses "acl1" and "acl1" select
            // acl1, while "acl1" and "acl2" select the empty choice.
            if (allStatusSame) {
                if (!statusChoices.contains(status))
                    inboundAcl.addItem(status);
                inboundAcl.setSelectedItem((Object) status);
            } else {
                inboundAcl.addItem("");
                inboundAcl.setSelectedItem((Object) "");
            }
            if (allSpeedSame) {
                if (!speedChoices.contains(speedOfFirstSelectedPort))
                    outboundAcl.addItem(speedOfFirstSelectedPort);
                outboundAcl.setSelectedItem((Object) speedOfFirstSelectedPort);
            } else {
                outboundAcl.addItem("");
                outboundAcl.setSelectedItem((Object) "");
            }
        }
    }

    /**
     * Mask layout for TableRow4 rows. The second column holds the inbound ACL, and the third
     * column plays the part that duplex plays in populateSimpleAcls. Only inboundAcl is filled, so
     * speedChoices never grows past "none". Like the simple layout, it calls next() once without
     * checking, so at least one row must be selected.
     */
    private void populateMaskAcls() {
        List statusChoices = new ArrayList();
        List speedChoices = new ArrayList();
        statusChoices.add("none");
        speedChoices.add("none");
        Iterator lines = aclTarget.getSelectedRows().iterator();
        //
        // Collect the acls of the selected interfaces
        //
        String dup = "";
        String speedOfFirstSelectedPort = "";
        boolean allSpeedsSame = true;
        TableRow4 row = null;
        // A single row only supplies the third column here. With several rows, the first row's
        // second column is the reference, and allSpeedsSame turns false at the first row whose
        // second column differs.
        if (aclTarget.getSelectedRows().size() == 1) {
            row = (TableRow4) lines.next();
            dup = row.getThird();
        }
        else {
            row = (TableRow4) lines.next();
        speedOfFirstSelectedPort = row.getSecond();
            dup = row.getThird();
            while (lines.hasNext()) {
                row = (TableRow4) lines.next();
                if (!row.getThird().equals(dup)) {
                    dup = "mixed";
                }
                if (allSpeedsSame && !speedOfFirstSelectedPort.equals(row.getSecond()))
                    allSpeedsSame = false;
            }
        }
        //
        // Fill the acl choices; type 2 is a MAC acl
        //
        entryNames = new ArrayList();
        entryTypes = new ArrayList();
        for(int i=0;i<interfaceEntries.size();i++) {
            AccessList aceItem = (AccessList) interfaceEntries.get(i);
            entryNames.add(aceItem.name);
            if(aceItem.type != 2) {
                entryTypes.add("IP");
            }
            else {
                entryTypes.add("MAC");
            }
            // When every row's third column is "interface", MAC entries are offered too, if they
            // are permitted or their name is valid. Otherwise only permitted non-MAC entries are
            // offered.
            if(dup.equals("interface")) {
                if(aceItem.permitted || isValidAclName(aceItem.name)) {
                    inboundAcl.addItem(aceItem.name);
                    statusChoices.add(aceItem.name);
                }
            }
            else {
                if (aceItem.permitted && aceItem.type != 2) {
                    inboundAcl.addItem(aceItem.name);
                    statusChoices.add(aceItem.name);
                }
            }
        }

        // Single selection preselects the row's second column, appending it if it is not among the
        // offered names. A null first column skips this.
        if (row != null && aclTarget.getSelectedRows().size() == 1) {
            String id = row.getFirst();
            String state = row.getSecond();
            if(id != null) {
                if (state != null) {
                    //
                    // for single selection, add the acl if it does not
                    //  exist in the interface acl list.
                    //
                    if (statusChoices.contains(state))
                        inboundAcl.setSelectedItem((Object) state);
                    else {
                        inboundAcl.addItem(state);
                        inboundAcl.setSelectedItem((Object) state);
                    }
                }
            }
        }
        else {
            // Several rows select their shared second-column value, or an added "" when the rows
            // differ.
            if (allSpeedsSame) {
                if (!statusChoices.contains(speedOfFirstSelectedPort))
                    inboundAcl.addItem(speedOfFirstSelectedPort);
                inboundAcl.setSelectedItem((Object) speedOfFirstSelectedPort);
            } else {
                inboundAcl.addItem("");
                inboundAcl.setSelectedItem((Object) "");
            }
        }
    }

    /**
     * Full layout for AclEntry rows. Each row reports a type, plus inbound, outbound, IP and MAC
     * ACLs, and a MAC ACL of "N/A" marks a row that cannot take MAC ACLs. The method first
     * classifies the selection, then sets which combos are visible, then fills the choices, and
     * finally preselects current values. At least one row must be selected.
     */
    private void populateAllAcls() {
        List statusChoices = new ArrayList();
        List speedChoices = new ArrayList();
        List ipChoices = new ArrayList();
        List macChoices = new ArrayList();
        ipChoices.add("none");
        macChoices.add("none");
        statusChoices.add("none");
        speedChoices.add("none");
        Iterator lines = aclTarget.getSelectedRows().iterator();
        // canmac and cantmac describe the last interface row seen: it accepts MAC ACLs, or it does
        // not. canipandmac latches true once interface rows of both kinds have been seen, and is
        // never reset.
        boolean canmac = false;
        boolean canipandmac = false;
        boolean cantmac = false;
        String ipacl = "";
        String macacl = "";
        boolean allinboundsame = true;
        boolean allipsame = true;
        boolean allmacsame = true;
        boolean alloutboundsame = true;
        // The first* values come from the first row and are the references for the all*same flags.
        // firstcompared is the value the first row shows in the combo that applies to it: the IP
        // ACL for a MAC-capable interface row, and the inbound ACL otherwise.
        String firstinbound = "";
        String firstipacl = "";
        String firstmacacl = "";
        String firstoutbound = "";
        String firstcompared = "";
        boolean allcomparedsame = true;
        String iptype;
        //
        // Collect the acls of the selected interfaces
        //
        AclEntry row = null;
        // For a single MAC-capable row, the plain inbound combo is removed and the outbound combo
        // hidden, leaving the IP and MAC combos. Any other single row keeps only inbound and
        // outbound. ipacl and macacl are kept for preselection.
        if (aclTarget.getSelectedRows().size() == 1) {
            row = (AclEntry) lines.next();
            iptype = row.getType();
            ipacl = row.getIpAcl();
            macacl = row.getMacAcl();
            if (!macacl.equals("N/A"))
                canmac = true;
            if (canmac) {
                rootPanel.remove(inboundAcl);
                inboundAcl.setVisible(false);
                outboundAcl.setVisible(false);
            } else
                inboundPanel.setVisible(false);
        } else {
            row = (AclEntry) lines.next();
            firstinbound = row.getInboundAcl();
            firstipacl = row.getIpAcl();
            firstmacacl = row.getMacAcl();
            firstoutbound = row.getOutboundAcl();
            iptype = row.getType();
            // For an interface row without MAC support, the inbound ACL also stands in as
            // firstipacl, so later IP comparisons against rows of that kind use the inbound
            // column.
            if (iptype.equals("interface")) {
                if (firstmacacl.equals("N/A")) {
                    cantmac = true;
                    firstcompared = firstinbound;
                    firstipacl = firstinbound;
                } else {
                    canmac = true;
                    firstcompared = firstipacl;
                }
            } else
                firstcompared = firstinbound;
            // Each further row updates the capability flags. It then updates allcomparedsame,
            // comparing its IP ACL if it is MAC-capable and its inbound ACL otherwise. Finally it
            // turns iptype "mixed" once its type differs from the first row's; for example, types
            // "interface" then "line" give "mixed".
            while (lines.hasNext()) {
                row = (AclEntry) lines.next();
                if (row.getType().equals("interface")) {
                    if (row.getMacAcl().equals("N/A")) {
                        cantmac = true;
                        if (cantmac && canmac && !canipandmac)
                            canipandmac = true;
                        canmac = false;
                        if (allcomparedsame && !firstcompared.equals(row.getInboundAcl()))
                            allcomparedsame = false;
                    } else {
                        canmac = true;
                        if (cantmac && canmac && !canipandmac)
                            canipandmac = true;
                        cantmac = false;
                        if (allcomparedsame && !firstcompared.equals(row.getIpAcl()))
                            allcomparedsame = false;
                    }
                } else if (allcomparedsame && !firstcompared.equals(row.getInboundAcl()))
                    allcomparedsame = false;
                if (!row.getType().equals(iptype))
                    iptype = "mixed";
                // Which flags are updated depends on the state after this row. Once both kinds
                // have been seen, non-MAC rows compare their inbound ACL with firstipacl, and MAC
                // rows compare their IP and MAC ACLs. Before that, the flags follow the kind
                // recorded in canmac and cantmac.
                if (canipandmac) {
                    if (cantmac) {
                        if (allipsame && !firstipacl.equals(row.getInboundAcl()))
                            allipsame = false;
                        if (alloutboundsame && !firstoutbound.equals(row.getOutboundAcl()))
                            alloutboundsame = false;
                    } else if (canmac) {
                        if (allipsame && !firstipacl.equals(row.getIpAcl()))
                            allipsame = false;
                        if (allmacsame && !firstmacacl.equals(row.getMacAcl()))
                            allmacsame = false;
                    }
                } else if (cantmac) {
                    if (allinboundsame && !firstinbound.equals(row.getInboundAcl()))
                        allinboundsame = false;
                    if (alloutboundsame && !firstoutbound.equals(row.getOutboundAcl()))
                        alloutboundsame = false;
                } else if (canmac) {
                    if (allipsame && !firstipacl.equals(row.getIpAcl()))
                        allipsame = false;
                    if (allmacsame && !firstmacacl.equals(row.getMacAcl()))
                        allmacsame = false;
                }
            }
            // An all-interface selection of both kinds shows only ipAcl, since no MAC ACL applies
            // to every row. MAC-only interface selections show ipAcl and macAcl, and non-MAC ones
            // show inbound and outbound. "line" selections show inbound and outbound. For "mixed"
            // selections, the last interface row's kind picks between ipAcl alone and inbound with
            // outbound.
            if (iptype.equals("interface")) {
                if (canipandmac) {
                    inboundAcl.setVisible(false);
                    outboundAcl.setVisible(false);
                    rootPanel.remove(inboundAcl);
                    macAcl.setVisible(false);
                } else if (canmac) {
                    rootPanel.remove(inboundAcl);
                    inboundAcl.setVisible(false);
                    outboundAcl.setVisible(false);
                } else {
                    inboundPanel.setVisible(false);
                }
            } else if (iptype.equals("line"))
                inboundPanel.setVisible(false);
            else if (iptype.equals("mixed")) {
                if (canmac) {
                    rootPanel.remove(inboundAcl);
                    inboundAcl.setVisible(false);
                    outboundAcl.setVisible(false);
                    macAcl.setVisible(false);
                } else
                    inboundPanel.setVisible(false);
            }
        }
        //
        // Fill the acl choices; type 2 is a MAC acl
        //
            entryNames = new ArrayList();
            entryTypes = new ArrayList();
            for(int i=0;i<interfaceEntries.size();i++) {
                AccessList aceItem = (AccessList) interfaceEntries.get(i);
                entryNames.add(aceItem.name);
                if(aceItem.type != 2) {
                    if(iptype.equals("interface")) {
                        if(aceItem.permitted || isValidAclName(aceItem.name)) {
                            if(canipandmac) {
                                ipAcl.addItem(aceItem.name);
                                ipChoices.add(aceItem.name);
                            }
                            else if(!canmac) {
                                    inboundAcl.addItem(aceItem.name);
                                    statusChoices.add(aceItem.name);
                                    outboundAcl.addItem(aceItem.name);
                                    speedChoices.add(aceItem.name);
                            }
                            else {
                                    ipAcl.addItem(aceItem.name);
                                    ipChoices.add(aceItem.name);
                           }
                        }
                    }
                    else if(iptype.equals("mixed")) {
                        if(aceItem.permitted) {
                            if(canmac) {
                                ipAcl.addItem(aceItem.name);
                                ipChoices.add(aceItem.name);
                            }
                            else {
                                inboundAcl.addItem(aceItem.name);
                                statusChoices.add(aceItem.name);
                                outboundAcl.addItem(aceItem.name);
                                speedChoices.add(aceItem.name);
                            }
                        }
                    }
                    else {
                        if (aceItem.permitted) {
                            inboundAcl.addItem(aceItem.name);
                            statusChoices.add(aceItem.name);
                            outboundAcl.addItem(aceItem.name);
                            speedChoices.add(aceItem.name);
                        }
                    }
                }
                else {
                    if(iptype.equals("interface")) {
                        if(aceItem.permitted || isValidAclName(aceItem.name)) {
                            if(canmac) {
                                    macAcl.addItem(aceItem.name);
                                    macChoices.add(aceItem.name);
                            }
                        }
                    }
                }
            }

            // Single selection: inbound is preselected only for rows without MAC support. The
            // outbound, IP and MAC combos always get the row's values, appended if missing, even
            // when those combos are hidden.
            if (row != null && aclTarget.getSelectedRows().size() == 1) {
                String id = row.getId();
                String state = row.getInboundAcl();
                String state1 = row.getOutboundAcl();
                if(id != null) {
                    if (state != null && macacl.equals("N/A")) {
                        //
                        // for single selection, add the acl if it does not
                        //  exist in the interface acl list.
                        //
                        if (statusChoices.contains(state))
                            inboundAcl.setSelectedItem((Object) state);
                        else {
                            inboundAcl.addItem(state);
                            inboundAcl.setSelectedItem((Object) state);
                        }
                    }
                    if (state1 != null) {
                        if (speedChoices.contains(state1))
                            outboundAcl.setSelectedItem((Object) state1);
                        else {
                            outboundAcl.addItem(state1);
                            outboundAcl.setSelectedItem((Object) state1);
                        }
                    }
                    if (ipacl != null) {
                        if (ipChoices.contains(ipacl))
                            ipAcl.setSelectedItem((Object) ipacl);
                        else {
                            ipAcl.addItem(ipacl);
                            ipAcl.setSelectedItem((Object) ipacl);
                        }
                    }
                    if (macacl != null) {
                        if (macChoices.contains(macacl))
                            macAcl.setSelectedItem((Object) macacl);
                        else {
                            macAcl.addItem(macacl);
                            macAcl.setSelectedItem((Object) macacl);
                        }
                    }
                }
            } else {
                // With several rows, each visible combo gets the shared first value or "". The
                // both-kinds interface case relies on allcomparedsame because its rows keep the
                // value in different columns. For example, row A has inbound "acl1" and MAC "N/A",
                // and row B has IP "acl1" and MAC "m1"; both compare equal to "acl1", so ipAcl
                // selects acl1.
                if(iptype.equals("interface")) {
                    if(canipandmac) {
                        if(allcomparedsame) {
                            if (!ipChoices.contains(firstipacl))
                                ipAcl.addItem(firstipacl);
                            ipAcl.setSelectedItem((Object) firstipacl);
                        } else {
                            ipAcl.addItem("");
                            ipAcl.setSelectedItem((Object) "");
                        }
                    }
                    else {
                        if(!canmac) {
                                if (allinboundsame) {
                                    if (!statusChoices.contains(firstinbound))
                                        inboundAcl.addItem(firstinbound);
                                    inboundAcl.setSelectedItem((Object) firstinbound);
                                } else {
                                    inboundAcl.addItem("");
                                    inboundAcl.setSelectedItem((Object) "");
                                }

                                if (alloutboundsame) {
                                    if (!speedChoices.contains(firstoutbound))
                                        outboundAcl.addItem(firstoutbound);
                                    outboundAcl.setSelectedItem((Object) firstoutbound);
                                } else {
                                    outboundAcl.addItem("");
                                    outboundAcl.setSelectedItem((Object) "");
                                }
                        }
                        else {
                            if(allipsame) {
                                if (!ipChoices.contains(firstipacl))
                                    ipAcl.addItem(firstipacl);
                                ipAcl.setSelectedItem((Object) firstipacl);
                            } else {
                                ipAcl.addItem("");
                                ipAcl.setSelectedItem((Object) "");
                            }

                            if (allmacsame) {
                                if (!macChoices.contains(firstmacacl))
                                    macAcl.addItem(firstmacacl);
                                macAcl.setSelectedItem((Object) firstmacacl);
                            } else {
                                macAcl.addItem("");
                                macAcl.setSelectedItem((Object) "");
                            }
                        }
                    }
                }
                else if(iptype.equals("line")) {
                    if (allinboundsame) {
                        if (!statusChoices.contains(firstinbound))
                            inboundAcl.addItem(firstinbound);
                        inboundAcl.setSelectedItem((Object) firstinbound);
                    } else {
                        inboundAcl.addItem("");
                        inboundAcl.setSelectedItem((Object) "");
                    }

                    if (alloutboundsame) {
                        if (!speedChoices.contains(firstoutbound))
                            outboundAcl.addItem(firstoutbound);
                        outboundAcl.setSelectedItem((Object) firstoutbound);
                    } else {
                        outboundAcl.addItem("");
                        outboundAcl.setSelectedItem((Object) "");
                    }
                }
                else if(iptype.equals("mixed")) {
                    if(!canmac) {
                            if (allinboundsame) {
                                if (!statusChoices.contains(firstinbound))
                                    inboundAcl.addItem(firstinbound);
                                inboundAcl.setSelectedItem((Object) firstinbound);
                            } else {
                                inboundAcl.addItem("");
                                inboundAcl.setSelectedItem((Object) "");
                            }

                            if (alloutboundsame) {
                                if (!speedChoices.contains(firstoutbound))
                                    outboundAcl.addItem(firstoutbound);
                                outboundAcl.setSelectedItem((Object) firstoutbound);
                            } else {
                                outboundAcl.addItem("");
                                outboundAcl.setSelectedItem((Object) "");
                            }
                    }
                    else {
                        // For a mixed selection whose last interface row takes MAC ACLs, only
                        // ipAcl is shown, so it gets firstcompared or "".
                        if (allcomparedsame) {
                            if (!ipChoices.contains(firstcompared))
                                ipAcl.addItem(firstcompared);
                            ipAcl.setSelectedItem((Object) firstcompared);
                        } else {
                            ipAcl.addItem("");
                            ipAcl.setSelectedItem((Object) "");
                        }
                    }
                }
            }
    }

    /**
     * Returns false for null, for the name "CMP-NAT-ACL", for names starting with any listed
     * punctuation character, and for names containing '%', '+', '\\' or '/' anywhere or a space
     * after the first character. Any other name returns true. For example, "web-in" passes, while
     * "-in" and "a/b" fail.
     */
    private boolean isValidAclName(String aclName) {
        if(aclName == null)
            return false;
        if(aclName.equals("CMP-NAT-ACL"))
            return false;
            if (aclName.indexOf('`') == 0 ||  aclName.indexOf('~') == 0 ||
                aclName.indexOf('!') == 0 ||  aclName.indexOf('@') == 0 ||
                aclName.indexOf('#') == 0 ||  aclName.indexOf('$') == 0 ||
                aclName.indexOf('%') >= 0 ||  aclName.indexOf('^') == 0 ||
                aclName.indexOf('&') == 0 ||  aclName.indexOf('*') == 0 ||
                aclName.indexOf('(') == 0 ||  aclName.indexOf(')') == 0 ||
                aclName.indexOf('-') == 0 ||  aclName.indexOf('_') == 0 ||
                aclName.indexOf('+') == 0 ||  aclName.indexOf('+') >= 0 ||
                aclName.indexOf('[') == 0 ||  aclName.indexOf('{') == 0 ||
                aclName.indexOf(']') == 0 ||  aclName.indexOf('}') == 0 ||
                aclName.indexOf('\\') >= 0 || aclName.indexOf('|') == 0 ||
                aclName.indexOf(' ') > 0 ||   aclName.indexOf(':') == 0 ||
                aclName.indexOf(';') == 0 ||  aclName.indexOf('"') == 0 ||
                aclName.indexOf('\'') == 0 || aclName.indexOf('<') == 0 ||
                aclName.indexOf('>') == 0 ||  aclName.indexOf(',') == 0 ||
                aclName.indexOf('.') == 0 ||  aclName.indexOf('?') == 0 ||
                aclName.indexOf('/') >= 0)
            {
                return false;
            }
    return true;
    }

    public void onShow(BaseComponent2 b) {
    }

    public void onHide(BaseComponent2 b) {
    }

    public void onExit(BaseComponent2 b) {
    }

    /**
     * The checks run in the same order as in loadSettings, so each save method casts rows to the
     * same type its populate method read.
     */
    public boolean saveChanges(BaseComponent2 b) throws ValidationException {
        if(device.hasFeature("per_port_acl_only_ingress"))
            return saveAllAcls();
        else if(device.hasFeature("mask_restricted_acl"))
            return saveMaskAcls();
        else
            return saveSimpleAcls();
    }

    /**
     * Writes each changed inbound and outbound selection to every selected row. Refresh runs once
     * after all rows are updated.
     */
    private boolean saveSimpleAcls() {
        boolean result = true;
       Iterator lines = aclTarget.getSelectedRows().iterator();
        // result is never set false, so the loop visits every selected row. A combo that was not
        // modified leaves its column untouched, so rows with different values keep them.
        for (; result && lines.hasNext();) {
            PortStatusRow row = (PortStatusRow) lines.next();
            if (row != null) {
                if (inboundAcl.isModified())
                    row.setStatus((String) inboundAcl.getSelectedItem());
                if (outboundAcl.isModified())
                    row.setSpeed((String) outboundAcl.getSelectedItem());
            }
        }
        aclTarget.refresh();
        return result;
    }

    /**
     * Writes the chosen inbound name to the second column and its type to the fourth. For example,
     * choosing MAC ACL "m1", which is recorded as "MAC", stores "m1" and "MAC". entryNames must
     * have been filled by populateMaskAcls first, otherwise contains() throws
     * NullPointerException.
     */
    private boolean saveMaskAcls() {
       boolean result = true;
       Iterator lines = aclTarget.getSelectedRows().iterator();
        for (; result && lines.hasNext();) {
            TableRow4 row = (TableRow4) lines.next();
            if (row != null) {
                if (inboundAcl.isModified()) {
                    String inboundName = (String)inboundAcl.getSelectedItem();
                    row.setSecond(inboundName);
                    String entryType = "none";
                    if(entryNames.contains(inboundName)) {
                        int idx = entryNames.indexOf(inboundName);
                        entryType = (String)entryTypes.get(idx);
                    }
                    row.setFourth(entryType);
                }
            }
        }
        aclTarget.refresh();
        return result;
    }

    private boolean saveAllAcls() {
        boolean result = true;
       Iterator lines = aclTarget.getSelectedRows().iterator();
        for (; result && lines.hasNext();) {
            AclEntry row = (AclEntry) lines.next();
            if (row != null) {
                // Non-MAC rows take inbound from whichever combo is shown, when it was changed.
                // Outbound is set only when its combo is shown and changed.
                if (row.getMacAcl().equals("N/A")) {
                    if (inboundAcl.isVisible()) {
                        if (inboundAcl.isModified())
                            row.setInboundAcl((String) inboundAcl.getSelectedItem());
                    } else if (ipAcl.isVisible()) {
                        if (ipAcl.isModified())
                            row.setInboundAcl((String) ipAcl.getSelectedItem());
                    }
                    if (outboundAcl.isVisible() && outboundAcl.isModified())
                        row.setOutboundAcl((String) outboundAcl.getSelectedItem());
                } else {
                    // For MAC-capable rows, a changed IP or MAC combo writes its column; an
                    // unchanged one falls back to the row's own value. The inbound column is then
                    // rebuilt as a summary of the pair, treating "none" and "" alike as absent.
                    // For example, IP "a1" with MAC "none" gives "IP ACL:a1", and "a1" with "m1"
                    // gives "IP ACL:a1, MAC ACL:m1".
                    String ipv4 = (String) ipAcl.getSelectedItem();
                    String mac1 = (String) macAcl.getSelectedItem();
                    if (ipAcl.isModified())
                        row.setIpAcl(ipv4);
                    else
                        ipv4 = row.getIpAcl();
                    if (macAcl.isModified())
                        row.setMacAcl(mac1);
                    else
                        mac1 = row.getMacAcl();
                    if ((!ipv4.equals("none") && !ipv4.equals("")) &&
                        (!mac1.equals("none") && !mac1.equals(""))) {
                        String acl = "IP ACL:" + ipv4 + ", MAC ACL:" + mac1;
                        row.setInboundAcl(acl);
                    } else if ((ipv4.equals("none") || ipv4.equals("")) &&
                        (!mac1.equals("none") && !mac1.equals(""))) {
                        String acl1 = "MAC ACL:" + mac1;
                        row.setInboundAcl(acl1);
                    } else if ((!ipv4.equals("none") && !ipv4.equals("")) &&
                        (mac1.equals("none") || mac1.equals(""))) {
                        String acl2 = "IP ACL:" + ipv4;
                        row.setInboundAcl(acl2);
                    } else if ((ipv4.equals("none") || ipv4.equals("")) &&
                        (mac1.equals("none") || mac1.equals(""))) {
                        String acl3 = "none";
                        row.setInboundAcl(acl3);
                    }
                }
            }
        }
        // Refresh runs once, after every row has been written, rather than once per row.
        aclTarget.refresh();
        return result;
    }
}
