/*
 * Lists a device's time ranges in a table, lets the user create, modify, view or delete them, and
 * writes the changes back on save. onSequenceLoad reads the device clock and the TimeRangeSource
 * list into the table, or for a read-only context hides the list and shows a notice. Create and
 * modify open a TimeRangeDialog bound to the table, and a modified row keeps its dialog in
 * rowStatus, whose AclManager holds the entry changes. onSequenceSave handles removed rows, then
 * new rows, then changed rows.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

public class TimeRangeAclPanel extends BasePanel implements ActionProvider
{
   protected Network session;
   protected FieldGroup listPanel;
   protected FieldGroup buttonPanel;
   protected LabelCell currentTimeLabel;
   protected FieldGroup actionPanel;
   protected WDTaskTable timeRangeTable;
   protected ModifyButton createButton;
  protected LabeledButton deleteButton;
   protected ModifyButton modifyButton;
   protected ModifyButton detailsButton;
   /**
    * Holds the device clock text read in onSequenceLoad; createCliPage passes it to each
    * TimeRangeDialog.
    */
   protected String selectedAclName;
   protected FieldGroup readOnlyPanel;

   public TimeRangeAclPanel( AppContext context_, Network session_ )
	 {
		 super( context_ );
     this.session=session_;
	 }

   public void buildComponents()
	 {
		 setTitle( "Time Range" );
		 setHelpId( "aclcfgdg" );
     setScrollable( true );

		 buttonPanel = new FieldGroup( 2 );
		 addGroup( buttonPanel );
     currentTimeLabel = new LabelCell( "Current Device Time:", "" );     
		 buttonPanel.add( currentTimeLabel );

		 listPanel = new FieldGroup( false );
		 addGroup( listPanel );
     listPanel.setLabel( "Time Range List" );
     listPanel.setLabelVisible(true);

		 timeRangeTable = new WDTaskTable( super.context, new String[]{ "Time Range", "Status" } );
		 timeRangeTable.setSelectionMode( 1 );
		 timeRangeTable.setPreferredSize( 250, 180 );
		 listPanel.add( timeRangeTable );

		 timeRangeTable.setColumnResizable( false );
		 timeRangeTable.setColumnsMovable( false );
     timeRangeTable.setShowHeader( false );

		 actionPanel = new FieldGroup();
     listPanel.add( actionPanel );
     actionPanel.setStacked( true );

		 createButton = new ModifyButton( "Create", this );
     actionPanel.add( createButton );

		 modifyButton = new ModifyButton( "Modify", this );
		 modifyButton.setButtonEnabled( false );
		 actionPanel.add( modifyButton );

		 detailsButton = new ModifyButton( "Details", this );
		 detailsButton.setButtonEnabled( false );
		 actionPanel.add( detailsButton );
		 // Details gets access code 1, while Create, Modify and Delete get 3.
		 detailsButton.setAccessCode( 1 );

		 deleteButton = new LabeledButton( "Delete" );
		 deleteButton.setButtonEnabled( false );
		 deleteButton.setSizer( this );
		 actionPanel.add( deleteButton );

		 createButton.setAccessCode( 3 );
		 modifyButton.setAccessCode( 3 );
		 deleteButton.setAccessCode( 3 );

		 timeRangeTable.setLayoutManager( this );
		 timeRangeTable.setSizer( this );

     // Hidden at first. It is shown only to a read-only user, see onSequenceLoad.
     readOnlyPanel = new FieldGroup();                                             
     LabelCell readOnlyLabel = new LabelCell( "Time ranges information is not displayed in read-only mode." );
     readOnlyPanel.add( readOnlyLabel );
     
     readOnlyPanel.setMargins( new CellConstraints( 10, 1, 1 ) );                  
     addGroup( readOnlyPanel );                                                    
     readOnlyPanel.setVisible2( false );                                                 
   }

   protected void setHelpIds()
	 {
		 setTwoLineText( "acl3" );
	 }

   public void onSequenceLoad(BaseComponent2 component_)
       throws Exception
   {
     if(!super.context.isReadOnly())
     {
       listPanel.setVisible2( true );
       buttonPanel.setVisible2( true );
       
       Device device = session.getDevice();
       // Takes the first output line, trimmed; the loop below then strips characters up to the
       // first digit, e.g. "*10:15:00 UTC" becomes "10:15:00 UTC", and text with no digit ends up
       // empty.
       String datetime = device.getConsole().executeCommand(device.getId(), "/exec/show/clock/CR")[0].trim();
       // drop any leading text before the time itself
       while(datetime.length()>0 && !Character.isDigit(datetime.charAt(0)))
          datetime=datetime.substring(1);

       currentTimeLabel.setTextSafely( datetime );

       selectedAclName = datetime;
       TimeRangeSource ts =(TimeRangeSource)device.getService( TimeRangeSource.class,this );
       List list = ts.getTimeRanges();
       List rowTextList = new ArrayList();
       for( int i = 0; i < list.size(); i++ )
         rowTextList.add( new VlanTableRow( (NamedGroup2)list.get( i ) ) );

       // Rows are cleared first so a repeated load does not duplicate them.
       timeRangeTable.clearRows();
       timeRangeTable.addRows( rowTextList );         
     }
     else
     {
       listPanel.setVisible2( false );
       buttonPanel.setVisible2( false );
       readOnlyPanel.setVisible2( true );       
     }
   }

   public boolean onSequenceSave(BaseComponent2 component_)
     throws Exception
   {
     Device dev = session.getDevice();
     TimeRangeSource ts =(TimeRangeSource)dev.getService( TimeRangeSource.class,this );
     
     // Removed rows are deleted on the device by name and marked successful before any additions
     // are sent.
     List rowsList = timeRangeTable.getRemovedRows();
     for( int i = 0; i < rowsList.size(); i++ )
     {
       VlanTableRow ttr = (VlanTableRow)rowsList.get( i );
       String name = ttr.vlan.getName();
       ts.removeTimeRange( name );
       timeRangeTable.setRowResult( ttr, true, null );
     }

     rowsList = timeRangeTable.getNewRows();
     for( int i = 0; i < rowsList.size(); i++ )
     {
       VlanTableRow ttr = (VlanTableRow)rowsList.get( i );
       NamedGroup2 ng = ttr.vlan;
       // The row's rowStatus supplies the AclManager whose added entries are sent to the device.
       AclManager aclman = ttr.rowStatus.getAclManager();

       List update = aclman.getAddedRows();
       for( int j = 0; j < update.size(); j++ )
       {
         EntryWrapper aceWrap = (EntryWrapper)update.get( j );
         DayNames dn = aceWrap.entry;
         // Entries from getAddedRows are sent with true, and in the changed-row pass entries from
         // getRemovedRows are sent with false.
         ts.updateEntry( ng.getName(), dn, true );
         aclman.updateRow( aceWrap, true, null );
       }
     }

     rowsList = timeRangeTable.getChangedRows();
     for( int i = 0; i < rowsList.size(); i++ )
     {
       VlanTableRow ttr = (VlanTableRow)rowsList.get( i );
       NamedGroup2 ng = ttr.vlan;
       AclManager aclman = ttr.rowStatus.getAclManager();

       // For a changed row, removals go first, then additions, then the row manager's status is
       // set.
       List remove = aclman.getRemovedRows();
       for( int j = 0; j < remove.size(); j++ )
       {
         EntryWrapper aceWrap = (EntryWrapper)remove.get( j );
         DayNames dn = aceWrap.entry;
         ts.updateEntry( ng.getName(),dn, false );
         aclman.updateRow( aceWrap, true, null );
       }

       List update = aclman.getAddedRows();
       for( int j = 0; j < update.size(); j++ )
       {
         EntryWrapper aceWrap = (EntryWrapper)update.get( j );
         DayNames dn = aceWrap.entry;
         ts.updateEntry( ng.getName(), dn, true );
         aclman.updateRow( aceWrap, true, null );
       }
       aclman.setStatus( true, null );
     }

     // The table result is set and the table refreshed only after all three passes finish.
     timeRangeTable.setResult( true, null );
     timeRangeTable.refresh();
     return true;
   }

   /**
    * Starts the list panel when the session changes,
      or deletes the selected entry.
    */
   public void onCellAdded( BaseComponent2 component_ )
	 {
		 // Delete only removes rows from the table; the device is changed later, in
		 // onSequenceSave, from the table's removed rows.
		 if( component_==session )
			 listPanel.startAsync();
		 else
			 if( component_==deleteButton )
				 deleteSelected();
	 }

 /**
  *  Returns the dialog opened by the given button.
  */
  public BasePage createCliPage( ShowCliLink button_ )
	 {
		 BasePage dlg = null;
		 if( button_==createButton )
		 {
			 dlg = new TimeRangeDialog( super.context, null, timeRangeTable, selectedAclName );
		 }
		 else
			 if( button_==modifyButton )
			 {
				 // The modify dialog is kept on the selected row so onSequenceSave can reach its
				 // AclManager.
				 VlanTableRow row = (VlanTableRow)timeRangeTable.getSelectedRecord();
	         row.rowStatus = new TimeRangeDialog( super.context, row, timeRangeTable, selectedAclName );
           dlg = row.rowStatus;
			 }
       else
         if( button_==detailsButton )
         {
           List timeRanges = timeRangeTable.getRows();
           // Details gets every table row, not only the selection.
           dlg = new TimeRangeDetailsPanel( super.context, timeRanges );
         }
		 return dlg;
	 }

   private void deleteSelected()
   {
     timeRangeTable.removeSelected();
   }

   public void onCellRemoved( BaseComponent2 component_ )
	 {
		 if( component_==timeRangeTable )
		 {
			 // Example: one selected row gives enable true and single false, so Modify is on; two
			 // selected rows give single true, so Modify turns off while Details and Delete stay
			 // on.
			 boolean enable = timeRangeTable.getSelectedCount() >= 1;
			 boolean single = timeRangeTable.getSelectedCount() > 1;

			 modifyButton.setButtonEnabled( !single && enable );
			 detailsButton.setButtonEnabled( enable );
			 deleteButton.setButtonEnabled( enable );
		 }
	 }
   public void visit( BaseComponent2 component_ )
   {
   }

   public boolean accepts()
   {
     return true;
   }
}
