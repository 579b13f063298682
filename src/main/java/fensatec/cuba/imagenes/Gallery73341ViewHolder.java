/*
 * Holds one grid entry's thumbnail view, cached in that entry's tag.
 */
package fensatec.cuba.imagenes;

import android.widget.ImageView;

final class Gallery73341ViewHolder
{
	public Gallery73341ViewHolder()
	{
		thumbnail = null;
	}

    ImageView thumbnail;
}
