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

/**
 * Image adapter for the photo gallery index grid.
 * Displays thumbnails for each photo.
 */
public final class Gallery73414IndexAdapter extends BaseAdapter {
	
	/** Owner */
	final Gallery73414 gallery;

	/** Inflater for layout views */
	private final LayoutInflater inflater;

	/** Thumbnail image cache manager */
	private BitmapCache thumbnailCache = null;

	/** Photo filenames */
	String[] photoIndexFiles;
	/** Photo filenames array id */
	int photoIndexArrayId;

	/** Resources */
	Resources resources;

	/** Activity context */
	private Context context;

	/**
	 * Index adapter constructor.
	 * 
	 * @param gallery Owner activity
	 * @param context The Activity context
	 */
	public Gallery73414IndexAdapter(Gallery73414 gallery, Context context) {
		super();
		
		this.gallery = gallery;
		this.photoIndexArrayId = R.array.Gallery73414_photo_index_files;
		this.resources = this.gallery.getResources();
		// The file list is read once here, so getCount and getView always see the same fixed array
		// for the life of this adapter.
		this.photoIndexFiles = resources.getStringArray(this.photoIndexArrayId);
		
		this.context = context;

		inflater = LayoutInflater.from(context);

		// One cache handle is fetched here and reused for every thumbnail request made by getView.
		thumbnailCache = BitmapCache.getInstance(context);
	}

	/**
	 * The number of items in the grid is the number of photo index files.
	 * 
	 * @return The number of items in the grid
	 */
	public final int getCount() {
		return this.photoIndexFiles.length;
	}

	/**
	 * Get the item at a position.
	 * 
	 * @param position Position in the grid
	 * 
	 * @return null
	 */
	public final Object getItem(int position) {
		// Grid items carry no data object; callers work from the position, which getItemId also
		// returns.
		return null;
	}

	/**
	 * Get the id for an item.
	 * 
	 * @param position Position in the grid
	 * 
	 * @return The position
	 */
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Get a view to display an item in the grid. If no re-usable view
	 * is given, a new one is inflated.
	 * 
	 * @param position Position in the grid
	 * @param convertView Re-usable layout object
	 * @param parent Parent view
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		// A negative position skips all work and returns null, so the array read below never gets
		// a negative index.
		if (position >= 0) {
			if (convertView == null) {
				/* A re-usable layout object is not available and one has to be created */
				if (inflater != null) {
					/* Create and inflate view object from the album thumbnail grid layout file */
					view = inflater.inflate(R.layout.index_grid_entry, parent, false);

					// Only views inflated here get a holder tag; a recycled view is trusted to
					// carry the holder it got here.
					if (view != null) {
						/* Create new container for the thumbnail view objects */
						Gallery73414ThumbnailHolder thumbnailHolder = new Gallery73414ThumbnailHolder();
						/* Get the thumbnail image view placeholder */
						thumbnailHolder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
						/* Set the image view placeholder height and width to size */
						thumbnailHolder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize));
						/* Save the holder in the view for re-use */
						view.setTag(thumbnailHolder);
					}
				}
			} else {
				/* A re-usable layout object is available and will be used */
				view = convertView;
			}

			if (view != null) {
				/* Get the holder from the view for the item to display */
				Gallery73414ThumbnailHolder holder = (Gallery73414ThumbnailHolder) view.getTag();
				// A recycled view with no holder tag is returned unchanged, with no thumbnail
				// requested.
				if (holder != null) {
					// The path tag is set before the cache request. A view recycled for another
					// position gets the newer path, for example
					// "Gallery73414/gallery_531748_533898_73414/a.jpg".
					if (holder.thumbnail != null) {
						/* Create the album thumbnail file path name */
						String path = "Gallery73414/gallery_531748_533898_73414/" + this.photoIndexFiles[position];

						/* Create the image load callback parameter */
						ImageLoadCallback cb = new ImageLoadCallback(holder.thumbnail, path);

						/* Copy the photo path into the image view object,
						   which will later be compared to loaded results */
						holder.thumbnail.setTag(path);

						/* Request the thumbnail image from the cache */
						BitmapDrawable bm = thumbnailCache.loadBitmap(path, cb);
						// A non-null result means the thumbnail was ready at once. It is shown
						// now, and the tag is cleared so the view no longer waits on that path.
						if (bm != null) {
							/* Thumbnail is available; set the Drawable into the image view placeholder */
							holder.thumbnail.setImageDrawable(bm);
							holder.thumbnail.setTag(null);
						}
					}
				}
			}
		}

		// Null when the position is negative or inflation produced no view.
		return view;
	}
}
