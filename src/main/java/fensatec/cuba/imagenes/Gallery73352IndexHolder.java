/*
 * Stores a grid cell's thumbnail view so that recycled cells skip the lookup.
 */
package fensatec.cuba.imagenes;

import android.widget.ImageView;

final class Gallery73352IndexHolder {
	ImageView thumbnail = null;
}
