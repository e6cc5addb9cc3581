package horst.webwindow;

import java.awt.Image;
import java.util.Vector;

/**
 * Class to cache image files.
 * HTMLPane holds a static reference to an ImageCache instance.
 */
public class ImageCache {

	Vector m_cache = new Vector();
	int m_cacheSize = 30;

	/**
	 * Create an ImageCache instance
	 */
	public ImageCache() {
	}

	/**
	 * Set the maximum size of this cache.
	 * @param size the number of images to be cached
	 */
	public void setCacheSize(int size) {
		m_cacheSize = size;
	}
		
	/**
	 * Get the cached Image for the given filename, if it exists
	 * @param url the name of the file to query
	 */
	public Image getImage(String url) {
		int sz = m_cache.size();
		for (int i = 0; i < sz; i++) {
			ImageInfo info = (ImageInfo) m_cache.elementAt(i);
			// Lookup ignores case, so URLs differing only in letter case share one entry.
			if (info.m_src.equalsIgnoreCase(url)) {
				// remove and re-add the image, so it will go to the front
				// of the list
				m_cache.removeElement(info);
				m_cache.insertElementAt(info, 0);
				return info.m_img;
			}
		}
		return null;
	}

	/**
	 * Add an image to the cache.
	 * @param url the name of the file to cache
	 * @param image the Image itself
	 */
	public void cacheImage(String url, Image image) {
		// A size of zero or less disables caching entirely; nothing is stored.
		if (m_cacheSize > 0) {
			ImageInfo info = new ImageInfo();
			info.m_img = image;
			info.m_src = url;
			int sz = m_cache.size();
			while (sz >= m_cacheSize) {
				m_cache.removeElementAt(--sz);
			}
			m_cache.insertElementAt(info, 0);
		}
	}

	/**
	 * Return true if the given filename already resides in the cache
	 * @param url the name of the file 
	 */
	public boolean containsImage(String url) {
		int sz = m_cache.size();
		for (int i = 0; i < sz; i++) {
			ImageInfo info = (ImageInfo) m_cache.elementAt(i);
			if (info.m_src.equalsIgnoreCase(url)) return true;
		}
		return false;	
	}

	/**
	 * Clear the cache
	 */
	public void clear() {
		// Every cached Image is flushed before the list is emptied, so views still holding those
		// images must reload pixels.
		for (int i = 0; i < m_cache.size(); i++) {
			ImageInfo info = (ImageInfo) m_cache.elementAt(i);
			info.m_img.flush();
		}
		m_cache.removeAllElements();
	}

	/**
	 * Helper class to hold the filename and Image of a cached image
	 */
	class ImageInfo {
		Image m_img;
		String m_src;
	}		
}
