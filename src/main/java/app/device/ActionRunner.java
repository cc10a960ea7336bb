/*
 * Runnable that calls end on the MenuBarBuilder it was given each time it runs.
 */
package app.device;

class ActionRunner implements Runnable {
    private final MenuBarBuilder target;

    ActionRunner(MenuBarBuilder menuBarBuilder) {
        this.target = menuBarBuilder;
    }

    public void run() {
        this.target.end();
    }
}
