/*
 * Feeds a thumbnail grid for the Gallery73348 index, with one cell per entry of the
 * photo-index-files array read once in the constructor. getView inflates a new cell or reuses a
 * recycled one. It reaches the cell's ImageView through a holder stored as the view's tag, sizes
 * it square to the gallery's thumbnailSize, and asks the shared BitmapCache for the image.
 */
package fensatec.cuba.imagenes;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class Gallery73348IndexAdapter extends BaseAdapter {
	final Gallery73348 gallery;
	private final LayoutInflater inflater;
	
	private BitmapCache imageCache = null;
	
	private Context context = null;
	
	int photoIndexFiles = R.array.Gallery73348_photo_index_files;
	Resources resources;
	String[] fileNames;
	
	
	public Gallery73348IndexAdapter(Gallery73348 index, Context context) {
		super();
		gallery = index;
		resources = gallery.getResources();
		fileNames = resources.getStringArray(photoIndexFiles);
		
		this.context = context;
		
		inflater = LayoutInflater.from(context);
		imageCache = BitmapCache.getInstance(context);
	}

	@Override
	public int getCount() {
		return fileNames.length;
	}

	@Override
	public Object getItem(int pos) {
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		
		if (position < 0) return v;
		
		// Only newly inflated cells get a holder and square layout params; a recycled cell already
		// carries both from its first inflation.
		if (convertView == null) {
			if (inflater != null) {
				v = inflater.inflate(R.layout.index_grid_entry, parent, false);
				if (v != null) {
					Gallery73348IndexHolder holder = new Gallery73348IndexHolder();
					holder.thumbnail = (ImageView)v.findViewById(R.id.thumbnail);
					holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize));
					v.setTag(holder);
				}
			}
		} else {
			v = convertView;
		}

		if (v != null) {
			final Gallery73348IndexHolder holder = (Gallery73348IndexHolder)v.getTag();
			if ((holder != null) && (holder.thumbnail != null)) {
				final String fileName = "Gallery73348/gallery_531748_533898_73348/" + fileNames[position];
				ImageLoadCallback ilc = new ImageLoadCallback(holder.thumbnail, fileName);
				// The thumbnail is tagged with the requested file name before the load. The tag is
				// cleared only when the cache returns a drawable at once; otherwise the view keeps
				// the name, matching the callback created with that same name.
				holder.thumbnail.setTag(fileName);
								
				BitmapDrawable bd = imageCache.loadBitmap(fileName, ilc);
				if (bd != null) {
					holder.thumbnail.setImageDrawable(bd);
					holder.thumbnail.setTag(null);				
				}
			}
		}
		
		return v;
	}

	
}
