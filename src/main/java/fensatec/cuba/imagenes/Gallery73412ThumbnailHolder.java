package fensatec.cuba.imagenes;

import android.widget.ImageView;

/**
 * Holder class to define the view placeholders
 * for album image thumbnails.
 */
final class Gallery73412ThumbnailHolder {
	/**
	 * The image view placeholder to be used
	 * to display the album thumbnail.
	 */
	ImageView thumbnail = null;
}
