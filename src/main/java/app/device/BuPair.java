package app.device;

/**
 * A changed row: its values before (first) and after (second) the change.
 */
public class BuPair {
    public ListAccessor first;
    public ListAccessor second;

    public BuPair(ListAccessor first, ListAccessor second) {
        this.first = first;
        this.second = second;
    }
}
