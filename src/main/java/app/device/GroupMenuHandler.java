package app.device;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;

/**
 * Handler shared by the CMS print items: page setup, print preview and print, each named by its
 * menu item class.
 */
public class GroupMenuHandler implements MenuHandler
{
    private AppContext context;
    private String pageSetupItem;
    private String previewItem;
    private String printItem;

    public GroupMenuHandler(AppContext context, String pageSetupItem, String previewItem,
            String printItem)
    {
        this.context = context;
        this.pageSetupItem = pageSetupItem;
        this.previewItem = previewItem;
        this.printItem = printItem;
    }

    private CMSPrinter getPrinter()
    {
        CMSPrinter printer = context.getPrinter();
        if (printer == null)
        {
            printer = new CMSPrinter(context);
            // What is printed is the active window, or the whole desktop when no window is active.
            printer.setComponentToPrint(new ComponentSource()
            {
                public JComponent getComponent()
                {
                    JInternalFrame active = context.getHandler().getSelectedFrame();
                    return active != null ? (JComponent)active.getContentPane() : context.getHandler();
                }
            });
            context.setPrinter(printer);
        }
        return printer;
    }

    public void prepare(String item)
    {
        if (item.equals(pageSetupItem))
            getPrinter().startPageSetup();
        else if (item.equals(previewItem))
            getPrinter().printPreview();
        else if (item.equals(printItem))
            getPrinter().print();
    }

    /**
     * The printer opens its own dialogs, so there is no window to track.
     */
    public ActionRequest launch(String item)
    {
        return null;
    }

    public boolean isActive(String item)
    {
        return item.equals(pageSetupItem) || item.equals(previewItem) || item.equals(printItem);
    }

    public void setLabel(String item, String label)
    {
    }
}
