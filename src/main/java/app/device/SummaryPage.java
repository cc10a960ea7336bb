/*
 * Final wizard page. It builds a configuration summary with a Show CLI Sequence link, an optional
 * checkbox for saving the existing configuration, and a progress area, and stores every component
 * in fields of the shared Wizard. The page makes itself the dispatcher of its groups, so their
 * attach and detach events come back to onAttach and onDetach, which prepare the summary and
 * switch the Finish button. The summary link calls back into createCliPage to open the CLI
 * sequence page.
 */
package app.device;

import java.awt.Dimension;

import javax.swing.JProgressBar;

class SummaryPage extends BasePage implements PageListener, ActionProvider
//------------------------------------------------------------------------------
{

  private final Wizard wizard;
  
  SummaryPage( Wizard wzrd, AppContext cnt )
  //------------------------------------------------------------------------------
  {
    super( cnt );
    wizard = wzrd;
  }
  
  public void buildComponents()
  //------------------------------------------------------------------------------
  {
  
    // Add the common navigation and help buttons
    setTopics( new Object[]{ "Guide" } );
    addHelpTopic( "endwiz" );
  
    // Create the summary of CLI commands
    wizard.summaryGroup = new FieldGroup();
    wizard.summaryGroup.setBordered( true );
    wizard.summaryGroup.setTitle( "Summary of Configuration" );
    addSection( wizard.summaryGroup );

    wizard.summaryItem = new SummaryItem( "Summary of Configuration", "" );
    wizard.summaryItem.setActive( false );
    wizard.summaryGroup.addCell( wizard.summaryItem );
    
    // Create the "Show CLI Sequence" button
    wizard.showCliLink = new ShowCliLink( "Show CLI Sequence", this );
    wizard.showCliLink.setMargins( new CellConstraints( 13, 0, 0 ) );
    
    wizard.summaryGroup.addCell( wizard.showCliLink );
    // This listener is what lets onAttach react to summaryGroup.
    wizard.summaryGroup.setDispatcher( this );
    
    // This group contains the check box
    wizard.saveGroup = new FieldGroup();
    wizard.saveGroup.setBordered( true );
    wizard.saveGroup.setTitle( "Optional: Save Existing Configuration" );
    addSection( wizard.saveGroup );
    
    // Create the save checkbox
    wizard.saveCheck = new CheckItem( "Yes, save existing configuration" );
    wizard.saveCheck.setChecked( true );
    wizard.saveGroup.addCell( wizard.saveCheck );
    
    // Monitor the group and the check box value
    wizard.saveGroup.setDispatcher( this );
    wizard.saveCheck.addValueListener( (ValueListener) this );

    // Create the progress panel
    wizard.applyGroup = new FieldGroup();
    wizard.applyGroup.setBordered( true );
    wizard.applyGroup.setTitle( "Applying New Configuration" );
    addSection( wizard.applyGroup );
    
    wizard.progressBar = new JProgressBar();
    wizard.progressBar.setValue( 0 );
    wizard.progressBar.setPreferredSize( new Dimension(400,10) );
    
    wizard.progressPanel = new PanelWrapper( wizard.progressBar );
    wizard.progressPanel.setMargins( new CellConstraints( 10, 0, 0 ) );
    wizard.applyGroup.addCell( wizard.progressPanel );
    
    wizard.applyStatus = new LabelCell( "" );
    wizard.applyDetail = new LabelCell( "" );
    wizard.applyGroup.addCell( wizard.applyStatus );
    wizard.applyGroup.addCell( wizard.applyDetail );

  }
  
  /**
   * Uses the groups that buildComponents stores in the wizard, so it must run after that method.
   */
  protected void setHelpIds()
  //-------------------------------------------------------------------------------
  {
      wizard.summaryGroup.setTwoLineText( "wizsum" );
      wizard.saveGroup.setTwoLineText( "wizsc" );
      wizard.applyGroup.setTwoLineText( "wizprg" );
  }
  
  public final BasePage createCliPage( ShowCliLink clq )
  //-------------------------------------------------------------------------------
  {
  
  	// The comparison is by identity, so only the link built in buildComponents yields a
  	// CliSequencePage. ShowCliLink treats the null returned for any other link as nothing to open.
  	if( clq == wizard.showCliLink ) {
  	  return( new CliSequencePage( wizard, context ) );
  	}
  	
  	else {
  		return( null );
  	}
  	
  }

  public boolean onFinish( BaseComponent2 pge )
  //-------------------------------------------------------------------------------
  {

    // Show the progress group
    addSection( wizard.applyGroup );
    // Re-adds the progress group and changes its visibility code, then returns true without any
    // further check.
    wizard.applyGroup.setVisibility( (byte) 2 );
    
    return( true );
    
  }
	
  public void onAttach( BaseComponent2 pge )
  //-------------------------------------------------------------------------------
  {
    
    // Configure the page using the runtime data
    if( pge == wizard.summaryGroup ) {
        // Attaching the summary group builds the summary from wizard data and sets the progress
        // group to a different visibility code from the one onFinish uses.
        Wizard.prepareSummary( wizard );
        wizard.applyGroup.setVisibility( (byte) 3 );
    }
    
    if( pge == wizard.saveGroup ) {
      // Finish is enabled only while the save group is attached; attaching the apply group, or any
      // detach, turns it off again.
      setFinishEnabled( true );
    }
    
    if( pge == wizard.applyGroup ) {
      setFinishEnabled( false );
    }
        
  }
  
  public void onDetach( BaseComponent2 pge )
  //-------------------------------------------------------------------------------
  {
    // Applies to every detach, whichever component left.
    setFinishEnabled( false );
  }

}
