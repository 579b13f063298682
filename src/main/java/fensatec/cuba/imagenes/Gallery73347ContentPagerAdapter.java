/*
 * Supplies a view pager with one PhotoViewerFragment for each entry of the Gallery73347
 * photo-files array. Each fragment is built from the matching file name, title and caption, plus
 * the content activity's visible flag and viewer options. instantiateItem records each fragment by
 * position, and destroyItem clears that record. getFragment therefore returns the live page at a
 * position, or null once the pager has dropped it or it has been collected.
 */
package fensatec.cuba.imagenes;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class Gallery73347ContentPagerAdapter extends FragmentStatePagerAdapter {
	final Gallery73347_Content content;
	/**
	 * Weak references stop this map from keeping fragments alive after the pager releases them;
	 * destroyItem clears entries but never removes them, so keys accumulate per visited position.
	 */
	private Map<Integer, WeakReference<PhotoViewerFragment>> fragmentRefs = new HashMap<>();
	


	public Gallery73347ContentPagerAdapter(Gallery73347_Content content, FragmentManager fm) {
		super(fm);
		this.content = content;
	}

	public Fragment getFragment(int key) {
	    WeakReference<PhotoViewerFragment> ref = fragmentRefs.get(key);
	    return ref != null ? ref.get() : null;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	    super.destroyItem(container, position, object);
	    
	    WeakReference<PhotoViewerFragment> ref = fragmentRefs.get(position);
	    if (ref != null) ref.clear(); 
	}
	
	
	
	public int getCount() {
	    return content.getResources().getStringArray(R.array.Gallery73347_photo_files).length;
	}

	public Fragment getItem(final int position) {
		PhotoViewerFragment pvf = null;

		final Resources res = content.getResources();
		if (res != null) {
			final String[] fileNames = res.getStringArray(R.array.Gallery73347_photo_files);
			final String[] photoTitles = res.getStringArray(R.array.Gallery73347_photo_titles);
			final String[] photoCaptions = res.getStringArray(R.array.Gallery73347_photo_captions);
			
			// Titles and captions are read at the same position as file names, so each of those
			// arrays needs at least as many entries as the files array. Example: position 2 with
			// file name a.jpg gives the path "Gallery73347/gallery_531748_533898_73347/a.jpg".
			if ((fileNames != null) && (photoTitles != null) && (photoCaptions != null)) {
				pvf = PhotoViewerFragment.newInstance("Gallery73347/gallery_531748_533898_73347/" + fileNames[position], photoTitles[position], photoCaptions[position], content.visible, content.viewerOptions);
			}
		}

		return pvf;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int pos) {
	    Object ret = super.instantiateItem(container, pos);
	    if (ret != null) {
	        PhotoViewerFragment newFrag = (PhotoViewerFragment) ret;
	        WeakReference<PhotoViewerFragment> ref = fragmentRefs.get(pos);
	        if (ref != null) ref.clear();
	        fragmentRefs.put(pos, new WeakReference<PhotoViewerFragment>(newFrag));
	    }
	    
	    return ret;
	}
}
