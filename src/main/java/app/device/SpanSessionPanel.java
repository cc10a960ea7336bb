/*
 * Edits the SPAN sessions of the device chosen in the Network selector. A change of device starts
 * an asynchronous load: onSequenceLoad reads the device's port names and configured sessions and
 * fills the session number combo. Picking a session in that combo (onCellAdded) fills the
 * source-interface table and the destination and encapsulation fields. On save, validateSession
 * checks the edits, then any existing session is removed and rewritten on the device config port
 * by port, and a new asynchronous load starts. sessions, sourceInterfaces, devInterface and
 * selectedSession are set by the load and read by the selection, validation and save steps, so a
 * load must run before them.
 */
package app.device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SpanSessionPanel extends BasePage {

  /**
   * Placeholder shown in the session combo when the device has no sessions; selectedSession
   * holding it means no session is chosen, and validateSession rejects it.
   */
  private static String SELECT_PROMPT = "Select one";

  /**
   * The only session numbers offered; buildSessionChoices leaves out configured sessions whose
   * name is not in this list.
   */
  static final List SESSION_NUMBERS = Arrays.asList(
    new String[] {"1", "2"});

  /**
   * Index order matters: 0 means not a source, 1 ingress, 2 egress, 3 both, and buildSourceRows,
   * onSequenceSave and validateSession all map directions by these indexes.
   */
  protected final String[]
    DIRECTIONS = { "None", "Ingress", "Egress", "Both" };
  
  /**
   * The empty first entry means no encapsulation; onSequenceSave passes null to the config for it.
   */
  static final String[] ENCAPSULATIONS = {"", "Native", "DOT1Q"};

  /**
   * SpanSession list from the last load; onCellAdded treats the first entry as the device's one
   * configured session.
   */
  private List sessions;
  /**
   * Port names from the last load, minus any containing "po" ignoring case; both the source rows
   * and the destination choices are built from it.
   */
  private List  sourceInterfaces;
  private Device devInterface;
  private Network devices;
  ComboField sessionNumberCombo;
  private LabelCell   sessionTypeLabel;
  private FieldGroup     sessionGroup;
  private FieldGroup     configGroup;
  private FieldGroup     monitorGroup;
  private FieldGroup     sourceGroup;
  AclTarget sourceTable;
  private LabelCell   noConfigLabel;
  ComboField destinationCombo;
  private ComboField encapCombo;
  /**
   * Combo text of the chosen session, possibly with a " (local)" or " (remote)" suffix;
   * stripDescription recovers the bare number for lookups.
   */
  String selectedSession;

 /**
  * SpanSessionPanel constructor.
  * @param f the application context
  */
  public SpanSessionPanel(AppContext f) {
    super(f);
  }

  /** Builds the panel layout. */
  public void buildComponents() {
    setTitle("SPAN");
    devices = new Network(context);
    devices.setMenuPath(">Port>SPAN...");
    add(devices);
    devices.addListener(this);

    sessionGroup = new FieldGroup();
    sessionGroup.setTitle("SPAN Sessions");
    add(sessionGroup);
    
    // Four-column row holding the session number combo and the session type label side by side.
    FieldGroup sessionRow = new FieldGroup(4);
    sessionRow.setTitle("");
    sessionGroup.add(sessionRow);
        
    sessionNumberCombo = new ComboField("Session Number:");
    sessionNumberCombo.setEditable(false);
    sessionRow.add(sessionNumberCombo);
    
    sessionTypeLabel = new LabelCell ("             Session Type:", "       ");
    sessionRow.add(sessionTypeLabel);
    
    configGroup = new FieldGroup();
    sessionGroup.add(configGroup);
    
    monitorGroup = new FieldGroup();

    configGroup.add(monitorGroup);
    
    sourceGroup = new FieldGroup();
    sourceGroup.setTitle("Source (Monitored) Interfaces");
    monitorGroup.add(sourceGroup);
    
    sourceTable = new AclTarget(new String[] {"Interface", "Ingress/Egress"});
    sourceTable.setSelectionMode(1);
    // Only the direction column can be edited, and its editor is a combo of DIRECTIONS, so that
    // column holds one of those four strings.
    sourceTable.setEditable(new boolean[] { false, true });
    sourceTable.setColumnEditors(new PageEditorFactory[] {
      null, new ComboField(DIRECTIONS) });
    sourceGroup.add(sourceTable);
    
    // Not added here: onCellAdded swaps this label and monitorGroup inside configGroup depending
    // on the chosen session.
    noConfigLabel = new LabelCell("");
    
    FieldGroup destinationGroup = new FieldGroup (2);
    monitorGroup.add(destinationGroup);
    
    destinationCombo = new ComboField("Destination (Monitoring) Interface: ");
    destinationGroup.add(destinationCombo);
    
    encapCombo= new ComboField("Destination Encapsulation: ", ENCAPSULATIONS);
    destinationGroup.add(encapCombo);
    
    sourceTable.setPreferredSize(200, 150);
    
    // Session combo changes arrive in onCellAdded; the sequence listener drives onSequenceLoad and
    // onSequenceSave.
    sourceTable.addVisitor(this);
    sessionNumberCombo.addCellListener(this);
    setSequenceListener(this);
  }

  // Forgets the selected session when another device is set.
  public void setDevice(Device inputDevice) {
    // Compared by identity, so only a different Device object clears the selection; the same
    // device reloaded keeps it.
    if (this.devInterface != inputDevice)
      selectedSession = null;
    this.devInterface = inputDevice;
  }

  /** Another device was chosen: its sessions are read. */
  public void onCellUpdated(BaseComponent2 source) {
    if (source == devices) {
      // startAsync is also called after a save and after a rejected session choice to re-read the
      // device.
      startAsync();
    }
  }

  // One load at a time: the reload its save starts and the Apply's own would list each port twice.
  public synchronized void onSequenceLoad(BaseComponent2 next) throws ValidationException {
    setDevice(devices.getDevice());
    PortConfigEx cfg = (PortConfigEx)devInterface.getConfig();
    String spanDevId = devInterface.getDeviceId();

    this.sourceInterfaces = new ArrayList();
    String[] interfaces = cfg.getPortNames(spanDevId);
    for (int i = 0; i < interfaces.length; i++) {
      // For example "Po1" and "Port-channel1" are dropped from both the source table and the
      // destination list.
      if (StringUtils.indexOfIgnoreCase(interfaces[i],"po") < 0) {
        this.sourceInterfaces.add(interfaces[i]);
      }
    }
    // Hide the encapsulation choice on software older than 12.1(11)EA1
    encapCombo.setVisible(!(DeviceVersionUtil.forDevice(devInterface).compareTo("12.1(11)EA1") == -1 && ! (devInterface instanceof CommonSwitch5)));
    
    sessions = cfg.getSpanSessions(spanDevId);
    // Session numbers, marked with the type of any session configured on the device
    List items = null;
    // With sessions the combo shows the numbers, configured ones first with their type suffix and
    // no prompt; without sessions the prompt comes first, then "1" and "2".
    if (sessions.size() > 0) {
        items = buildSessionChoices(SESSION_NUMBERS, sessions);        
    } else {
        items = new ArrayList ();
        items.add(SELECT_PROMPT);
        items.addAll(SESSION_NUMBERS);
    }
    sessionNumberCombo.setItems(items);
    // A previous selection survives a reload while the device still has that session; the prompt is none.
    if (selectedSession == null || findSession(stripDescription(selectedSession)) == null) {
        if (sessions.size() > 0 )
            selectedSession = ((SpanSession)sessions.get(0)).sessionName;
        else 
            selectedSession= SELECT_PROMPT;
    } else if (sessions.size () == 0){
        selectedSession = SELECT_PROMPT;
    }
    // Maps a bare name such as "1" to the combo item "1 (local)" so that selectValue matches an
    // item actually in the list.
    selectedSession = resolveSessionName(selectedSession, items);
    sessionNumberCombo.selectValue(selectedSession);
  }

  // Return first name that is equal to <b>name</b> or that
  // is equal to the stripped form of a name.
  private String resolveSessionName(String name, List items) {
    // Tests the selectedSession field, not the parameter, for null. Example: name "1" with items
    // ["1 (local)", "2"] returns "1 (local)"; if no item matches, null is returned.
    if (sessions.size() == 0) {
        // No sessions configured.  Select session number default is SELECT_PROMPT.
        return SELECT_PROMPT;
    } else if (selectedSession == null) {
        // Sessions configured but nothing is selected: start with the first session.
        if (sessions.size() > 0) return ((SpanSession)sessions.get(0)).sessionName;
        else return SELECT_PROMPT;
    } else {
        // User selected a session - resolve the name with the session list.
        for (int i = 0; items != null && i < items.size(); i++) {
          String item = (String)items.get(i);
          if (name.equals(item) || stripDescription(item).equals(name)) {
            return item;
          }
        }
    }
    return null;
  }

  // Remove any trailing type description from a spanName.
  private String stripDescription(String name) {
    // "1 (local)" becomes "1"; a name without '(' such as the prompt is returned unchanged.
    int i = name.indexOf('(');
    return i >= 0 ? name.substring(0, i).trim() : name;
  }

  // Integrate session information with a list of generic dialog choices
  private List buildSessionChoices(List baseChoices, List sessions) {
      
    // Create new list with the SPAN Session numbers and then
    // replace the items that are actually set up.
    List items = new ArrayList(baseChoices);

    // Move each configured session to the front of the list,
    // with a (local) or (remote) suffix to indicate the session type.
    for (int i = sessions.size()-1; i >= 0; i--) {
      SpanSession session = (SpanSession)sessions.get(i);
      if (!baseChoices.contains(session.sessionName)) continue;
      items.remove(session.sessionName);
      // The type is matched as a substring ignoring case; a type that is neither local nor remote
      // gets the bare number.
      if (StringUtils.indexOfIgnoreCase(session.sessionType,"local") >= 0) {
          items.add(0, session.sessionName + " (local)");
      } else if  (StringUtils.indexOfIgnoreCase(session.sessionType,"remote") >= 0) {
          items.add(0, session.sessionName + " (remote)");
      } else {
          items.add(0, session.sessionName);
      }
    }
    return items;
  }

  // Return session with this name, or null.
  // sessionName is a SPAN session "1" etc.
  private SpanSession findSession(String sessionName) {
    // Exact match on the bare session name, so callers strip the type suffix first.
    for (int i = 0; i < sessions.size(); i++) {
      SpanSession session = (SpanSession)sessions.get(i);
      if (session.sessionName.equals(sessionName)) return session;
    }
    return null;
  }
  
  /**
   * Candidates come from sourceInterfaces, so a load must run first; the leading empty entry
   * stands for no destination, which onSequenceSave treats as leaving the destination unset.
   */
  private List getDestinationCandidates() throws ConfigException3 {
    PortConfigEx cfg = (PortConfigEx)devInterface.getConfig();
    String spanDevId = devInterface.getDeviceId();

    ArrayList candidates = new ArrayList();
    candidates.add("");

    for (Iterator iterator = this.sourceInterfaces.iterator(); iterator.hasNext();) {
      String interfaceName = (String) iterator.next();          
          // This filter is case-sensitive and runs in addition to the "po" filter in onSequenceLoad.
          if (interfaceName.indexOf("Port-channel")==-1)
            candidates.add(interfaceName);             
    }
    return candidates;
  }

  // Builds one row per source interface with its direction
  // ("None", "Ingress", "Egress", "Both") in the given session.
  private List buildSourceRows(SpanSession session) {
    List list = new ArrayList();
    for (Iterator iterator = this.sourceInterfaces.iterator(); iterator.hasNext();) {
        String interfaceName = (String) iterator.next();          
        Object[] data = new Object[2];
        data[0] = interfaceName;
        // A port that has no session, or no entry in the session's direction map, shows "None".
        if (session == null) {
          data[1] = DIRECTIONS[0];
        } else {
          PortDirection portDirection = (PortDirection)session.portDirections.get(interfaceName);
          if (portDirection == null) {
            data[1] = DIRECTIONS[0];
          } else if (portDirection.ingress && portDirection.egress) {
            data[1] = DIRECTIONS[3];
          } else if (portDirection.ingress) {
            data[1] = DIRECTIONS[1];
          } else if (portDirection.egress) {
            data[1] = DIRECTIONS[2];
          }
        }
        // Each row gets its own style array with a single 0 entry.
        list.add (new DataRow(data, new int[] { 0 }));
    }
    return list;
  }

  public void onCellAdded(BaseComponent2 source) {
    // Only session combo changes are handled here.
    if (source != sessionNumberCombo) return;
    // When the device has a session, picking any other number is refused: with sessions [1],
    // choosing "2" shows the error and the reload puts the combo back.
    if (this.sessions.size() > 0) {
        String sessionChoice = (String)this.sessionNumberCombo.getValue();
        SpanSession session = (SpanSession)this.sessions.get(0);
        if (!stripDescription(sessionChoice).equals(session.sessionName)) {
          showError("Selected device supports only one local SPAN session.");
          startAsync();
          return;
        }  
    }
    // The raw combo text, suffix included, is stored; findSession below strips it.
    selectedSession  = (String)sessionNumberCombo.getValue();
    SpanSession session = findSession(stripDescription(selectedSession));
    sessionTypeLabel.setTextSafely( ((session == null)? "" : session.sessionType));
    
    // For the prompt, the explanatory label takes the place of the monitor editors.
    if (selectedSession == SELECT_PROMPT) {
        if (configGroup.contains(monitorGroup)) 
            configGroup.remove(monitorGroup);        
        if (!configGroup.contains(noConfigLabel)) {
            noConfigLabel.setTextSafely(
                                        "<html>No SPAN configuration is present on the device. <br>Select a number from Session Number list and then configure ports.</html>");
            configGroup.add(noConfigLabel);            
        }
    } else {

        if (configGroup.contains(noConfigLabel))
            configGroup.remove(noConfigLabel);
        if (!configGroup.contains(this.monitorGroup))
            configGroup.add(this.monitorGroup);

        // Remote sessions get an explanatory label instead of the editors and return before the
        // table is filled, so they cannot be edited or saved from this panel's fields.
        if ( session != null && StringUtils.indexOfIgnoreCase ( session.sessionType, "remote") >= 0) {
        if (configGroup.contains(monitorGroup))
            configGroup.remove (monitorGroup);
        if (!configGroup.contains(noConfigLabel)) {
            noConfigLabel.setTextSafely(
                                        "<html>Selected SPAN Session is a remote session. <br>Remote SPAN is currently not supported in CMS.</html>"
            );
            configGroup.add(noConfigLabel);
       }
       return;
      }

       if (configGroup.contains(noConfigLabel))
          configGroup.remove(noConfigLabel);
       if (!configGroup.contains(monitorGroup))
          configGroup.add(monitorGroup);

       List rows = new ArrayList();
       // A session number chosen but not configured yields all rows at "None".
       rows.addAll(buildSourceRows(session)); 
       sourceTable.setRows(rows);
       // If the destination list cannot be read the error is shown and the destination and
       // encapsulation fields keep their old values.
       try {
           destinationCombo.setItems(getDestinationCandidates());
       } catch (Exception e) {
           showError(e.getMessage());
           return;
       }
       // An unconfigured number starts with an empty destination and, when shown, empty
       // encapsulation.
       destinationCombo.setValue((session != null) ? session.getDestination() : "");
       if (encapCombo.isVisible())
           encapCombo.setValue((session == null) ? "" : session.encapsulation); 
    }
  }

  public boolean onSequenceSave(BaseComponent2 dummy) throws ValidationException{
   // Nothing is written unless a field changed; the encapsulation counts only while it is visible.
   if (sourceTable.isChanged() || destinationCombo.isChanged() || (encapCombo.isVisible() && encapCombo.isChanged())) {
       if (!validateSession()) {
          return false;
       }
        SpanSession session = findSession(stripDescription(selectedSession));
        // Example: "2 (local)" strips to "2" and parses to 2.
        int  sessionNumber = Integer.parseInt(stripDescription(selectedSession));

        PortConfigEx cfg = (PortConfigEx)devInterface.getConfig();
        String spanDevId = devInterface.getDeviceId();
     
       // The existing session is removed first so that ports now set to "None" drop out; only
       // active ports are written back below.
       if (session != null) cfg.removeSpanSession(spanDevId, sessionNumber);

       // Index the changed row pairs by interface name.
       List pairs = sourceTable.getChangedRows();
       // Indexed so that each changed row can be marked as updated while all rows are walked.
       HashMap index = new HashMap();
       for (Iterator iterator = pairs.iterator(); iterator.hasNext();) {
           RowPair tu = (RowPair) iterator.next();
            ListAccessor row = tu.second;
            index.put(row.get(0), tu);
       }
       // Set the direction of every source port.
       boolean ingress = false, egress = false;
       for (Iterator iterator = sourceTable.getAllRows().iterator(); iterator.hasNext();) {
          ListAccessor row = (ListAccessor) iterator.next();
          String port = (String)row.get(0);
          if ( ((String)row.get(1)).equals(DIRECTIONS[0])){
            ingress = false;
            egress = false;
          } else if ( ((String)row.get(1)).equals(DIRECTIONS[1])){
            ingress = true; egress = false;
          } else if ( ((String)row.get(1)).equals(DIRECTIONS[2])){
            ingress = false; egress = true;
          }else if ( ((String)row.get(1)).equals(DIRECTIONS[3])){
            ingress = true; egress = true;
          }
          // Ports whose direction is "None" are not written; the earlier removal already cleared
          // them.
          if (ingress || egress) {
              cfg.setSourceDirection(spanDevId, sessionNumber, port, egress, ingress);
          } 
          RowPair pair = (RowPair)index.get(port);
          if( pair != null ) {
            sourceTable.updateRow(pair,true,null );
          }
       }
       sourceTable.setStatus(true, null);
       
       String destination = (String)destinationCombo.getValue();
       // An empty destination writes no destination at all.
       if (!destination.equals("")) {
           if (encapCombo.isVisible()) {
               String key = (String)encapCombo.getValue();
               // The blank first encapsulation entry is sent as null.
               cfg.setDestination(spanDevId, sessionNumber, destination, key == ENCAPSULATIONS[0] ? null : key);
           } else {
               cfg.setDestination(spanDevId, sessionNumber, destination, null);
           }
       } 
       destinationCombo.setStatus(true, null);
       if (encapCombo.isVisible())
           encapCombo.setStatus(true, null);
      
       // Re-reads the device so the panel shows what was actually configured.
       startAsync();
    }
    return true;
  }

  /**
  * Verify session configuration is valid.
  */
  public boolean validateSession() {
    // The prompt means no session number was chosen, so nothing can be saved.
    if (selectedSession.equals(SELECT_PROMPT)) {
        sessionNumberCombo.setError(true, "Select a value.");
        return false;
    }
    String errorMsg = "";
    int  sourceCount = 0;
    SpanSession selSession = findSession(stripDescription(selectedSession));
    String destinationName = (String) destinationCombo.getValue();
    List allInterfaces = null;     

    // Check that source and destination ports are not EtherChannel members,
    // that the destination is not also a source, and that there are no
    // conflicts with another session.
    boolean ingress,egress;
    ingress=false;egress=false;
    // The row loop stops as soon as any error message has been built.
    for (Iterator iterator = sourceTable.getAllRows().iterator(); iterator.hasNext() && errorMsg.length() <= 0;) {
      DataRow row = (DataRow)iterator.next();
      String sourceName = (String) row.get(0);
      if (((String)row.get(1)).equals(DIRECTIONS[0])){
        ingress = false;
        egress = false;
      } else if (((String)row.get(1)).equals(DIRECTIONS[1])){
        ingress = true; egress = false;
      } else if (((String)row.get(1)).equals(DIRECTIONS[2])){
        ingress = false; egress = true;
      }else if (((String)row.get(1)).equals(DIRECTIONS[3])){
        ingress = true; egress = true;
      }
      if (egress || ingress)
          sourceCount++;
      // EtherChannel members are read once, on the first row; if reading fails the list stays null
      // and the membership check is skipped.
      if( allInterfaces == null ){
          try {
              allInterfaces = new ArrayList(devInterface.getConfig().getEtherChannels(devInterface.getDeviceId()).portChannels);
          } catch(Exception e){}
      }

      // Check ether channel for the source interface or destination interface
      if (egress || ingress || !destinationName.equals("")) {
        for( int k=0; allInterfaces!=null && k < allInterfaces.size(); k++ ) {
            List l = ((NamedEntry2)allInterfaces.get(k)).members;
           for (int i=0;l!=null && i<l.size();i++) {
            NamedEntry e = (NamedEntry)l.get(i);
            // The destination is checked for every row, ignoring case, but a source name only when
            // that row monitors a direction.
            if (e.name.equalsIgnoreCase(destinationName) || ((egress || ingress) && e.name.equalsIgnoreCase(sourceName))) {
               errorMsg = e.name + " is a member of ether channel. SPAN can not be enabled on it.";
              break;
            }
          }
        }
      }  
       if (sourceName.equals(destinationName) && ( egress || ingress )) {
          errorMsg = destinationName + " cannot be a source and the "
                        + " destination port at the same time.";
          break;
       } 
    // If there is another session, look for conflicts.
      for (int i = 0; errorMsg.length() <= 0 && i < this.sessions.size(); i++) {
        SpanSession otherSession = (SpanSession)this.sessions.get(i);
        if (selSession == otherSession) continue;

        // Cannot have two sessions with same destination
        if (destinationName.equals(otherSession.getDestination())) {
          errorMsg += destinationName + " cannot be the destination port for both sessions " +
                         "1 and 2.\n";
          break;
        }
        
        // Cannot have a source port that is the destination port of another session
        if ((ingress || egress) &&
            sourceName.equals(otherSession.getDestination())){
            errorMsg += sourceName + " cannot be source for the session.\n";
            errorMsg += "It is already destination port in session " + otherSession.sessionName + ".\n";
            break;
        }

        // Cannot have destination that is a source port in other session
        PortDirection portDirection = (PortDirection)otherSession.portDirections.get(destinationName);
        if (portDirection != null) {
            if (portDirection.ingress || portDirection.egress) {
                errorMsg += destinationName + " is already configured as source port in" +
                                " session " + otherSession.sessionName + ".\n";
            }
        }
      } // for each otherSession ...
    }
    // With no destination the encapsulation must stay blank; with a destination it must be set.
    if (encapCombo.isVisible() && encapCombo.isChanged()) {
        if (destinationName.equals("")) {
            if (!(encapCombo.getValue() == ENCAPSULATIONS[0]))
                errorMsg = errorMsg + "Can not set encapsulation without destination port in the session.\n";
        } else {
            if (encapCombo.getValue() == ENCAPSULATIONS[0])
                errorMsg = errorMsg + "Select a value for destination encapsulation.\n";
        }
    }

    // It is invalid if errorMsg is not empty
    if (errorMsg.length() > 0) {
      showError(errorMsg);
      return false;
    } else if (sourceCount == 0 && destinationName.equals("")) {
      return true;
    } else if (sourceCount == 0) {
      if (!confirm("There are no source interfaces in the session.\nDo you want to continue?"))
          return false;
    } else if (destinationName.equals("") ) {
      if (!confirm("There are no destination interfaces in the session.\nDo you want to continue?"))
          return false;
    }
    return true;
  }
}
