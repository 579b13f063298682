/*
 * Holds one grid entry's thumbnail view, cached in that entry's tag.
 */
package fensatec.cuba.imagenes;

import android.widget.ImageView;

final class Gallery73344ViewHolder
{
	public Gallery73344ViewHolder()
	{
		thumbnail = null;
	}

    ImageView thumbnail;
}
