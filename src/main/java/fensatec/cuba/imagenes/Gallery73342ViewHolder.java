/*
 * Holds one grid entry's thumbnail view, cached in that entry's tag.
 */
package fensatec.cuba.imagenes;

import android.widget.ImageView;

final class Gallery73342ViewHolder
{
	public Gallery73342ViewHolder()
	{
		thumbnail = null;
	}

    ImageView thumbnail;
}
