/*
 * Lists terminal lines with their password and privilege level, lets a selected line be opened for
 * editing, and pushes edited values to every device of a TerminalSource. buildComponents creates
 * the table and the Modify button that the other handlers use, so it must run before them.
 * onSequenceLoad copies the source's line rows into the table, and onSequenceSave does no work.
 * Writing happens in applyChanges, which compares each changed row's old and new values and sends
 * only the password or privilege fields that differ to each device's command set.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

class TerminalLinesPage extends BasePage implements PortInfoProvider {
    private AppContext context = null;
    AclTarget linesTable = null;
    String[] lineColumns = { "Line", "Password", "Privilege Level" };
    LabeledButton modifyButton = new LabeledButton("Modify");
    
    private final TerminalSource owner;

    /** The page of Administration>Users and Passwords..., on the lines of the cluster's switch. */
    public TerminalLinesPage(AppContext context) {
        this(new TerminalSource(context), context);
    }

    public TerminalLinesPage(TerminalSource owner, AppContext context) {
        super(context);
        this.owner = owner;
        this.context = context;
    }

    public void buildComponents() {
        this.setTitle("Terminal Lines");
        this.linesTable = new AclTarget(this.lineColumns);
        this.linesTable.setSelectionMode(1);
        // One editor per column header: only the Password column gets a CellHelper editor, and
        // Line and Privilege Level get none.
        this.linesTable.setColumnEditors( new PageEditorFactory[]{ null, new CellHelper(), null });
        this.linesTable.addCellListener( this);
        this.linesTable.addSequenceListener( this);
        this.addComponent(this.linesTable);
        this.modifyButton.addCellListener(this);
        this.modifyButton.setEnabled(false);
        this.addComponent(this.modifyButton);
    }

    public void onCellAdded( BaseComponent2 comp) {
        if( comp == this.modifyButton ) {
            this.openPage( new TerminalLineEditPage(owner, context, this, "Modify"));
        }
    }

    /**
     * Matches by substring, so any line whose column-0 type contains VTY anywhere counts.
     */
    private boolean hasVtyLine( List lines) {
        for( int i = 0; i < lines.size(); i++) {
            ListAccessor aLine = (ListAccessor) lines.get(i);
            String lineType = (String) aLine.get(0);
            if( lineType.indexOf("VTY") != -1 ) {
                return( true);
            }
        }
        return( false);
    }

    /**
     * Compares only column 0, so a row with the same line type but a different password still
     * counts as contained.
     */
    private boolean containsLine( List lines, ListAccessor lineToCheck) {
        for( int i = 0; i < lines.size(); i++) {
            ListAccessor aLine = (ListAccessor) lines.get(i);
            String lineType = (String) aLine.get(0);
            String lineCheckType = (String) lineToCheck.get(0);
            if( lineType.equals( lineCheckType) ) {
                return( true);
            }
        }
        return( false);
    }
    
    public void onCellRemoved( BaseComponent2 comp) {
        if( comp == this.linesTable ) {
            this.modifyButton.setEnabled( !this.linesTable.isSelectionEmpty());
            if( this.linesTable.isSelectionEmpty()) {
                return;
            }
            List allLines = this.linesTable.getAllRows();
            List currentLines = this.linesTable.getSelectedRows();
            // With no VTY line anywhere in the table, the handler stops once the Modify button has
            // been updated.
            if( !this.hasVtyLine( allLines) ) {
                return; // nothing to do without vty lines
            }
            // Gathers the types of selected VTY lines that are absent from all rows; if there are
            // any, the list is written into cell 0 of the table.
            List extraLines = new ArrayList(); // vty lines missing from all lines
            for( int i = 0; i < currentLines.size(); i++) {
                ListAccessor aLine = (ListAccessor) currentLines.get(i);
                String lineType = (String) aLine.get(0);
                if( lineType.indexOf("VTY") != -1 ) {
                    // it's a vty line
                    if( !this.containsLine( allLines, aLine)) {
                        extraLines.add( aLine.get(0)); // add Line string to extra list
                    }
                }
            }
            if( extraLines.size() > 0 ) {
                this.linesTable.setCellValue(0, extraLines);
            }
          }
    }
    
    public void onSequenceLoad( BaseComponent2 comp) {
        List linesData = TerminalSource.getLines(owner).getRows();

        ArrayList rows = new ArrayList( linesData.size() );
        for( int i = 0; i < linesData.size(); i++) {
            // Each source row must be a String[], and it is wrapped in a plain ListRow with the
            // same {0} array that TerminalLineRow uses.
            rows.add(new ListRow((String[]) linesData.get(i), new int[]{0}));
        }
        this.linesTable.setRows(rows);
    }

    public boolean onSequenceSave(BaseComponent2 comp) {
        return true;
    }

    public boolean applyChanges() {
        // An unchanged table reports success without sending anything to any device.
        if( !this.linesTable.isChanged() ) {
            return( true);
        }
        
        List changedRows = this.linesTable.getChangedRows();
        for( int i = 0; i < changedRows.size(); i++) {
            // Each changed entry pairs the row before editing (first) with the row after editing
            // (second).
            BuPair changedRow = (BuPair) changedRows.get(i);
            ListAccessor newRow = changedRow.second;
            ListAccessor oldRow = changedRow.first;
            
            String lineType = (String) newRow.get(0);
            
            if( !oldRow.get(1).equals( newRow.get(1)) ) {
                // password changed for a line
                for( int d = 0; d < TerminalSource.getDevices(owner).length; d++) {
                    // Password changes go only to devices with user_pass_propagation; an empty new
                    // password calls removeLinePassword instead of setting a value.
                    if( TerminalSource.getDevices(owner)[d].hasFeature( "user_pass_propagation") ) {
                        DeviceCommandSet dcs = owner.getCommandSet( TerminalSource.getDevices(owner)[d] );
                        if( ((String) newRow.get(1)).length() == 0 ) {
                            dcs.removeLinePassword(lineType);
                        } else {
                            dcs.setLinePassword(lineType, (String) newRow.get(1)); // sets password
                        }
                    }
                }
            }
            
            if( !oldRow.get(2).equals( newRow.get(2)) ) {
                // privilege level changed for a line
                for( int d = 0; d < TerminalSource.getDevices(owner).length; d++) {
                    // Privilege changes go to every device, with no feature check.
                    DeviceCommandSet dcs = owner.getCommandSet( TerminalSource.getDevices(owner)[d] );
                    dcs.setLinePrivilege(lineType, (String) newRow.get(2));
                }
            }
            
            // Each row is marked updated after its device commands are issued, and the table
            // status is set once, after the loop.
            this.linesTable.updateRow(changedRow, true, null);
        }
        
        this.linesTable.setStatus(true, null);
        
        return( true);
    }

    public String getLabel() {
        return( "Terminal Lines");
    }

    public AclTarget getPortModel() {
        return( this.linesTable);
    }

}
