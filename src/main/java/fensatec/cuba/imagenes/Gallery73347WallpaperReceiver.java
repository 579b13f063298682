/*
 * Handles any received broadcast only while the gallery's settingWallpaper flag is true: it shows
 * a long success toast, then calls onWallpaperSet.
 */
package fensatec.cuba.imagenes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery73347WallpaperReceiver extends BroadcastReceiver {
	final Gallery73347 gallery;
	
	Gallery73347WallpaperReceiver(Gallery73347 gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (gallery.settingWallpaper) {
			Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
			gallery.onWallpaperSet();
		}
	}
}
