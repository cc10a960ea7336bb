/*
 * Answers a port lookup by running a hostname configure command through the device's CLI session
 * and returning the first line of the output.
 */
package app.device;

public class CliHostnameResolver extends DeviceBase2 implements PortStatusLookup {
   /* (non-Javadoc)
     * @see app.device.PortStatusLookup#lookup(java.lang.String)
     */
    public String lookup(String portName)

   {
       // The argument passes through CliSession.escapeName before it goes into the command path.
       // Only element 0 of the result is used.
       return ((Device)getDevice()).getSession().execute("/configure/hostname/"+CliSession.escapeName(portName)+"/CR")[0];
   }
}
