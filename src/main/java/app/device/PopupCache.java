package app.device;

/**
 * Popup menus kept between uses; PortView drops its cache with resetPopupCache.
 */
public class PopupCache {
}
