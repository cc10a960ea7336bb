/*
 * Creates or edits one MAC extended ACE through keyword, source and destination wildcard and MAC
 * address, and ethertype fields. With no entry the form starts empty and a save adds a new
 * MacAclEntry to the AclManager; with an entry, onSequenceLoad fills the fields and a save writes
 * the values back and calls save on the manager. onCellAdded locks a MAC field while its wildcard
 * is "any", and visit flags the MAC fields. fieldSignature makes every ACE of one ACL use the same
 * field set.
 */
package app.device;

import java.util.Arrays;

public class MacExtendedAclPanel extends BasePanel
    implements SequenceListener, CellEventListener, NodeVisitor
{

  protected FieldGroup rootPanel;
  protected ComboField keywordField;
  protected MacAddressCell sourceMacField;
  protected ComboField sourceWildcardField;
  protected MacAddressCell destMacField;
  protected ComboField destWildcardField;
  protected ComboField ethertypeField;
  protected AclManager aclModel;
  protected MacAclEntry ace;
  /**
   * Field set of the ACL's other entries, compared with AceFormatter.format(entry, 2) of the new
   * values; if either string is empty the check is skipped.
   */
  protected String fieldSignature;

  public MacExtendedAclPanel( AppContext context_, AclManager aclModel_,
                              MacAclEntry entry_,String fieldSignature_ )
  {
    super( context_ );
    this.aclModel=aclModel_;
    this.ace=entry_;
    this.fieldSignature = fieldSignature_;
  }

  public void buildComponents()
  {
    // A null entry means create mode, which decides the title and help id.
    if( ace==null )
    {
      setTitle( "Create ACE -  MAC Extended" );
      setHelpId( "aclextmc" );
    }
    else
    {
      setTitle( "Modify ACE -  MAC Extended" );
      setHelpId( "acledmac" );
    }
    addHelpTopic( "aclextmc" );

    rootPanel = new FieldGroup(2);
    rootPanel.setLabel("ACL Type: MAC Extended");
    addGroup( rootPanel );

    keywordField = new ComboField( "Keyword:",AclKeywords.macKeywords );
    keywordField.setSizer( this );
    keywordField.setLayoutManager( this );
    rootPanel.add( keywordField );

    sourceWildcardField = new ComboField( "Source Wildcard:",
                                           AclKeywords.wildcards );
    sourceWildcardField.setSizer( this );
    sourceWildcardField.setStateHandler( this );
    rootPanel.add( sourceWildcardField );

    sourceMacField = new MacAddressCell( "Source MAC Address:" );
    sourceMacField.setRequired( true );
    sourceMacField.setSizer( this );
    sourceMacField.setStateHandler( this );
    rootPanel.add( sourceMacField );

    destWildcardField = new ComboField( "Dest Wildcard:", AclKeywords.wildcards );
    destWildcardField.setSizer( this );
    destWildcardField.setStateHandler( this );
    rootPanel.add( destWildcardField );

    destMacField = new MacAddressCell( "Dest MAC Address:");
    destMacField.setRequired( true );
    destMacField.setSizer( this );
    destMacField.setStateHandler( this );
    rootPanel.add( destMacField );

    ethertypeField = new ComboField( "Ethertype:", AclKeywords.ethertypes );
    ethertypeField.setSizer( this );
    rootPanel.add( ethertypeField );
  }


  protected void setHelpIds()
  {
    keywordField.setTwoLineText("aclmc1");
    sourceWildcardField.setTwoLineText("aclmc2");
    sourceMacField.setTwoLineText("aclmc2");
    destWildcardField.setTwoLineText("aclmc3");
    destMacField.setTwoLineText("aclmc3");
    ethertypeField.setTwoLineText("aclmc6");
  }

  public void onSequenceLoad( BaseComponent2 component_ )
  {
    // Fields are filled only on the keyword field's load event and only when editing an entry.
    if( component_==keywordField && ace!=null )
    {
      if( ace.action!=null )
        keywordField.setValue( (Object) ace.action );
      if( ace.sourceWildcard!=null )
        sourceWildcardField.setValue( (Object) ace.sourceWildcard );
      if( ( ace.sourceMac!=null ) && ( !ace.sourceWildcard.equals( "any" ) ) )
        sourceMacField.setValue( ace.sourceMac );
      if( ace.destWildcard!=null )
        destWildcardField.setValue( (Object) ace.destWildcard );
      if( ( ace.destMac!=null ) && ( !ace.destWildcard.equals( "any" ) ) )
        destMacField.setValue( ace.destMac );
      // An ethertype not listed in AclKeywords.ethertypeValues is not put into the combo, so the
      // field keeps its default choice.
      if( ace.ethertype!=null && Arrays.asList(AclKeywords.ethertypeValues).contains(ace.ethertype)  )
        ethertypeField.setValue( (Object) ace.ethertype );
    }
    // a MAC address is entered only for a wildcard other than "any" (once the choices above are in)
    javax.swing.SwingUtilities.invokeLater( new Runnable()
    {
      public void run()
      {
        // Deferred to the event queue so the wildcard values set above are in place before the MAC
        // fields' editability is decided; this runs for both create and edit.
        onCellAdded( sourceWildcardField );
        onCellAdded( destWildcardField );
      }
    } );
  }

  public boolean onSequenceSave( BaseComponent2 component_ )
  {
    // A false result from saveAce, when the field sets differ, makes the sequence save report
    // failure.
    if(saveAce())
      return true;
    return false;
  }

  public boolean saveAce()
  {
    if (ace==null )            //creating a new entry
		{
      ace = new MacAclEntry();
      ace.action = (String)keywordField.getValue();
      ace.sourceWildcard = (String) sourceWildcardField.getValue();
      // The address is read only when the wildcard is not "any"; for "any" the new entry's MAC
      // stays null.
      if( !ace.sourceWildcard.equals("any") )
        ace.sourceMac = sourceMacField.getOriginalValue();
      ace.destWildcard = (String) destWildcardField.getValue();
      if( !ace.destWildcard.equals("any") )
        ace.destMac =  destMacField.getOriginalValue();
      ace.options = null;
      ace.extra = null;
      ace.ethertype = (String) ethertypeField.getValue();
      // The "none" choice is stored as a null ethertype.
      if(ace.ethertype.equals("none"))
        ace.ethertype=null;
      String newEntrySignature = AceFormatter.format(ace,2);
      // On a mismatch the error is shown and ace is reset to null, so a later save still takes the
      // create path instead of editing this rejected entry.
      if(!fieldSignature.equals("") && !newEntrySignature.equals("") &&
         !fieldSignature.equals(newEntrySignature) )
      {
        showError("The field sets of all the ACEs in an ACL should match.");
        ace=null;
        return false;
      }
      aclModel.addEntry( ace );
		}
		else                  //modifying an existing entry
		{
      // Values go into a throwaway copy first so the field-set check runs before the existing
      // entry is touched; on a mismatch the entry is left unchanged.
      MacAclEntry copy = new MacAclEntry();
      copy.action = (String)keywordField.getValue();
      copy.sourceWildcard = (String) sourceWildcardField.getValue();
      if( !copy.sourceWildcard.equals("any") )
        copy.sourceMac = sourceMacField.getOriginalValue();
      copy.destWildcard = (String) destWildcardField.getValue();
      if( !copy.destWildcard.equals("any") )
        copy.destMac =  destMacField.getOriginalValue();
      copy.options = null;
      copy.extra = null;
      copy.ethertype = (String) ethertypeField.getValue();
      if(copy.ethertype.equals("none"))
        copy.ethertype=null;
      String newEntrySignature = AceFormatter.format(copy,2);
      if(!fieldSignature.equals("") && !newEntrySignature.equals("") &&
         !fieldSignature.equals(newEntrySignature) )
      {
        showError("The field sets of all the ACEs in an ACL should match.");
        return false;
      }

      // Unlike the create path, a MAC is set to null for "any" so an address from before the edit
      // does not stay on the entry.
      ace.action = (String)keywordField.getValue();
      ace.sourceWildcard = (String) sourceWildcardField.getValue();
      if( !ace.sourceWildcard.equals("any") )
        ace.sourceMac = sourceMacField.getOriginalValue();
      else
        ace.sourceMac = null;
      ace.destWildcard = (String) destWildcardField.getValue();
      if( !ace.destWildcard.equals("any") )
        ace.destMac =  destMacField.getOriginalValue();
      else
        ace.destMac = null;
      ace.options = null;
      ace.extra = null;
      ace.ethertype = (String) ethertypeField.getValue();
      if(ace.ethertype.equals("none"))
        ace.ethertype=null;
      // The entry was changed in place, so the manager is told to save instead of adding it.
      aclModel.save();
    }
    return true;
	}

     /* These events are used to set some invariants between some of the
     widget components */
  public void onCellAdded( BaseComponent2 component_ )
  {
    if( component_==sourceWildcardField  )
		{
			if( sourceWildcardField.getValue().equals( "any" ) )
			{
				// Clearing the error before locking the field removes any earlier error on an
				// address that can no longer be edited.
				sourceMacField.setError( false, "" );
				sourceMacField.setEditable( false );
			}
			else
				sourceMacField.setEditable( true );
		}
    else
      if( component_==destWildcardField  )
			{
				// Same rule as above for the destination wildcard and address.
				if( destWildcardField.getValue().equals( "any" ) )
				{
					destMacField.setError( false, "" );
					destMacField.setEditable( false );
				}
				else
					destMacField.setEditable( true );
			}
	}

  public void onCellRemoved( BaseComponent2 component_ )
	{
	}

  public void visit( BaseComponent2 component_ )
	{
		boolean valid = true;

		if( ( component_==sourceMacField ) || ( component_==sourceWildcardField ) )
		{
			// valid is false whenever the wildcard is "any", whatever the address holds; otherwise
			// a complete or partial address counts as valid. The result goes to setError with the
			// message.
			valid = !sourceWildcardField.getValue().equals("any") &&
							 ( sourceMacField.isValid() || sourceMacField.isPartial() );

			sourceMacField.setError( valid, "Invalid Source Address." );
		}
		else
			if( ( component_==destMacField ) || ( component_==destWildcardField ) )
			{
				// Same test as above for the destination pair.
				valid = !destWildcardField.getValue().equals("any") &&
								 ( destMacField.isValid() || destMacField.isPartial() );
				destMacField.setError( valid, "Invalid Destination Address." );
			}
	}

	public boolean accepts()
	{
		return true;
	}

}
