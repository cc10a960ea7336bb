/*
 * Builds the create-or-modify page for one extended IP access-control entry, backed by an
 * AclManager. buildComponents creates every field, so it must run before onSequenceLoad,
 * applyHelpIds and the handlers. onSequenceLoad fills the time ranges and, when an entry was
 * passed in, copies its values into the fields. onCellAdded and visit keep dependent fields
 * enabled and flagged as the user edits, and createCliPage opens a per-protocol options page.
 * Saving goes through saveEntry, which writes the field values back, converting "name(n)" labels
 * to plain names, and either adds a new entry or refreshes the manager.
 */
package app.device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * A null ace puts the dialog in create mode and a non-null one in modify mode; saveEntry,
 * onSequenceLoad and createCliPage all branch on this.
 */
public class ExtendedAceDialog extends BasePage implements SequenceListener, CellEventListener, NodeVisitor, ActionProvider
{

	/**
	 * Only stores the collaborators; no fields exist until buildComponents runs.
	 */
	public ExtendedAceDialog(AppContext context, AclManager _aclManager, AccessControlEntry _ace, Device _permissions)
	{
		super(context);
		aclManager = _aclManager;
		ace = _ace;
		permissions = _permissions;
	}

	/**
	 * Lays out a main group with a left and a right panel, each nesting its own groups. Combos
	 * given a cell listener report changes to onCellAdded, and cells given a node visitor are
	 * checked by visit.
	 */
	@Override
   public void buildComponents()
	{
		// The title and help ID tell the user whether a new entry is being created or an existing
		// one modified.
		if(ace == null)
		{
			setPageTitle("Create ACE -  Extended");
			setHelpId("aclextdg");
		}
		else
		{
			setPageTitle("Modify ACE -  Extended");
			setHelpId("aclexted");
		}
		
		// The same help topic is added in both modes.
		addHelpTopic("aclextdg");
						
		final FieldGroup mainPanel 		= new FieldGroup(2);
		final FieldGroup leftPanel 		= new FieldGroup(2);
		final FieldGroup rightPanel 	= new FieldGroup(2);
    				
		mainPanel.addGroup(leftPanel);
		mainPanel.addGroup(rightPanel);		
		mainPanel.setTitle("ACL Type: Extended IP");
		addGroup(mainPanel);
		
		
		//left hand side:
		
		action = new ComboField("Keyword:", actions);
		action.setSequenceListener(this);
		leftPanel.addField(action);
		
		log = new ComboField("Log:", logOptions);
		log.setCellListener(this);
		leftPanel.addField(log);
		
		precedence = new ComboField("Precedence:", precedenceNames);
		precedence.setCellListener(this);
		leftPanel.addField(precedence);
		
		tos = new ComboField("Type of Service:", tosNames);
		tos.setCellListener(this);
		leftPanel.addField(tos);

		
		// Source address and wildcard share one group so that applyHelpIds can give them a single
		// help ID.
		sourceGroup = new FieldGroup(2);
		sourceGroup.setExpanded(true);
			
		sourceAddress = new IpAddressCell("Source Address:");
		sourceAddress.setRequired(true);
		sourceAddress.setNodeVisitor(this);
		sourceAddress.setCellListener(this);
		sourceGroup.addField(sourceAddress);
	    
	   	sourceWildcard = new ComboField("Source Wildcard:", IpKeywords.WILDCARDS);
	   	sourceWildcard.setCellListener(this);
	   	sourceWildcard.setNodeVisitor(this);
	    sourceGroup.addField(sourceWildcard);
	    
	    sourceGroup.setFillWidth(true);
	    leftPanel.addGroup(sourceGroup);
	    
	    protocolGroup = new FieldGroup(2);
	    protocolGroup.setExpanded(true);
	    
	    protocol = new ComboField("Protocol:", protocols);
	    protocol.setCellListener(this);
	    protocolGroup.addField(protocol);
	    
	    // The bounds 0 and 255 match the label; the cell starts locked and is unlocked only when
	    // "other" is chosen as the protocol.
	    otherProtocol = new LongTextCell("Other protocol[0-255]:", 0L, 255L);
	    otherProtocol.setRequired(true);
	    otherProtocol.setNodeVisitor(this);
	    protocolGroup.addField(otherProtocol);
	    
	    // A blank label placed before the options link, for layout only.
	    LabelCell spacer = new LabelCell("   ");
	    protocolGroup.addField(spacer);
	    
	    protocolOptions = new ShowCliLink("Protocol options...", this);
	    protocolGroup.addField(protocolOptions);
	    
	    rightPanel.addGroup(protocolGroup);
	    
	    protocolGroup.setFillWidth(true);
	    
				
		//right hand side:
		
		dscp = new ComboField("DSCP:", dscpNames);
		dscp.setCellListener(this);
		dscp.setNodeVisitor(this);
		rightPanel.addField(dscp);
				
		destinationGroup = new FieldGroup(2);
	    destinationGroup.setExpanded(true);
	    
	    destinationAddress = new IpAddressCell("Destination Address:");
	    destinationAddress.setRequired(true);
		destinationAddress.setCellListener(this);
		destinationAddress.setNodeVisitor(this);
	    destinationGroup.addField(destinationAddress);
	    
	    destinationWildcard = new ComboField("Destination Wildcard:", IpKeywords.WILDCARDS);
	    destinationWildcard.setCellListener(this);
	    destinationWildcard.setNodeVisitor(this);
	    destinationGroup.addField(destinationWildcard);
	    
	    destinationGroup.setFillWidth(true);
	    rightPanel.addGroup(destinationGroup);
	  
	    
	    // On devices without time-range support timeRange stays null, and every later use checks
	    // for that.
	    if (permissions.supports(TimeRangeSource.class))
	    { 
	    	timeRange = new ComboField("Time Range:");
	    	rightPanel.addField(timeRange);	    
	    }
	}
	
	/**
	 * Must run after buildComponents, since every field it touches is created there.
	 */
	protected void applyHelpIds()
	{
        action.setHelpId("aclec1");        
        log.setHelpId("aclec2");
        
        precedence.setHelpId("aclec3");
        tos.setHelpId("aclec4");
        sourceGroup.setHelpId("aclec5");
        
        protocolGroup.setHelpId("aclec6");
        
        dscp.setHelpId("aclec7");
        destinationGroup.setHelpId("aclec8");
        
        // Null when the device lacks time-range support, as set up in buildComponents.
        if (timeRange != null)
        	timeRange.setHelpId("aclec9");	     
	}
    	
	/**
	 * Fills the time-range list, then in modify mode copies each non-null entry value into its
	 * field; in create mode it locks the protocol options link and the protocol number cell. It
	 * ends by queueing the wildcard handlers so the address cells match the loaded wildcards.
	 */
	public void onSequenceLoad(BaseComponent2 bc) throws Exception
	{
		if(permissions.supports(TimeRangeSource.class))
		{
			TimeRangeSource ts = (TimeRangeSource)permissions.getService(TimeRangeSource.class, this);
			
			List list = ts.getTimeRanges();
			
			List sortedList = new ArrayList(list);
			
			// "none" is put first in the list handed to the combo, so it heads the time-range
			// choices.
			list.add(0, "none");
			
			timeRange.setItems(list);
		}
		
		if(ace != null) //needs to be filling in fields for the modify ACE
		{
			if(ace.action != null)
			{
				action.setSelectedValue(ace.action);
			}
			if(ace.protocol != null)
			{
				// Protocols in the combo's list are selected directly; anything else is treated as
				// a protocol number, which parseInt must be able to read or this method throws.
				if(Arrays.asList(protocols).contains(ace.protocol))
				{
					protocol.setSelectedValue(ace.protocol);
					
					// Only these four protocols have an options page in
					// createCliPage.
					if(ace.protocol.equals("icmp") || ace.protocol.equals("igmp") || ace.protocol.equals("tcp") || ace.protocol.equals("udp"))
					{
						protocolOptions.setEnabledState(true);
					}
					
					// The icmp, igmp, tcp and udp checks here also appear in onCellAdded and
					// createCliPage, so all three must change together.
					otherProtocol.setEditable(false);
				}
				else
				{
					// The entry is shown as "other" with its number in the editable cell, the
					// reverse of what saveEntry does.
					protocol.setSelectedValue("other");
					otherProtocol.setValue(Integer.parseInt(ace.protocol));
					otherProtocol.setEditable(true);
				}
			}
			
			if(ace.sourceAddress != null)
			{
				//ip address
				sourceAddress.setAddress(ace.sourceAddress);
			}
			if(ace.sourceWildcard != null)
			{
				sourceWildcard.setSelectedValue(ace.sourceWildcard);
			}
			if(ace.destinationAddress != null)
			{
				destinationAddress.setAddress(ace.destinationAddress);
			}
			if(ace.destinationWildcard != null)
			{
				destinationWildcard.setSelectedValue(ace.destinationWildcard);
			}
			
			if(ace.precedence != null)
			{
				setPrecedence(ace.precedence);
			}
			if(ace.tos != null)
			{
				setTos(ace.tos);
			}
			if(ace.dscp != null)
			{
				setDscp(ace.dscp);
			}
			
			// An empty log value is how saveEntry stores "No logging", so the combo keeps its
			// default choice in that case.
			if(ace.log != null && !ace.log.equals(""))
			{
				log.setSelectedValue(ace.log);
			}
			if(ace.timeRange != null && timeRange != null)
			{
				timeRange.setSelectedValue(ace.timeRange);
			}
		
		}
		else
		{
			protocolOptions.setEnabledState(false);
			otherProtocol.setEditable(false);
		}
		// an address is entered only for a wildcard other than "any" (once the choices above are in)
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				// Calls the change handler directly so the enabled state of each address cell
				// follows the wildcard just loaded.
				onCellAdded(sourceWildcard);
				onCellAdded(destinationWildcard);
			}
		});
	}
	
	/* Save is called */
	public boolean onSequenceSave(BaseComponent2 bc) throws ValidationException
	{
		//add the entry, if it's a valid entry.
		if(!saveEntry())
		{
			//If the entry isn't valid, don't close the dialog
			return false;
		}
		else
		{
			protocolOptions.setError(true, null);		
			
			return true;
		}
	}

	/**
	 * Change handler shared by every combo and cell registered in buildComponents; it compares the
	 * component by identity to pick a branch.
	 */
	public void onCellAdded(BaseComponent2 bc)
	{
		if(bc == protocol)
		{
			// selectedProtocol is assigned only here, and createCliPage reads it to
			// pick the options page.
			selectedProtocol = (String) protocol.getSelectedItem();
			
			// Both branches lock the number cell and clear its error, so a "No protocol number
			// specified" error from accepts disappears when the protocol changes.
			if(selectedProtocol.equals("icmp") || selectedProtocol.equals("igmp") || selectedProtocol.equals("tcp") || selectedProtocol.equals("udp"))
			{
				protocolOptions.setEnabledState(true);
				otherProtocol.setEditable(false);
				otherProtocol.setError(false, null);
			}
			else
			{
				protocolOptions.setEnabledState(false);
				otherProtocol.setEditable(false);
				otherProtocol.setError(false, null);
			}
			// Runs after the branch above so that "other" unlocks the number cell locked there.
			if(selectedProtocol.equals("other"))
			{
				otherProtocol.setEditable(true);
			}
			
		}
		if(bc == dscp)
		{
			if((String)dscp.getSelectedItem() != "none")
			{
				tos.setEnabledState(false);
				precedence.setEnabledState(false);
			}
			else
			{
				tos.setEnabledState(true);
				precedence.setEnabledState(true);
			}
		}
		else if(bc == tos || bc == precedence)
		{
			String tosValue = (String) tos.getSelectedItem();
			String precedenceValue = (String) precedence.getSelectedItem();
			// DSCP stays available only while both TOS and precedence are "none"; for example,
			// choosing "flash(3)" for precedence disables DSCP.
			if(tosValue.equals("none") && precedenceValue.equals("none"))
			{
				dscp.setEnabledState(true);
			}
			else
			{
				dscp.setEnabledState(false);
			}
		}
		else if(bc == sourceWildcard)
		{
			// With "any" no address is needed, so the address cell is disabled and its error
			// cleared; saveEntry still reads its address.
			if(sourceWildcard.getSelectedText().equals("any"))
			{
				sourceAddress.setError(false, "");
				sourceAddress.setEnabledState(false);
			}
			else
			{
				sourceAddress.setEnabledState(true);
			}
		}
		else if(bc == destinationWildcard)
		{
			if(destinationWildcard.getSelectedText().equals("any"))
			{
				destinationAddress.setError(false, "");
				destinationAddress.setEnabledState(false);
			}
			else
			{
				destinationAddress.setEnabledState(true);
			}
		}
	}
	
	/**
	 * Returns the options page for the protocol last chosen in the combo, or null when the link is
	 * not protocolOptions or the protocol is not icmp, igmp, tcp or udp.
	 */
	public BasePage createCliPage(ShowCliLink link)
	{
		BasePage page = null;
		
		if(link == protocolOptions)
		{
			// In modify mode the page receives the entry's own Vector instances, created on
			// demand; saveEntry's modify branch does not reassign them.
			if(ace != null)
			{
				if(selectedProtocol.equals("icmp"))
				{
					if(ace.icmpOptions == null)
					{
						ace.icmpOptions = new Vector();
					}
						
					page = new IcmpAceOptions(super.context, protocolOptions, ace.icmpOptions);
				}
				else if(selectedProtocol.equals("igmp"))
				{
					if(ace.igmpOptions == null)
					{
						ace.igmpOptions = new Vector();
					}
					page = new IgmpAceOptions(super.context, protocolOptions, ace.igmpOptions);
				}
				else if(selectedProtocol.equals("tcp"))
				{
					if(ace.tcpFlags == null)
					{
						ace.tcpFlags = new Vector();
					}
					if(ace.tcpSourcePorts == null)
					{
						ace.tcpSourcePorts = new Vector();
					}
					if(ace.tcpDestinationPorts == null)
					{
						ace.tcpDestinationPorts = new Vector();
					}
					
					page = new TcpOptionsDialog(super.context, protocolOptions, ace.tcpFlags, ace.tcpSourcePorts, ace.tcpDestinationPorts, false);
				}
				else if(selectedProtocol.equals("udp"))
				{
					if(ace.udpSourcePorts == null)
					{
						ace.udpSourcePorts = new Vector();
					}
					if(ace.udpDestinationPorts == null)
					{
						ace.udpDestinationPorts = new Vector();
					}
					
					page = new UdpOptionsDialog(super.context, protocolOptions, ace.udpSourcePorts, ace.udpDestinationPorts, false);
				}
			}
			else
			{
				// In create mode the Vectors live in this dialog until saveEntry assigns them to
				// the new entry.
				if(selectedProtocol.equals("icmp"))
				{
					if(icmpOptions == null)
					{
						icmpOptions = new Vector();
					}
					page = new IcmpAceOptions(super.context, protocolOptions, icmpOptions);
				}
				else if(selectedProtocol.equals("igmp"))
				{
					if(igmpOptions == null)
					{
						igmpOptions = new Vector();
					}
					page = new IgmpAceOptions(super.context, protocolOptions, igmpOptions);
				}
				else if(selectedProtocol.equals("tcp"))
				{
					if(tcpOptions == null)
					{
						tcpOptions = new Vector();
					}
					if(tcpSrcPorts == null)
					{
						tcpSrcPorts = new Vector();
					}
					if(tcpDstPorts == null)
					{
						tcpDstPorts = new Vector();
					}
					
					page = new TcpOptionsDialog(super.context, protocolOptions, tcpOptions, tcpSrcPorts, tcpDstPorts, false);
				}
				else if(selectedProtocol.equals("udp"))
				{
					if(udpSrcPorts == null)
					{
						udpSrcPorts = new Vector();
					}
					if(udpDstPorts == null)
					{
						udpDstPorts = new Vector();
					}
					
					page = new UdpOptionsDialog(super.context, protocolOptions, udpSrcPorts, udpDstPorts, false);
				}
			}
		}
		
		return page;
	}

	/**
	 * Part of the listener interface; removal needs no handling here.
	 */
	public void onCellRemoved(BaseComponent2 component) 
	{ 
		//not needed
	}
	
	/**
	 * Called for the cells registered with setNodeVisitor; dscp and otherProtocol are registered
	 * too but match neither branch.
	 */
	public void visit(BaseComponent2 bc)
	{
		if(bc == sourceAddress || bc == sourceWildcard)
		{
			// an address is only flagged when the wildcard is not "any"
			boolean srcInvalid = !(sourceWildcard.getSelectedText().equals("any"));
			srcInvalid = srcInvalid && (sourceAddress.isValid() || sourceAddress.isPartial());
			
			sourceAddress.setError(srcInvalid, "Invalid Source Address.");
		}
		else if(bc == destinationAddress || bc == destinationWildcard)
		{
			boolean destInvalid = !(destinationWildcard.getSelectedText().equals("any"));
			destInvalid = destInvalid && (destinationAddress.isValid() || destinationAddress.isPartial());
			destinationAddress.setError(destInvalid, "Invalid Destination Address.");
		}
	}
	
	/**
	 * Only the "other" protocol needs a check: its number cell must hold a value.
	 */
	public boolean accepts()
	{
		if(protocol.getSelectedText().equals("other"))
		{
			if(otherProtocol.getOriginalValue() == null || otherProtocol.getOriginalValue().equals(""))
			{
				//show an error
				otherProtocol.setError(true, "No protocol number specified");
				//and don't close the dialog
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Copies every field into the entry, converting combo labels such as "critical(5)" to stored
	 * names such as "critical", then adds or refreshes through aclManager.
	 */
	public boolean saveEntry()
	{	
		//if ace is null
		//create ace with new settings
		//else
		//set ace settings (ace refers to an existing entry)
	
		if(ace == null)
		{
			// Once created the entry is kept in ace, so a later save from the same dialog takes
			// the modify branch instead of adding again.
			ace = new AccessControlEntry();
			
			//new entry
			ace.action = action.getSelectedText();
			ace.protocol = protocol.getSelectedText();
			
			// The combo text "other" is replaced by the number typed in the cell, for example
			// "47".
			if(ace.protocol.equals("other"))
			{
				ace.protocol = otherProtocol.getOriginalValue().toString();
			}
			
			// Only the option Vectors for the chosen protocol are moved to the entry; the others
			// are left null.
			if(ace.protocol.equals("igmp"))
			{
				ace.igmpOptions = igmpOptions;
			}
			else if(ace.protocol.equals("icmp"))
			{
				ace.icmpOptions = icmpOptions;
			}
			else if(ace.protocol.equals("tcp"))
			{
				ace.tcpFlags = tcpOptions;
				ace.tcpSourcePorts = tcpSrcPorts;
				ace.tcpDestinationPorts = tcpDstPorts;
			}
			else if(ace.protocol.equals("udp"))
			{
				ace.udpSourcePorts = udpSrcPorts;
				ace.udpDestinationPorts = udpDstPorts;
			}
			else if(ace.protocol.equals("other")) //get cell text
			{
				ace.protocol = otherProtocol.getOriginalValue().toString();
			}
			
			ace.sourceAddress = sourceAddress.getAddress();
			ace.sourceWildcard = sourceWildcard.getSelectedText();
			
			ace.destinationAddress = destinationAddress.getAddress();
			ace.destinationWildcard = destinationWildcard.getSelectedText();
			
			ace.precedence = precedenceName(precedence.getSelectedText());
			ace.tos = tosName(tos.getSelectedText());
			ace.dscp = dscpName(dscp.getSelectedText());
			ace.log = log.getSelectedText();
			
			// "No logging" is stored as an empty string; onSequenceLoad treats that as no value.
			if(ace.log.equals("No logging"))
			{
				ace.log = "";
			}
			
			// Null when the device has no time-range support.
			ace.timeRange = timeRange != null ? timeRange.getSelectedText() : null;
			
			// New entries go to the manager, while modified ones are already held by it and only
			// need a refresh.
			aclManager.addEntry(ace);
		}
		else
		{
			//ace is not null, so just modify the selected entry.
			ace.action = action.getSelectedText();
			// Protocol option Vectors are not set here because, in modify mode, createCliPage
			// hands option pages the entry's own Vectors.
			ace.protocol = protocol.getSelectedText();
			
			//cell text should be used if "other" was selected
			if(ace.protocol.equals("other"))
			{
				ace.protocol = otherProtocol.getOriginalValue().toString();
			}
			
			ace.sourceAddress = sourceAddress.getAddress();
			ace.sourceWildcard = sourceWildcard.getSelectedText();
		
			ace.destinationAddress = destinationAddress.getAddress();
			ace.destinationWildcard = destinationWildcard.getSelectedText();
		
			ace.precedence = precedenceName(precedence.getSelectedText());
			ace.tos = tosName(tos.getSelectedText());
			ace.dscp = dscpName(dscp.getSelectedText());
			ace.log = log.getSelectedText();
			
			if(ace.log.equals("No logging"))
			{
				ace.log = "";
			}
			ace.timeRange = timeRange != null ? timeRange.getSelectedText() : null;
		
			//reload the manager to reflect changes
			aclManager.refresh();
		}
			
		return true;
	}	
	
	/**
	 * Turns a stored DSCP keyword or number into its combo label, for example "af21" or "18" into
	 * "af21(18)". Any other value, such as "5", is selected as is and matches the plain "5" in
	 * dscpNames.
	 */
	private void setDscp(String dscpValue)
	{
		if(dscpValue.equals("default") || dscpValue.equals("0"))
        		dscp.setSelectedValue("default(0)");
        	else if(dscpValue.equals("cs1") || dscpValue.equals("8"))
        		dscp.setSelectedValue("cs1(8)");
        	else if(dscpValue.equals("af11") || dscpValue.equals("10"))
        		dscp.setSelectedValue("af11(10)");
        	else if(dscpValue.equals("af12") || dscpValue.equals("12"))
        		dscp.setSelectedValue("af12(12)");
        	else if(dscpValue.equals("af13") || dscpValue.equals("14"))
        		dscp.setSelectedValue("af13(14)");
        	else if(dscpValue.equals("cs2") || dscpValue.equals("16"))
        		dscp.setSelectedValue("cs2(16)");
        	else if(dscpValue.equals("af21") || dscpValue.equals("18"))
        		dscp.setSelectedValue("af21(18)");
        	else if(dscpValue.equals("af22") || dscpValue.equals("20"))
        		dscp.setSelectedValue("af22(20)");
        	else if(dscpValue.equals("af23") || dscpValue.equals("22"))
        		dscp.setSelectedValue("af23(22)");
        	else if(dscpValue.equals("cs3") || dscpValue.equals("24"))
        		dscp.setSelectedValue("cs3(24)");
        	else if(dscpValue.equals("af31") || dscpValue.equals("26"))
        		dscp.setSelectedValue("af31(26)");
        	else if(dscpValue.equals("af32") || dscpValue.equals("28"))
        		dscp.setSelectedValue("af32(28)");
        	else if(dscpValue.equals("af33") || dscpValue.equals("30"))
        		dscp.setSelectedValue("af33(30)");
        	else if(dscpValue.equals("cs4") || dscpValue.equals("32"))
        		dscp.setSelectedValue("cs4(32)");
        	else if(dscpValue.equals("af41") || dscpValue.equals("34"))
        		dscp.setSelectedValue("af41(34)");
        	else if(dscpValue.equals("af42") || dscpValue.equals("36"))
        		dscp.setSelectedValue("af42(36)");
        	else if(dscpValue.equals("af43") || dscpValue.equals("38"))
        		dscp.setSelectedValue("af43(38)");
        	else if(dscpValue.equals("cs5") || dscpValue.equals("40"))
        		dscp.setSelectedValue("cs5(40)");
        	else if(dscpValue.equals("ef") || dscpValue.equals("46"))
        		dscp.setSelectedValue("ef(46)");
        	else if(dscpValue.equals("cs6") || dscpValue.equals("48"))
        		dscp.setSelectedValue("cs6(48)");
        	else if(dscpValue.equals("cs7") || dscpValue.equals("56"))
        		dscp.setSelectedValue("cs7(56)");
        	else
        		dscp.setSelectedValue(dscpValue);
	}
	
	/**
	 * Inverse of setDscp: strips the number from a named label, for example "ef(46)" to "ef";
	 * plain numbers and "none" are returned unchanged.
	 */
	private String dscpName(String dscpOptionName)
	{
		if(dscpOptionName.equals("default(0)"))
        		return "default";
        	else if(dscpOptionName.equals("cs1(8)"))
        		return "cs1";
        	else if(dscpOptionName.equals("af11(10)"))
        		return "af11";
        	else if(dscpOptionName.equals("af12(12)"))
        		return "af12";
        	else if(dscpOptionName.equals("af13(14)"))
        		return "af13";
        	else if(dscpOptionName.equals("cs2(16)"))
        		return "cs2";
        	else if(dscpOptionName.equals("af21(18)"))
        		return "af21";
        	else if(dscpOptionName.equals("af22(20)"))
        		return "af22";
        	else if(dscpOptionName.equals("af23(22)"))
        		return "af23";
        	else if(dscpOptionName.equals("cs3(24)"))
        		return "cs3";
        	else if(dscpOptionName.equals("af31(26)"))
        		return "af31";
        	else if(dscpOptionName.equals("af32(28)"))
        		return "af32";
        	else if(dscpOptionName.equals("af33(30)"))
        		return "af33";
        	else if(dscpOptionName.equals("cs4(32)"))
        		return "cs4";
        	else if(dscpOptionName.equals("af41(34)"))
        		return "af41";
        	else if(dscpOptionName.equals("af42(36)"))
        		return "af42";
        	else if(dscpOptionName.equals("af43(38)"))
        		return "af43";
        	else if(dscpOptionName.equals("cs5(40)"))
        		return "cs5";
        	else if(dscpOptionName.equals("ef(46)"))
        		return "ef";
        	else if(dscpOptionName.equals("cs6(48)"))
        		return "cs6";
        	else if(dscpOptionName.equals("cs7(56)"))
        		return "cs7";
        	else
        		return dscpOptionName;
	}
	
	/**
	 * Maps a stored TOS keyword or number to its label, for example "min-delay" or "8" to
	 * "min-delay(8)"; other values such as "3" are selected unchanged.
	 */
	private void setTos(String tosValue)
	{
		if(tosValue.equals("normal") || tosValue.equals("0"))
        		tos.setSelectedValue("normal(0)");
        	else if(tosValue.equals("min-monetary-cost") || tosValue.equals("1"))
        		tos.setSelectedValue("min-monetary-cost(1)");
        	else if(tosValue.equals("max-reliability") || tosValue.equals("2"))
        		tos.setSelectedValue("max-reliability(2)");
        	else if(tosValue.equals("max-throughput") || tosValue.equals("4"))
        		tos.setSelectedValue("max-throughput(4)");
        	else if(tosValue.equals("min-delay") || tosValue.equals("8"))
        		tos.setSelectedValue("min-delay(8)");
        	else
        		tos.setSelectedValue(tosValue);
	}
	
	/**
	 * Inverse of setTos, for example "max-throughput(4)" to "max-throughput"; other labels pass
	 * through.
	 */
	private String tosName(String tosOptionName)
	{
		if(tosOptionName.equals("normal(0)"))
        		return "normal";
        	else if(tosOptionName.equals("min-monetary-cost(1)"))
        		return "min-monetary-cost";
        	else if(tosOptionName.equals("max-reliability(2)"))
        		return "max-reliability";
        	else if(tosOptionName.equals("max-throughput(4)"))
        		return "max-throughput";
        	else if(tosOptionName.equals("min-delay(8)"))
        		return "min-delay";
        	else
        		return tosOptionName;
	}
	
	
	/**
	 * Maps a keyword or number 0 to 7 to its label, for example "5" to "critical(5)". Unlike
	 * setDscp and setTos there is no fallback, so an unmatched value leaves the combo's selection
	 * unchanged.
	 */
	private void setPrecedence(String precedenceName)
	{
		if(precedenceName.equals("routine") || precedenceName.equals("0"))
        		precedence.setSelectedValue("routine(0)");
        	else if(precedenceName.equals("priority") || precedenceName.equals("1"))
        		precedence.setSelectedValue("priority(1)");
        	else if(precedenceName.equals("immediate") || precedenceName.equals("2"))
        		precedence.setSelectedValue("immediate(2)");
        	else if(precedenceName.equals("flash") || precedenceName.equals("3"))
        		precedence.setSelectedValue("flash(3)");
        	else if(precedenceName.equals("flash-override") || precedenceName.equals("4"))
        		precedence.setSelectedValue("flash-override(4)");
        	else if(precedenceName.equals("critical") || precedenceName.equals("5"))
        		precedence.setSelectedValue("critical(5)");
        	else if(precedenceName.equals("internet") || precedenceName.equals("6"))
        		precedence.setSelectedValue("internet(6)");
        	else if(precedenceName.equals("network") || precedenceName.equals("7"))
        		precedence.setSelectedValue("network(7)");
	}
	
	/**
	 * Inverse of setPrecedence; a value loaded as "5" is therefore saved back as "critical".
	 * "none" passes through unchanged.
	 */
	private String precedenceName(String precedenceOptionName)
	{
		if(precedenceOptionName.equals("routine(0)"))
        		return "routine";
        	else if(precedenceOptionName.equals("priority(1)"))
        		return "priority";
        	else if(precedenceOptionName.equals("immediate(2)"))
        		return "immediate";
        	else if(precedenceOptionName.equals("flash(3)"))
        		return "flash";
        	else if(precedenceOptionName.equals("flash-override(4)"))
        		return "flash-override";
        	else if(precedenceOptionName.equals("critical(5)"))
        		return "critical";
        	else if(precedenceOptionName.equals("internet(6)"))
        		return "internet";
        	else if(precedenceOptionName.equals("network(7)"))
        		return "network";
        	else
        		return precedenceOptionName;
	}
	
    
	
	
	protected ComboField action;
	protected ComboField protocol;
	protected ShowCliLink protocolOptions;
	protected LongTextCell otherProtocol;
	protected ComboField log;
	protected ComboField precedence;
	protected ComboField tos;
	protected ComboField dscp;

	protected IpAddressCell sourceAddress;
	protected ComboField sourceWildcard;
	protected IpAddressCell destinationAddress;
	protected ComboField destinationWildcard;

	protected ComboField timeRange;
	/**
	 * Set only when the protocol combo changes, and read by createCliPage.
	 */
	protected String selectedProtocol;
	
	/**
	 * Option lists for a new entry, created by createCliPage on demand and handed to the entry by
	 * saveEntry.
	 */
	public Vector icmpOptions;
	public Vector igmpOptions;
	public Vector tcpOptions;
	public Vector tcpSrcPorts;
	public Vector tcpDstPorts;
	public Vector udpSrcPorts;
	public Vector udpDstPorts;
	
	/**
	 * Checked for TimeRangeSource support, which decides whether the time-range combo exists.
	 */
	protected Device permissions;
	/**
	 * Null means create mode; saveEntry assigns a new entry here on the first save.
	 */
	protected AccessControlEntry ace;
	protected AclManager aclManager;
	
	
    /**
     * Labels must equal the strings tested in setTos, tosName, setPrecedence, precedenceName,
     * setDscp and dscpName.
     */
    protected String[] actions = new String[]
    {
        "permit",
        "deny",
    };
    
    /**
     * "other" is the entry that unlocks the protocol number cell; any entry protocol not in this
     * list loads as "other".
     */
    protected String[] protocols = new String[]
    {
    	"ahp",
    	"eigrp",
    	"esp",
    	"gre",
    	"icmp",
    	"igmp",
    	"igrp",
    	"ip",
    	"ipinip",
    	"nos",
    	"ospf",
    	"pcp",
    	"pim",
    	"tcp",
    	"udp",
    	"other"
    };
    
    /**
     * The first choice is saved as an empty string rather than as its label.
     */
    protected String logOptions[] = 
    {
    	"No logging",
    	"log",
    	"log-input"
    };

	/**
	 * "none" first, then values 0 to 7 with their names.
	 */
	protected String[] precedenceNames =
	{
    		"none",
    		"routine(0)",
    		"priority(1)",
    		"immediate(2)",
    		"flash(3)",
    		"flash-override(4)",
    		"critical(5)",
    		"internet(6)",
    		"network(7)"
	};
	
	/**
	 * "none" first, then every value 0 to 63 in order, so index i+1 holds value i; named values
	 * use the "name(n)" form that setDscp and dscpName convert.
	 */
	protected String[] dscpNames =
	{
    		"none",
    		"default(0)",
    		"1",
    		"2",
    		"3",
    		"4",
    		"5",
    		"6",
    		"7",
    		"cs1(8)",
    		"9",
    		"af11(10)",
    		"11",
    		"af12(12)",
    		"13",
    		"af13(14)",
    		"15",
    		"cs2(16)",
    		"17",
    		"af21(18)",
    		"19",
    		"af22(20)",
    		"21",
    		"af23(22)",
    		"23",
    		"cs3(24)",
    		"25",
    		"af31(26)",
    		"27",
    		"af32(28)",
    		"29",
    		"af33(30)",
    		"31",
    		"cs4(32)",
    		"33",
    		"af41(34)",
    		"35",
    		"af42(36)",
    		"37",
    		"af43(38)",
    		"39",
    		"cs5(40)",
    		"41",
    		"42",
    		"43",
    		"44",
    		"45",
    		"ef(46)",
    		"47",
    		"cs6(48)",
    		"49",
    		"50",
    		"51",
    		"52",
    		"53",
    		"54",
    		"55",
    		"cs7(56)",
    		"57",
    		"58",
    		"59",
    		"60",
    		"61",
    		"62",
    		"63"
	};
	
	/**
	 * "none" first, then values 0 to 15 in order; named values use the "name(n)" form that setTos
	 * and tosName convert.
	 */
	protected String[] tosNames =
	{
    		"none",
    		"normal(0)",
    		"min-monetary-cost(1)",
    		"max-reliability(2)",
    		"3",
    		"max-throughput(4)",
    		"5",
    		"6",
    		"7",
    		"min-delay(8)",
    		"9",
    		"10",
    		"11",
    		"12",
    		"13",
    		"14",
    		"15"
	};

	/**
	 * Kept as fields so that applyHelpIds can give each group one help ID.
	 */
	protected FieldGroup sourceGroup;
	protected FieldGroup protocolGroup;
	protected FieldGroup destinationGroup;
}
