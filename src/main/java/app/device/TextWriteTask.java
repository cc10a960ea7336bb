package app.device;

/**
 * Runnable that writes a text to its target when run.
 */
class TextWriteTask implements Runnable {
    private final String text;
    private final LabeledButton target;

    TextWriteTask(LabeledButton target, String text) {
        this.target = target;
        this.text = text;
    }

    /**
     * As a Runnable, the text update can be deferred to whichever thread runs it.
     */
    public void run() {
        target.setText(text);
    }
}
