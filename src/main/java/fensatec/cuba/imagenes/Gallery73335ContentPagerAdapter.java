/*
 * Supplies a ViewPager with one photo-viewer fragment per page. Each fragment is built from the
 * file-name, title and caption string arrays at the same index. instantiateItem records a weak
 * reference for each position, so getFragment can return the fragment currently shown there;
 * destroyItem clears that reference. Each fragment takes the content screen's infoVisible and
 * displayMode at the moment it is created, so later changes reach only pages created afterwards.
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

public final class Gallery73335ContentPagerAdapter extends FragmentStatePagerAdapter
{

    final Gallery73335_Content content;
	/**
	 * Keyed by page position. Weak references mean this map alone does not keep a fragment in
	 * memory.
	 */
	private Map<Integer, WeakReference<PhotoViewerFragment>> fragments = new HashMap<>();

	public Gallery73335ContentPagerAdapter(Gallery73335_Content content, FragmentManager fm)
	{
		super(fm);
		this.content = content;
	}

	/**
	 * Returns null when nothing was instantiated at this position, destroyItem cleared it, or the
	 * fragment was collected.
	 */
	public Fragment getFragment(int position)
	{
		Fragment fragment = null;
		WeakReference<PhotoViewerFragment> weakRef = fragments.get(position);
		if (weakRef != null)
		{
			fragment = weakRef.get();
		}
       
		return fragment;
	}
	
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // The entry stays in the map with an empty reference until instantiateItem replaces it.
        super.destroyItem(container, position, object);
       	WeakReference<PhotoViewerFragment> weakRef = fragments.get(position);
    	if (weakRef != null)
    	{
    		weakRef.clear();
    	}
        
    }

	@Override
	public int getCount()
	{
		// getItem reads titles and captions at the same index, so those arrays need at least this
		// many entries.
		return content.getResources().getStringArray(R.array.Gallery73335_photo_files).length;
	}

	@Override
	public Fragment getItem(int pos)
	{
		Fragment ret = null;
		String[] paths = null;
		String[] titles = null;
		String[] captions = null;
		Resources resources;

		resources = content.getResources();
		if (resources == null)
		{
			return null;
		}

		paths = resources.getStringArray(R.array.Gallery73335_photo_files);
		titles = resources.getStringArray(R.array.Gallery73335_photo_titles);
		captions = resources.getStringArray(R.array.Gallery73335_photo_captions);

		if ((paths != null) && (titles != null) && (captions != null))
		{
			// The file name is appended to this gallery's asset folder prefix to form the path the
			// fragment loads.
			ret = PhotoViewerFragment.newInstance("Gallery73335/gallery_531748_533898_73335/" 
					+paths[pos], titles[pos], captions[pos], content.infoVisible, content.displayMode);
		}

		return ret;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int pos) 
	{
		// The base class hands back a fragment it still holds for this position and calls getItem
		// otherwise, so recording here covers both cases.
		Object instance = super.instantiateItem(container, pos);
        
		if (instance != null)
        {
			// Holds because getItem only creates PhotoViewerFragment instances.
			PhotoViewerFragment fragment = (PhotoViewerFragment) instance;
	    	WeakReference<PhotoViewerFragment> weakRef = fragments.get(pos);
	    	if (weakRef != null)
	    	{
	    		// Clears the previous reference before a new one replaces it for this position.
	    		weakRef.clear();
	    	}
		    fragments.put(pos, new WeakReference<PhotoViewerFragment>(fragment));
        }
		return instance;
	}
    
}
