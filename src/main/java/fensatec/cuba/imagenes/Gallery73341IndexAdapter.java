/*
 * Feeds a grid of thumbnails, with one entry per name in the index-files string array; each entry
 * shows the image at that name under the gallery's asset folder. Entry views are inflated once,
 * then reused through a view holder kept in the view's tag, and sized as squares of the gallery's
 * thumbnailSize. Images come from the shared BitmapCache: a drawable it returns is shown at once,
 * otherwise the ImageLoadCallback is passed along for the pending load.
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

public final class Gallery73341IndexAdapter extends BaseAdapter {

    int indexArrayId = R.array.Gallery73341_photo_index_files;
	private Context context;
	private final LayoutInflater inflater;
	private BitmapCache bitmapLoader = null;
	final Gallery73341 gallery;
	Resources resources;
	String[] indexFiles;


    public Gallery73341IndexAdapter(Gallery73341 gallery, Context context) 
	{
		this.gallery = gallery;
		resources = gallery.getResources();
		// The names are read once here, so the entry count stays fixed for the adapter's lifetime.
		indexFiles = resources.getStringArray(indexArrayId);
    	this.context = context;
		inflater = LayoutInflater.from(context);
    	bitmapLoader = BitmapCache.getInstance(context);
    }

    @Override
    public int getCount() 
    {
    	return indexFiles.length;
    }

    @Override
    public Object getItem(int position) 
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent)
    {
		Gallery73341ViewHolder holder = null;

		if (position < 0)
		{
			return null;
		}

		if (itemView == null)
		{
			if (inflater != null)
			{
				itemView = inflater.inflate(R.layout.index_grid_entry, parent, false);
			}

			if (itemView != null)
			{
				holder = new Gallery73341ViewHolder();
				holder.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
				// The square size is applied only when the view is first inflated; recycled views
				// keep it.
				holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize));
				itemView.setTag(holder);
			}
		}

        if (itemView != null)
		{
			holder = (Gallery73341ViewHolder) itemView.getTag();
			// A view without a usable holder is returned as it is, with no image set.
			if ((holder == null) || (holder.thumbnail == null))
			{
				return itemView;
			}
			String assetPath = "Gallery73341/gallery_531748_533898_73341/" + indexFiles[position];
			ImageLoadCallback callback = new ImageLoadCallback(holder.thumbnail, assetPath);
			// The tag marks the thumbnail as still waiting for this path; it is cleared once the image is shown.
			holder.thumbnail.setTag(assetPath);
				final BitmapDrawable drawable = bitmapLoader.loadBitmap(assetPath, callback);
				// A null drawable means the image is not ready yet; the path tag stays in place
				// for the pending load.
				if (drawable != null)
				{
					holder.thumbnail.setImageDrawable(drawable);
					holder.thumbnail.setTag(null);
				}
		}

		return itemView;
    }
}
