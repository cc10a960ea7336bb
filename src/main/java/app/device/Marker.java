package app.device;

/**
*  Tag interface without members.
*/

public interface Marker
{
}
