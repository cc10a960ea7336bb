package app.device;

/**
 * Holds nothing. Its type only selects the package-visible PortStatusRow constructor, so null is
 * accepted.
 */
class TagMarker
{
  TagMarker() {}
}
