/*
 * Creates or edits one standard IP ACE with keyword, source address, source wildcard and log
 * fields. With a null entry, saveAce builds a StandardAclEntry and adds it to the AclManager;
 * otherwise onSequenceLoad fills the fields from the entry and saveAce overwrites it and calls
 * save on the manager. onCellAdded locks the address field while the wildcard is "any", and visit
 * flags it.
 */
package app.device;

public class StandardAclEntryPanel extends BasePanel
    implements SequenceListener, CellEventListener, NodeVisitor
{
  protected FieldGroup rootPanel;
  protected ComboField keywordField;
  protected FieldGroup sourcePanel;
  protected Label sourceAddressField;
  protected ComboField wildcardField;
  protected ComboField logField;
  protected AclManager aclModel;
  protected StandardAclEntry ace = null;

  protected String[] keywordChoices = new String[]
   {
    "permit",
    "deny"
   };
  /**
   * Labels are stored as chosen, except "No logging", which saveAce turns into an empty log
   * string.
   */
  protected String[] logChoices = new String[]
   {
    "No logging",
    "log"
   };

  public StandardAclEntryPanel( AppContext context, AclManager aclModel_,
                                StandardAclEntry entry )
  {
    super( context );
    this.aclModel = aclModel_;
    this.ace = entry;
  }

  public void buildComponents()
  {
    if( ace==null )
    {
      setTitle( "Create ACE -  Standard " );
      setHelpId( "aclstddg" );
    }
    else
    {
      setTitle( "Modify ACE - Standard " );
      setHelpId( "aclstded" );
    }
    addHelpTopic( "aclstddg" );

    rootPanel = new FieldGroup( 2 );
    rootPanel.setLabel( "ACL Type: Standard IP" );
    addGroup( rootPanel );

    keywordField = new ComboField( "Keyword:", keywordChoices );
    keywordField.setLayoutManager( this );
    rootPanel.add( keywordField );

    sourcePanel = new FieldGroup( 2 );

    sourceAddressField = new Label( "Source Address:" );
    sourceAddressField.setRequired( true );
    sourceAddressField.setSizer( this );
    sourceAddressField.setStateHandler( this );
    sourcePanel.add( sourceAddressField );

    wildcardField = new ComboField( "Source Wildcard:",
                                    AclKeywords.standardWildcards );
    wildcardField.setSizer( this );
    wildcardField.setStateHandler( this );
    sourcePanel.add( wildcardField );

    sourcePanel.setLabelVisible( true );
    sourcePanel.setBordered( true );
    rootPanel.add( sourcePanel );

    logField = new ComboField( "Log:", logChoices );
    rootPanel.add( logField );
  }

  protected void setHelpIds()
  {
    keywordField.setTwoLineText( "aclsc1" );
    sourcePanel.setTwoLineText( "aclsc2" );
    logField.setTwoLineText( "aclsc3" );
  }

  public void onSequenceLoad( BaseComponent2 component )
      throws ValidationException
  {
    if( ace!=null )
    {
      if( ace.action!=null )
        keywordField.setValue( (Object) ace.action );

      if( ace.wildcard!=null )
        wildcardField.setValue( (Object) ace.wildcard );

      // "any".equals does not throw on a null wildcard, and for "any" the address is not loaded.
      if( ( ace.sourceAddress!=null ) && ( !"any".equals( ace.wildcard ) ) )
        sourceAddressField.setValue( ace.sourceAddress );

      // An empty stored log leaves the combo at its default choice.
      if( ace.log!=null && !ace.log.equals( "" ) )
        logField.setValue( (Object) ace.log );
    }
    // an address is entered only for a wildcard other than "any" (once the choices above are in)
    javax.swing.SwingUtilities.invokeLater( new Runnable()
    {
      public void run()
      {
        // Deferred to the event queue so the wildcard set above is in place before editability is
        // decided; it runs when creating too.
        onCellAdded( wildcardField );
      }
    } );
  }
  public boolean onSequenceSave( BaseComponent2 component )
      throws ValidationException
  {
    // No check runs here, so the sequence save reports success whatever the fields hold.
    saveAce();
    return true;
  }

 /* These events are used to set some invariants between some of the
    widget components */
  public void onCellAdded( BaseComponent2 component )
  {
    if( component==wildcardField )
    {
      if( wildcardField.getValue().equals( "any" ) )
      {
        sourceAddressField.setError( false, "" );
        sourceAddressField.setEditable( false );
      }
      else
        sourceAddressField.setEditable( true );
    }
  }

  public void onCellRemoved( BaseComponent2 component )
  {
  }

  public void visit( BaseComponent2 component )
  {
    boolean valid = true;
    if( ( component==sourceAddressField ) || ( component==wildcardField ) )
    {
      // valid is false for an "any" wildcard regardless of the address; otherwise a complete or
      // partial address passes.
      valid = !wildcardField.getValue().equals("any") &&
               ( sourceAddressField.isValid() || sourceAddressField.isPartial() );
      sourceAddressField.setError( valid, "Invalid Source Address." );
    }
  }

  public boolean accepts()
  {
    return true;
  }
  public void saveAce()
  {
    if( ace==null )  //creating a new entry
    {
      ace = new StandardAclEntry();
      ace.action = (String) keywordField.getValue();
      // The address is copied whatever the wildcard, so an "any" entry keeps whatever the locked
      // field holds.
      ace.sourceAddress = sourceAddressField.getOriginalValue();
      ace.wildcard = (String) wildcardField.getValue();
      ace.log = (String) logField.getValue();
      // Example: "No logging" stores "", while "log" is stored as "log".
      if( ace.log.equals( "No logging" ))
        ace.log = "";
      aclModel.addEntry( ace );
    }
    else //modifying an existing entry
    {
      // The existing entry is changed in place, so the manager is told to save instead of adding
      // it.
      ace.action = (String) keywordField.getValue();
      ace.sourceAddress = sourceAddressField.getOriginalValue();
      ace.wildcard = (String) wildcardField.getValue();
      ace.log = (String) logField.getValue();
      if( ace.log.equals("No logging"))
        ace.log="";
      aclModel.save();
    }
  }
}
