/*
 * Runs a ping or trace for a PingTraceDialog off the event thread. It shows a progress message,
 * reads the host through a looked-up ReaderSource and opens output for the chosen method. It then
 * collects characters until the output ends or the dialog's running flag is cleared. Finally it
 * shows the text and, holding the lock, clears running and notifies a waiter.
 */
package app.device;

class PingTraceTask
  implements Runnable
{
  ConfigEntry lock;
  BaseComponent2 target;
  static Class cachedClass;
  private final PingTraceDialog owner;
  
  public PingTraceTask(PingTraceDialog dialog, ConfigEntry l, BaseComponent2 panel)
  {
    owner = dialog;
    lock = l;
    target = panel;
  }
  
  public void run()
  {
    try
    {
      runTrace();
      // notify needs the lock held, and wakes one thread waiting on it for the run to end.
      synchronized (lock)
      {
        owner.running = Boolean.FALSE;
        lock.notify();
      }
    }
    catch (Exception ex)
    {
      // On this path running is cleared without taking the lock and no waiter is notified.
      ex.printStackTrace();
      owner.running = Boolean.FALSE;
    }
  }
  
  public void runTrace()
  {
    try
    {
      owner.statusDisplay.show("Ping/Trace is in progress. Please Wait...");
      
      ClusterData cd = (ClusterData)PingTraceDialog.getSession(owner).getServices().get("clusterdata");
      
      ReaderSource ep = (ReaderSource)cd.getContext().lookupImplementation(cachedClass == null ? (cachedClass = loadClass("app.device.ReaderSource")) : cachedClass, this);
      
      // Method indexes 0, 1 and 2 replace this output with a CLI, serial or telnet one; any other
      // index keeps it.
      ToolOutput lt = new ToolOutput(ep.read(owner.hostField.getText()));
      switch (owner.getMethodIndex(owner.methodField.getText()))
      {
      case 0: 
        lt = owner.openCli(owner.deviceRef.getDevice());
        break;
      case 1: 
        lt = owner.openSerial(owner.deviceRef.getDevice());
        break;
      case 2: 
        lt = owner.openTelnet(owner.deviceRef.getDevice());
      }
      String str = new String();
      int c;
      // running is compared by reference, so only the Boolean.TRUE constant keeps the loop going;
      // for an AbstractSwitchPanel device, end of output does not stop the loop, only clearing
      // running does.
      while ((((c = lt.read()) != -1) || ((owner.deviceRef.getDevice() instanceof AbstractSwitchPanel))) && (owner.running == Boolean.TRUE))
      {
        if (c == -1)
        {
          Thread.sleep(100);   // no output yet: wait for more, or for Stop
          continue;
        }
        str = str + (char) c;
        // Drops everything read so far once the marker is complete: "abc Type escape sequence to
        // abort.xyz" leaves "xyz".
        if (str.indexOf("Type escape sequence to abort.") != -1) {
          str = new String();
        }
      }
      boolean b;
      synchronized (lock)
      {
        b = owner.running.booleanValue();
      }
      // True means the loop ended on its own, so the output is shown and the dialog finished;
      // false means the run was stopped and the text is discarded.
      if (b)
      {
        owner.statusDisplay.show(str);
        synchronized (lock)
        {
          owner.running = Boolean.FALSE;
          owner.finish();
        }
      }
      else
      {
        owner.running = Boolean.FALSE;
      }
    }
    catch (Exception e)
    {
      // Any failure is only logged and the flag cleared; run then still notifies the lock as after
      // a normal finish.
      PingTraceDialog.logger.error("L2TraceTask: launchTool failed - " + e.getMessage());
      synchronized (lock)
      {
        owner.running = Boolean.FALSE;
      }
    }
  }
  
  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
