/*
 * Process-wide map from image path to Image, shared by all callers through static methods.
 */
package app.device;

import java.awt.Image;
import java.util.Hashtable;

public final class ImageCache
{
    private final static Object nullMarker = new Object();
    private final static Hashtable images = new Hashtable();

    private ImageCache() { }

    public static Image getImage(String imagePath)
    {
        Image image = null;
        Object entry = images.get(imagePath);

        if(entry instanceof Image)
            image = (Image)entry;

        return image;
    }

    public static void putImage(String imagePath, Image image)
    {
        // Hashtable refuses null, so a null image is stored as a marker; getImage returns null
        // both for that marker and for unknown paths.
        images.put(imagePath, (image != null? image: nullMarker));
    }
}
