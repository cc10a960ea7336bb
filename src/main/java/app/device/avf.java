package app.device;

/** A device page that shows one main panel, built by buildContent when the page is first shown. */
public abstract class avf extends AbstractDialogPanel {

    protected abstract void buildContent();

    protected void buildComponents() {
        buildContent();
    }

    /** The page's id names its help topic. */
    public void setId(String id) {
        setHelpId(id);
    }

    public void setMainPanel(BasePage panel) {
        setContent(panel);
    }
}
