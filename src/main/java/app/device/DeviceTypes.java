/*
 * Declares a shared constant array of ten label strings; the array reference is final, but its
 * elements can still be changed.
 */
package app.device;

public interface DeviceTypes
{
  String[] deviceTypes =
  {
    "IPPhone",
    "AP",
    "CPE",
    "Candidate",
    "Neighbor",
    "IName",
    "LinkSpeed",
    "HName",
    "IPAddr",
    "MACAddr"
  };
}
