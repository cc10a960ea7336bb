package app.device;

import java.awt.Image;

import javax.swing.Icon;

/**
 * The images of the program, by file name (relative to the image folder, or absolute on the
 * class path when it starts with "/").
 */
public interface ImageRegistry
{
	Icon getIcon(String name);

	Icon loadIcon(String name);

	Icon getResource(String name);

	Image loadImage(String name);

	Image getImage(String name);

	Image load(String name);

	ImageLoader getImageLoader();

	ImageRegistry getImages();
}
