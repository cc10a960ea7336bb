/*
 * Builds the main window's menu bar and tool bar. The container is a JMenuBar, each item gets a
 * MenuActionListener, and the items come from a MenuBuilder. end installs both bars in the frame
 * on the Swing event thread, while done only revalidates and repaints them, which is what
 * MenuManager.refresh uses after the first install.
 */
package app.device;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

public class MenuBarBuilder extends AbstractMenuBuilder
{
   public MenuBarBuilder(AppContext context, MenuTree menuTree)
   {
      super(context, menuTree);

      itemFactory = new MenuBuilder(context);
   }

   protected JComponent createContainer()
   {
      return new JMenuBar();
   }

   protected ActionListener createActionListener(MenuNode2 item)
   {
      return new MenuActionListener(context, item);
   }

   public void end()
   {
      if (!SwingUtilities.isEventDispatchThread())
      {
         // Off the event thread, the work is posted through ActionRunner and this call returns at
         // once, before anything is installed.
         try
         {
            Runnable action = new ActionRunner(this);
            SwingUtilities.invokeLater(action);
         }
         catch (Exception e)
         {
            e.printStackTrace();
         }

         return;
      }

      JRootPane rootPane = context.getFrame().getRootPane();
      // The cast requires menuBar to be a JMenuBar. The tool bar goes at the top of the content
      // pane.
      rootPane.setJMenuBar((JMenuBar)menuBar);
      rootPane.getContentPane().add(toolBar, BorderLayout.NORTH);

      done();
   }

   public void done()
   {
      menuBar.revalidate();
      menuBar.repaint();
      toolBar.revalidate();
      toolBar.repaint();
   }
}
