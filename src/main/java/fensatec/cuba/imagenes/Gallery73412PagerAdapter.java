package fensatec.cuba.imagenes;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class Gallery73412PagerAdapter extends FragmentStatePagerAdapter {
	/** Owner */
	final Gallery73412_Content content;

	/**
	 * Keys are boxed page positions and values are weak references to the fragment shown there, so
	 * this map never keeps a page alive.
	 */
	private Map<Integer, WeakReference<PhotoViewerFragment>> fragmentRefs = new HashMap<>();

	/**
	 * Pager adapter constructor.
	 * 
	 * @param fm The current fragment scope
	 */
	public Gallery73412PagerAdapter(Gallery73412_Content content, FragmentManager fm) {
		super(fm);
		this.content = content;
	}

	public final Fragment getCachedFragment(int pos) {
		// Null for a position never instantiated, for one already destroyed, or for one whose
		// fragment was collected.
		WeakReference<PhotoViewerFragment> wr = this.fragmentRefs.get(pos);
		if (wr != null) {
			return wr.get();
		} else {
			return null;
		}
	}

	public final void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		// The superclass removes the page first. The entry then stays in the map with an empty
		// reference rather than being removed.
		WeakReference<PhotoViewerFragment> wr = this.fragmentRefs.get(position);
		if (wr != null) {
			wr.clear();
		}
	}

	/**
	 * Return the number of photo pages in the pager.
	 * 
	 * @return Number of fragments (pages) available to the pager
	 */
	public final int getCount() {
		/* Get the photo filenames list */
		String[] photoFilenames = this.content.getResources().getStringArray(
			R.array.Gallery73412_photo_files);

		/* Return the number of photos */
		return photoFilenames.length;
	}
	
	/**
	 * Get a new photo view page (fragment) for the pager, built from the
	 * file name, title, and caption of the photo at the position.
	 * 
	 * @param position The page index
	 * 
	 * @return A new PhotoViewerFragment object
	 */
	public final Fragment getItem(int position) {
		/* Declare fragment instance to return */
		PhotoViewerFragment photoViewer = null;

		/* Load the photo index data */
		Resources resources = this.content.getResources();
		if (resources != null) {
			String[] filenames = resources
				.getStringArray(R.array.Gallery73412_photo_files);
			String[] titles = resources
				.getStringArray(R.array.Gallery73412_photo_titles);
			String[] captions = resources
				.getStringArray(R.array.Gallery73412_photo_captions);

			// All three arrays are read at the same position, and the page count comes from the
			// file array alone. Titles and captions need at least as many entries as files.
			if (filenames != null && titles != null && captions != null) {
				/* Create new PhotoViewerFragment, setting appropriate index data arguments */
				photoViewer = PhotoViewerFragment.newInstance(
					("Gallery73412" + "/"	+ "gallery_531748_533898_73412" + "/" + filenames[position]), 
					titles[position], captions[position], this.content.visible, this.content.viewerMode);
			}
		}

		/* Return new PhotoViewerFragment instance */
		return photoViewer;
	}

	public final Object instantiateItem (ViewGroup container, int position) {
		/* Invoke the parent method to create or restore the item */
		Object result = super.instantiateItem(container, position);
		
		// The superclass may return a restored fragment rather than one from getItem, and either
		// one is recorded here.
		if (result != null) {
			/* Cast the result to the PhotoViewer reference */
			PhotoViewerFragment photoViewer = (PhotoViewerFragment) result;

			/* Save a weak reference to the photo viewer page which will be cleared
			   when the page is destroyed */
            WeakReference<PhotoViewerFragment> wr = this.fragmentRefs.get(position);
            if (wr != null) {
            	wr.clear();
            }
            // Any older reference for this position was cleared above, so getCachedFragment only
            // ever returns the latest page.
            this.fragmentRefs.put(position, new WeakReference<PhotoViewerFragment>(photoViewer));
		}
		
		return result;
	}
}
