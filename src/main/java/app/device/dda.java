package app.device;

/** Policer statistics: the in and out of profile counts of the interface it describes. */
public interface dda extends PrimaryStats
{
    /** Names the interface (as the owner describes it) the counts are read for. */
    public void setDescription(String description);
}
