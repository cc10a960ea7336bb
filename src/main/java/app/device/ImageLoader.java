package app.device;

import java.awt.Image;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Loads images from the class path under one folder and keeps each one once loaded.
 */
public class ImageLoader implements ImageRegistry
{
	private final String base;
	private final Map icons = new HashMap();
	private final Map scaled = new HashMap();

	public ImageLoader(String base)
	{
		this.base = base;
	}

	public synchronized Icon loadIcon(String name)
	{
		ImageIcon icon = (ImageIcon)icons.get(name);
		if(icon == null)
		{
			String path = name.startsWith("/") ? name : base + name;
			URL url = ImageLoader.class.getResource(path);
			if(url == null)
			{
				System.err.println("ImageLoader: no image " + path);
				return null;
			}
			icon = new ImageIcon(url);
			icons.put(name, icon);
		}
		return icon;
	}

	public Icon getIcon(String name)
	{
		return loadIcon(name);
	}

	public Icon getResource(String name)
	{
		return loadIcon(name);
	}

	public Image loadImage(String name)
	{
		ImageIcon icon = (ImageIcon)loadIcon(name);
		return icon == null ? null : icon.getImage();
	}

	public Image getImage(String name)
	{
		return loadImage(name);
	}

	public Image load(String name)
	{
		return loadImage(name);
	}

	/**
	 * The image as a view that can't be edited shows it: grey, its brightness scaled up by half;
	 * made once per image.
	 */
	public synchronized Image getScaledIcon(Image image)
	{
		Image grey = (Image)scaled.get(image);
		if(grey == null)
		{
			grey = GrayFilter.createDisabledImage(image);
			scaled.put(image, grey);
		}
		return grey;
	}

	public ImageLoader getImageLoader()
	{
		return this;
	}

	public ImageRegistry getImages()
	{
		return this;
	}
}
