package app.device;

/**
 * A handler which is notified when a sequence should load and save
 * using its model or backing data.
 */
public interface SequenceListener {
    /**
     * Callback for when the cells of a component should load
     * using the sequence's model.
     * 
     * @param target
     *        The component to load.
     * @throws Exception
     *         An unhandled operation exception.
     */
    void onSequenceLoad(BaseComponent2 target) throws Exception;

    /**
     * Callback for when the cells of a component should save using
     * the sequence's model.
     * 
     * @param target
     *        The component to save.
     * @return whether the save succeeded
     * @throws Exception
     *         An unhandled operation exception.
     */
    boolean onSequenceSave(BaseComponent2 target) throws Exception;

}
