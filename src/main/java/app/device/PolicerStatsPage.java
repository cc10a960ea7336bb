package app.device;

import java.io.IOException;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
    Reads the per-interface QoS statistics from the device CLI
*/
public class PolicerStatsPage
        extends DeviceAccessor
        implements NameSink, 
	  StatsSource, ClusterEventSink, RowSource, dda {
    private static Log LOG = Log.getLogger();
    private static boolean LOG_ENABLED = true;

    private void logError(String msg){
        LOG.error(msg);
    }
    /**
        counter object for dscp incoming and outgoing count values
    */
    CounterBucket inProfileCounter;
    /**
        counter object for cos incoming and outgoing count values
    */
    CounterBucket classMapCounter;
    /**
        counter object for queue enqueued and dropped count values
    */
    CounterBucket policyCounter;
    /**
        counter object for policer in profile and out of profile count values
    */
    CounterBucket aggregateCounter;

    int parseState;
    boolean finished = false;

    OutputReader reader;

    /**
     * Always false, so handleCounter refetches only when a counter is null, unused or locked.
     */
    private boolean hasMoreLines() {
        return false;
    }

    /**
        inits counter objects and sets the initial state of the
        parser
    */
    private void initCounters() {
        // Upper bounds are inclusive: 64 DSCP values give 0 to 63, 8 CoS values 0 to 7, 4 queues 0
        // to 3, and one policer slot 0 to 0.
        inProfileCounter = new CounterBucket(this, 0,  64 - 1);
        classMapCounter = new CounterBucket(this, 0,   8 - 1);
        policyCounter = new CounterBucket(this, 0,   4 - 1);
        aggregateCounter = new CounterBucket(this, 0,   0);

        // State 0 scans for the first section header. Every fetch restarts the parser from here.
        parseState = 0;
    }
    /**
        @see StatsSource
    */
    public void fetchStatistics(String portName) {
	  // Fresh counters on each fetch, so values from a previous port never carry over.
	  initCounters();

        CliSession cli = getDevice().getSession();
		
        try{
            String command = 
                "/exec/show/mls/qos/interface/" + CliSession.formatInterfaceName(portName) +  "/statistics/CR";
            reader = cli.openReader(command);
        } catch (CliException e) {
            // On CliException the reader is not replaced, and parsing is skipped.
            logError(e.getMessage());
            return;
        }
		
	  runParser();
    }

    private void handleCounter(CounterBucket counter, String portName) {
        // A missing, unused or locked counter triggers a refetch that rebuilds all four counters,
        // not only this one.
        if(counter == null || counter.isUnused() || counter.isLocked()) {
            fetchStatistics(portName);
        } else {
            if(hasMoreLines()) {
                fetchStatistics(portName);
            }
        }
    }
    /**
        @see StatsSource
    */
    public void accept(String portName) {
        handleCounter(inProfileCounter, portName);
    }
    /**
        @see StatsSource
    */
    public void fetchClassStats(String portName) {
        handleCounter(classMapCounter, portName);
    }
    /**
        @see StatsSource
    */
    public void handle(String portName) {
        handleCounter(policyCounter, portName);
    }
    /**
        @see StatsSource
    */
    public void fetchClassMap(String portName) {
        handleCounter(aggregateCounter, portName);
    }
    /**
        parses a single counter value and adds it to the given list
    */
    private boolean parseCounterValue(String counterValue, ArrayList destList) {
        int value = 0;

        try{
            // Surrounding whitespace is allowed. A non-number is logged and nothing is added.
            value = Integer.parseInt(counterValue.trim());
        } catch(NumberFormatException e) {
            logError("Could not parse policer statistics.\n");
            logError(e.getMessage());
            return false;
        }
        destList.add(new Integer(value));
        return true;
    }
    /**
        parses the policer in profile and out of profile counts
    */
    private boolean parsePolicerLine(String line) {
        // Expected tokens are Policer:, Inprofile:, count, OutofProfile:, count. For example,
        // "Policer: Inprofile: 120 OutofProfile: 5" adds 120 to the first list and 5 to the
        // second. A mismatch stops there and keeps values already added.
        StringTokenizer st = new StringTokenizer(line);
        try{
            String next  = st.nextToken();

            if(!next.equals("Policer:")) {
                     
                return false;
            }

            next  = st.nextToken();

            if(!next.equals("Inprofile:")) {
                   
                return false;
            }

            next = st.nextToken();

            if(!parseCounterValue(next, aggregateCounter.getFirstList())) {
                    
                return false;
            }

            next  = st.nextToken();

            if(!next.equals("OutofProfile:")) {
                  
                return false;
            }

            next = st.nextToken();

            if(!parseCounterValue(next, aggregateCounter.getSecondList())) {
                
                return false;
            }
        } catch(NoSuchElementException e){
            logError("Parsing failed for Policer statistics.\n");
            logError(e.getMessage());
            return false;
        }
        return true;
    }
    /**
        classifies the lines of text to read from and which step
        to perform based on that
    */
    private int classifyLine(String data) {
        // The result becomes parseState: 1 to 6 name the section to read next, 8 ends parsing, and
        // -1 means the line is not a header.
        if(data.indexOf("dscp: incoming") != -1) {
            return 1;
        } else
        if(data.indexOf("dscp: outgoing") != -1) {
            return 2;
        } else
        if(data.indexOf("cos: incoming") != -1) {
            return 3;
        } else
        if(data.indexOf("cos: outgoing") != -1) {
            return 4;
        } else
        if(data.indexOf("queues enqueued") != -1) {
            return 5;
        } else
        if(data.indexOf("queues dropped") != -1) {
            return 6;
        } else 
        if(data.indexOf("Policer: Inprofile:") != -1) {
            // The policer counts sit on the header line itself, so they are parsed here. A failed
            // parse still returns 8.
            parsePolicerLine(data);
            return 8;
        }

        return -1;


    }
    /**
        given a line of text, pareses that text for count values
        and constructs an array of numerical count values
    */
    private int[] parseNumbers(String line) {
        // Only the text between the first and second colon is read. For example, "0 - 7 : 12 34 x
        // 5" gives [12, 34, 5]. Headers such as "dscp: incoming" yield no numbers and return null.
        StringTokenizer st = new StringTokenizer(line, ":");
        String temp = null;
        if(st.hasMoreTokens()) {
            temp = st.nextToken();
        }
        if(!st.hasMoreTokens()) {
            return null;
        }
        temp = st.nextToken();
        st = new StringTokenizer(temp);
        Vector buffer = new Vector();

        while(st.hasMoreTokens()) {
            temp = st.nextToken().trim();
            try{
                int val = Integer.parseInt(temp);
                buffer.addElement(new Integer(val));
            } catch(NumberFormatException e) {}
        }
        if(buffer.size() == 0) {
            return null;
        }
        int[] extracted = new int[buffer.size()];
        for(int i = 0; i < buffer.size(); i++) {
            Integer next = (Integer)buffer.elementAt(i);
            extracted[i] = next.intValue();
        }
        return extracted;
    }
    /**
        reads data from the CLI stream into a list of numerical
        values until the next section header
    */
    void readCounters(ArrayList destList) {
        String line = null;
        try{
            // Numbers from each line are appended until a header line appears. Lines with neither
            // numbers nor a header are skipped, and end of stream or a read error ends parsing.
            while((line = reader.readLine()) != null) {
                int[] vals = parseNumbers(line);
                if(vals == null) {
                    int flag = classifyLine(line);
                    if(flag != -1) {
                        // A header switches state, so the next step fills that section's list.
                        parseState = flag;
                        return;
                    }
                } else {
                    for(int i = 0; i < vals.length; i++) {
                        Integer next = new Integer(vals[i]);
                        destList.add(next);
                    }
                }
            }
        }catch(IOException e) {
            logError(e.getMessage());
        }
        parseState = 8;
        return;
    }
    /**
        fixed algorithm for parsing out the various count values
        in the CLI output
    */
    private void step () {
        switch(parseState) {
            case 0 : {
                String line = null;
                try{
                    // Preamble lines before the first header are not scanned for numbers.
                    while((line = reader.readLine()) != null) {
                        int flag = classifyLine(line);
                        if(flag != -1) {
                            parseState = flag;
                            return;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                parseState = 8;
                break;
            }
            case 1 : {
                readCounters(this.inProfileCounter.getFirstList());
                break;
            }
            case 2 : {
                readCounters(this.inProfileCounter.getSecondList());
                break;
            }
            case 3 : {
                readCounters(this.classMapCounter.getFirstList());
                break;
            }
            case 4 : {
                readCounters(this.classMapCounter.getSecondList());
                break;
            }
            case 5 : {
                readCounters(this.policyCounter.getFirstList());
                break;
            }
            case 6 : {
                readCounters(this.policyCounter.getSecondList());
                // Queues dropped is the last section read, so parsing ends after it, whether it
                // stopped at a header or at end of stream.
                parseState = 8;
                break;
            }
        }
    }
    /**
        state machine that keeps calling step() method until
        the finished state is reached
    */
    private void runParser() {
        // A policer header, the end of section 6, end of stream or a read error sets state 8.
        while(parseState != 8) {
            step();
        }
    }
    /**
        @see StatsSource
    */
    public Object getValue(int i) {
        Integer next;
        // Indexes 0 to 2 read the DSCP counter, 3 to 5 the CoS counter, 6 to 8 the queue counter,
        // and 9 to 10 the policer counter. Any other index returns null.
        switch(i) {
            case 0 : {
                return inProfileCounter.valueAt(0);
            }
            case 1 : {
                return inProfileCounter.valueAt(1);
            }
            case 2 : {
                return inProfileCounter.valueAt(2);
            }
            case 3 : {
                return classMapCounter.valueAt(0);
            }
            case 4 : {
                return classMapCounter.valueAt(1);
            }
            case 5 : {
                return classMapCounter.valueAt(2);
            }
            case 6 : {
                next = (Integer)policyCounter.valueAt(0);
                if(next == null) {
                    return null;
                } else {
                    int val = next.intValue();
                    // Case 6 reports one more than the stored value, e.g. stored 4 gives 5. All
                    // other cases return the value as stored.
                    val++;
                    return new Integer(val);
                }
            }
            case 7 : {
                return policyCounter.valueAt(1);
            }
            case 8 : {
                return policyCounter.valueAt(2);
            }
            case 9 : {
                return aggregateCounter.valueAt(1);
            }
            case 10 : {
                return aggregateCounter.valueAt(2);
            }
        }
        return null;
    }
    /** Reads the statistics of the interface the description ends with. */
    public void setDescription(String description) {
        fetchStatistics(description.substring(description.lastIndexOf(' ') + 1));
    }
    /**
        @see RowSource
    */
    public Object[] getRow() {
        return aggregateCounter.rowValues();
    }
}
