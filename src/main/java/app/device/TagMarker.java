package app.device;

/**
 * Holds nothing. Its type only selects the package-visible Dot1xPortRow constructor, so null is
 * accepted.
 */
class TagMarker
{
  TagMarker() {}
}
