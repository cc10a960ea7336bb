/*
 * Supplies a shared default page size of 725 by 500.
 */
package app.device;

import java.awt.Dimension;

public interface LayoutConstants {
    // default page size
    public static final Dimension defaultDimension = new Dimension(725,500);
}
