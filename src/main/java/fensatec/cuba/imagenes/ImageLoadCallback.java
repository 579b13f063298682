package fensatec.cuba.imagenes;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Hands a loaded image to its view. The view's tag names the path it waits for; a view that has
 * been given another path since, or none, is left as it is.
 */
final class ImageLoadCallback {
	final ImageView view;
	final String path;

	ImageLoadCallback(ImageView view, String path) {
		this.view = view;
		this.path = path;
	}

	/**
	 * Shows the image while the view still waits for this path, then clears the tag.
	 */
	void onImageLoaded(BitmapDrawable drawable) {
		if (path.equals(view.getTag())) {
			view.setImageDrawable(drawable);
			view.setTag(null);
		}
	}
}
