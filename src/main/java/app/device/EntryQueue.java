package app.device;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.ListIterator;

import javax.swing.Timer;

/*! <p>
 *  A fixed-size cache of entries, newest first. When the newest entry
 *  has expired, a new one is fetched from the owner. Objects implementing
 *  the DataObserver interface which are registered with this queue are
 *  informed through the executor when a new, different entry is added.
 </p>
 *
 */
public final class EntryQueue{
    /**
     * Fixed-size cache of ClusterResult entries, newest first. All lists are created only by the
     * five-argument constructor; the no-argument one leaves them null.
     */
    protected ClusterSource  owner;
    protected String         name;
    protected int            timeoutSeconds;
    protected int            capacity          = 0;
    protected LinkedList     entries           = null;
    protected LinkedList     listeners         = null;
    protected JobScheduler   executor;
    protected Timer          expiryTimer     = null;
    protected static Log     LOG             = Log.getLogger(2);
    protected float          hitCount        = 0;
    protected float          missCount       = 0;

    public EntryQueue(){
    }

    /*! <p>
     *  Constructs a new, empty queue
     *  with the specified capacity and the
     *   item source from which new entries are to be obtained.
    @param int capacity how big the queue is intended to be.
    @param ClusterSource owner who we will ask for queue entries
                on queue misses.
    @param JobScheduler executor runs the listener notifications
     </p>
    */
    EntryQueue(
        ClusterSource   owner,
        String          name,
        int             timeoutSeconds,
        int             capacity,
        JobScheduler    executor
   ){
        super();
        this.owner          = owner;
        this.name           = name;
        this.timeoutSeconds = timeoutSeconds;
        this.capacity       = capacity;
        this.executor       = executor;
        entries  = new LinkedList();
        listeners = new LinkedList();
    }
    /**
     * Never fetches and never touches the counters, so it may return an expired entry.
     */
    ClusterResult peek(){
        return firstEntry(timeoutSeconds);
    }

    synchronized ClusterResult take(){
        return take(timeoutSeconds);
    }

    /**
     * validitySeconds is not consulted here; the newest entry is returned as stored, or null when
     * empty.
     */
    ClusterResult firstEntry(
        int validitySeconds
    ){
        if(entries.size() == 0) return null;
        else return (ClusterResult)entries.getFirst();
    }

    /*! <p>
    *  Returns the newest entry, fetching a new one first if it has expired.
    </p>

    @param int validitySeconds (last entry timestamp + validitySeconds or now)
    */
    synchronized public ClusterResult take(
        int validitySeconds
    ){
        // Fetch only when the queue is empty or the newest entry is past validitySeconds. A null
        // fetch adds nothing, so an expired entry may still be returned.
        if(this.isExpired(validitySeconds)){
                this.missCount += 1;
                addEntry(owner.fetch());
                // Restart only a timer that is already running, so the fresh entry gets a full
                // timeout period.
                if(expiryTimer != null)
                    this.startExpiryTimer(); //reset
        }
        else this.hitCount += 1;
        // Null only when nothing was ever added, since addEntry drops null results.
        if(entries.size() == 0) return null;
        else return (ClusterResult)entries.getFirst();
    }

    synchronized void addListener(DataObserver observer){
        if(listeners.indexOf(observer) == -1)
            listeners.addFirst(observer);
    }

    synchronized void removeListener(DataObserver observer){
        int observerIndex = listeners.indexOf(observer);
        if(observerIndex != -1)
            listeners.remove(observerIndex);
    }

    public int getTimeoutSeconds(){
        return timeoutSeconds;
    }

    public void setTimeoutSeconds(int timeoutSeconds){
        this.timeoutSeconds = timeoutSeconds;
        if(expiryTimer != null)
            startExpiryTimer();
    }

    synchronized void startExpiryTimer(){
        // Stop the old timer first so two timers never run at once.
        if(expiryTimer != null)
            stopExpiryTimer();
        // Timer delay is in milliseconds, e.g. timeoutSeconds 30 gives 30000. The timer fires once
        // and is restarted after each fetch.
        expiryTimer =
            new Timer(
                1000 * timeoutSeconds,
                new ExpiryAction(this)
            );
        expiryTimer.setRepeats(false);
        expiryTimer.start();
    }

    // stop and reset
    synchronized void stopExpiryTimer(){
        if(expiryTimer != null){
            expiryTimer.stop();
            expiryTimer = null;
        }
    }

    // reset list contents
    synchronized void clearEntries(){
        // Empties the entries only; listeners, capacity and the timer are kept.
        entries.removeAll(entries);
    }

    /*! <p>
    @param int validitySeconds how long (in seconds) the newest entry
                stays valid for the current caller.
    </p>

    */
    protected boolean isExpired(int validitySeconds){
        // An empty queue counts as expired, so take() fetches.
        if(entries.size() == 0) return true;
        Calendar cc   = Calendar.getInstance();
        // Clone so that adding seconds does not move the stored timestamp.
        Calendar ec   = (Calendar)( (ClusterResult)entries.getFirst() ).getTimestamp().clone();
        ec.add(Calendar.SECOND, validitySeconds);
        // Strictly after: at exactly timestamp plus validitySeconds the entry is still valid.
        if(cc.after(ec)) return true;
        else return false;
    }
    /* <p>
     * synchronized.
     </p>
    @param ClusterResult added to the front of the entries queue and stamped with the current time.
    */
    protected synchronized void addEntry(ClusterResult o){
        if(o == null) return;
        // Captured before eviction and insertion, so the comparison is against the previous newest
        // entry.
        ClusterResult firstEntry= null; //so we can test for uniqueness.
        if(entries.size()>0)
            firstEntry= (ClusterResult)entries.getFirst();
        // Evict the oldest before inserting, e.g. with capacity 3 a fourth add drops the oldest
        // entry.
        if(entries.size() >= capacity) entries.removeLast();
        // Stamped on insertion, so expiry counts from when the queue received the entry, not when
        // it was produced.
        o.setTimestamp(Calendar.getInstance());
        entries.addFirst(o);
        //run through and send updates to interested listeners
        //not updated if updating with an identical copy of the previous object
        if( (firstEntry == null) || (!firstEntry.equals(o)) ){
            ListIterator  it = listeners.listIterator();
            while(it.hasNext()){
                DataObserver observer= (DataObserver)it.next();
                // Delivery runs through the executor, so the queue lock is held only while tasks
                // are scheduled.
                executor.schedule(new DeliverTask(this,observer, o));
            }
        }
    }
    public void resetLogger()
    { LOG=Log.getLogger(2); }
    public void resetLogger2()
    { LOG=Log.getLogger(2); }
}
